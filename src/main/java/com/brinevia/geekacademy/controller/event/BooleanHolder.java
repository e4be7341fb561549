/*
 * Mutable box for one boolean, shared by reference so callers can change it.
 */
package com.brinevia.geekacademy.controller.event;

public class BooleanHolder {

    public boolean value;

    public BooleanHolder(boolean value) {
        this.value = value;
    }

}
