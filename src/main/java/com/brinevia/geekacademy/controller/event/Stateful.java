/*
 * Contract for objects that expose an int state, with STATE_INIT and STATE_DONE declared as its
 * named values.
 */
package com.brinevia.geekacademy.controller.event;

public interface Stateful {

    public static class StateConstants {
        public static final int STATE_INIT = 0;
        public static final int STATE_DONE = 1;
    }

    void setState(int state);

    int state();
}
