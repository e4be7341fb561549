/*
 * Three scroll states: stopped, moving up and moving down.
 */
package com.brinevia.geekacademy.ui.view.observable;

public enum ScrollState {
    STOP, UP, DOWN
}
