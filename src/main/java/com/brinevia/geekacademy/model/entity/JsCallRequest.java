/*
 * Describes one bridge call as a target name, a method name and an untyped argument array; nothing
 * here checks that the target or method exists.
 */
package com.brinevia.geekacademy.model.entity;

/**
 * A call from the web page's JS bridge: the target object, the method and its arguments.
 */
public class JsCallRequest {
    private String target;
    private String method;
    /**
     * Object[] so arguments of any type fit; callers must cast each element, and the array may be
     * null or empty.
     */
    private Object[] args;

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public Object[] getArgs() {
        return args;
    }

    public void setArgs(Object[] args) {
        this.args = args;
    }
}
