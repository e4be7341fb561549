/*
 * Plain enum with no behavior; callers compare its three constants directly.
 */
package com.brinevia.geekacademy.protocol;

/**
 * Selection state of a checkable list: all rows, no row, or a mix.
 */
public enum SelectingState {
    ALL,
    NONE,
    UNDEFINED
}
