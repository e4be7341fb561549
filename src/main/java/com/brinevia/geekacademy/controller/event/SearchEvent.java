/*
 * State event whose result is a single String.
 */
package com.brinevia.geekacademy.controller.event;

public class SearchEvent extends SimpleStateEvent<String> {

    private static final long serialVersionUID = 1L;

}
