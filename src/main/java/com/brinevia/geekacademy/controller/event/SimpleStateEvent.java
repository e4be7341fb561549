/*
 * Generic base for state events that holds a typed result, an optional Throwable and an int state
 * starting at STATE_DONE. Subclasses choose the result type and add their own fields. The class is
 * Serializable, so a result value that is not serializable makes Java serialization of the event
 * fail.
 */
package com.brinevia.geekacademy.controller.event;

import java.io.Serializable;

public class SimpleStateEvent<T> implements Stateful, Serializable {

    private static final long serialVersionUID = 4176514279202319011L;

    /**
     * Null unless setException is called, so a null check distinguishes a failure from a normal
     * result.
     */
    private Throwable exception = null;
    private T result;

    /**
     * Starts at STATE_DONE, not STATE_INIT, so an event posted without setState already reads as
     * finished.
     */
    private int state = Stateful.StateConstants.STATE_DONE;

    @Override
    public int state() {
        return state;
    }

    @Override
    public void setState(int state) {
        this.state = state;
    }

    public Throwable getException() {
        return exception;
    }

    public void setException(Throwable exception) {
        this.exception = exception;
    }

    public T getResult() {
        return result;
    }

    public void setResult(T result) {
        this.result = result;
    }
}
