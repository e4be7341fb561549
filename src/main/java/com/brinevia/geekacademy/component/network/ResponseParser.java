/*
 * Turns a NetworkResponse into a typed result, reporting progress to a listener.
 */
package com.brinevia.geekacademy.component.network;

interface ResponseParser<T> {
    T parse(NetworkResponse r, ProgressListener l) throws NetworkException;
}
