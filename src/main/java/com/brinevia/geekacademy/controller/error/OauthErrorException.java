/*
 * Checked exception that carries one fixed message asking the user to log in again.
 */
package com.brinevia.geekacademy.controller.error;

public class OauthErrorException extends Exception {
    private static final long serialVersionUID = 1L;

    public OauthErrorException() {
        super("oauth error, please login again.");
    }
}
