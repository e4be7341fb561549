/*
 * Unlike the other request annotations it may sit on a method or a parameter; level is required
 * and kept at runtime.
 */
package com.brinevia.geekacademy.controller.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Cache policy of an ApiService method: 0 network only, 1 cache first, 2 cache on failure, 3 cache while fresh.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.PARAMETER})
public @interface Priority {
    int level();
}
