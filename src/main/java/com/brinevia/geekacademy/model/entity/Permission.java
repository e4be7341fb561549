/*
 * Wraps a single OptType value, fixed at construction; intro is the only type defined.
 */
package com.brinevia.geekacademy.model.entity;

/**
 * Something a role may do.
 */
public class Permission {

    public enum OptType {
        intro
    }

    private final OptType type;

    public Permission(OptType type) {
        this.type = type;
    }
}
