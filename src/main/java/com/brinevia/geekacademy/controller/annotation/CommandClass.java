/*
 * Method annotation kept at runtime; the bounded Class type makes commandClass name
 * MethodRequestSpec or a subclass at compile time.
 */
package com.brinevia.geekacademy.controller.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * RequestSpec class that runs an ApiService method; it needs a public (Class, String, int) constructor.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface CommandClass {
    Class<? extends com.brinevia.geekacademy.controller.corev2.MethodRequestSpec> commandClass();
}
