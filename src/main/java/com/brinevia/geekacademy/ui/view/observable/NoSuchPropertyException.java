/*
 * Unchecked exception that only carries a detail message.
 */
package com.brinevia.geekacademy.ui.view.observable;

public class NoSuchPropertyException extends RuntimeException{
    public NoSuchPropertyException(String detailMessage) {
        super(detailMessage);
    }
}
