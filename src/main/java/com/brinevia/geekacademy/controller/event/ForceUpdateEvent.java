/*
 * State event with no result payload; posting it is the whole signal.
 */
package com.brinevia.geekacademy.controller.event;

public class ForceUpdateEvent extends SimpleStateEvent<Void> {

    private static final long serialVersionUID = 1L;

}
