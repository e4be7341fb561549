/*
 * Declares an empty adapter class with no fields or methods.
 */
package com.brinevia.geekacademy.ui.adapter;

public class PlaceholderAdapter {
}
