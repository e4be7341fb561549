package com.brinevia.geekacademy.component.vlc;

/**
 * Base class for a runnable that needs an object as a parameter
 */
public abstract class ObjectTask implements Runnable {

    private final Object argument;

    public abstract void execute(Object object);

    public ObjectTask() {
        this.argument = null;
    }

    public ObjectTask(Object arg) {
        this.argument = arg;
    }

    /**
     * Passes the argument fixed at construction. After the no-arg constructor it is null, so
     * execute must accept null.
     */
    @Override
    public void run() {
        execute(argument);
    }
}
