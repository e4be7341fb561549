package com.brinevia.geekacademy.protocol;

/**
 * A fragment or page that may consume the back key before its host handles it.
 */
public interface BackPressHandler {

    /**
     * @return true when the back press was consumed
     */
    boolean onBackPressed();
}
