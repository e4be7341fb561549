package com.brinevia.geekacademy.controller.event;

/**
 * The signed-in user's profile was updated.
 */
public class UserInfoUpdatedEvent {
}
