/*
 * Empty class with no fields or methods; it has only the implicit no-argument constructor.
 */
package com.brinevia.geekacademy.model.entity;

public class PathListItemData {
}
