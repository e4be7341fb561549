/*
 * Single-method callback that receives one String message.
 */
package com.brinevia.geekacademy.controller.event;

public interface StringCallback {
    void onMessage(String message);
}
