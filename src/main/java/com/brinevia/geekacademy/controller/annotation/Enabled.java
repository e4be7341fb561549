/*
 * Method annotation kept at runtime, with one required boolean that chooses between the two
 * request spec kinds.
 */
package com.brinevia.geekacademy.controller.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * true selects CustomRequestSpec (not retryable), false MethodRequestSpec.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface Enabled {
    boolean enabled();
}
