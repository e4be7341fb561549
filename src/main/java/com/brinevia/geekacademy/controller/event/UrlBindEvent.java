/*
 * SimpleStateEvent parameterized with Serializable, so any serializable value fits its type
 * argument.
 */
package com.brinevia.geekacademy.controller.event;

import java.io.Serializable;

public class UrlBindEvent extends SimpleStateEvent<Serializable> {
    private static final long serialVersionUID = 1L;
}
