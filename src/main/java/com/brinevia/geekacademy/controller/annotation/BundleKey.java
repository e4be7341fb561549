/*
 * Parameter annotation kept at runtime for reflection; key defaults to the empty string when it is
 * not written.
 */
package com.brinevia.geekacademy.controller.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Wire parameter name of an ApiService method argument; a Bundle argument is merged whole.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.PARAMETER})
public @interface BundleKey {
    String key() default "";
}
