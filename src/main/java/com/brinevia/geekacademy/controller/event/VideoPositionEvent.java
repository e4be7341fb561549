/*
 * State event whose Integer result is its only payload.
 */
package com.brinevia.geekacademy.controller.event;

public class VideoPositionEvent extends SimpleStateEvent<Integer> {

    private static final long serialVersionUID = -1087575856676090441L;

}
