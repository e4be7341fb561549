package com.brinevia.geekacademy.controller.event;

/**
 * A user signed in.
 */
public class UserLoginEvent {
}
