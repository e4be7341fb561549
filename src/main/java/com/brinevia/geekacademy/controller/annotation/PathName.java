/*
 * Method annotation kept at runtime; path has no default, so every use must supply it.
 */
package com.brinevia.geekacademy.controller.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Path of an ApiService method, resolved like ActionName; sent as POST.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface PathName {
    String path();
}
