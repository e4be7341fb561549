/*
 * Mutable box for one int code, with TYPE_ONE and TYPE_TWO as its two named constant values.
 */
package com.brinevia.geekacademy.controller.event;

public class CodeHolder {

    public int code;

    public CodeHolder(int code) {
        this.code = code;
    }

    public static final int TYPE_ONE = 1;

    public static final int TYPE_TWO = 2;

}
