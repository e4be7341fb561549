package com.brinevia.geekacademy.controller.event;

/**
 * The user profile changed.
 */
public class ProfileChangedEvent {
}
