/*
 * Names two user kinds, visitor then loggedIn, with ordinals 0 and 1.
 */
package com.brinevia.geekacademy.model.core;

/**
 * Kinds of user a Role stands for.
 */
public enum RoleType {
    visitor, loggedIn
}
