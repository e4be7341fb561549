/*
 * State event with an Integer result and a fromError flag that stays false until setFromError is
 * called, so a handler can tell error-triggered events apart.
 */
package com.brinevia.geekacademy.controller.event;

public class CourseOptEvent extends SimpleStateEvent<Integer> {
    private static final long serialVersionUID = 1L;

    private boolean fromError = false;

    public void setFromError(boolean fromError) {
        this.fromError = fromError;
    }

    public boolean isFromError() {
        return fromError;
    }
}
