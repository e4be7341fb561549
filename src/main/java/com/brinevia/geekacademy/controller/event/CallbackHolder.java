/*
 * Mutable box for a StringCallback; the no-argument constructor leaves the callback null until it
 * is assigned.
 */
package com.brinevia.geekacademy.controller.event;

public class CallbackHolder {

    public StringCallback callback;

    public CallbackHolder() {
    }

    public CallbackHolder(StringCallback callback) {
        this.callback = callback;
    }

}
