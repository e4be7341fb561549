/*
 * Method annotation kept at runtime so reflection can read it; name has no default and must always
 * be given.
 */
package com.brinevia.geekacademy.controller.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Action name of an ApiService method: the UrlDataV3 getter (e.g. getX_uri) or a full url; sent as GET.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface ActionName {
    String name();
}
