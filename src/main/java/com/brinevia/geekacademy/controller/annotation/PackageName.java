/*
 * Method annotation kept at runtime; packageName has no default, so every use must supply it.
 */
package com.brinevia.geekacademy.controller.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Action name of an ApiService method that is sent as POST.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface PackageName {
    String packageName();
}
