package com.brinevia.geekacademy.controller.event;

/**
 * Event without payload.
 */
public class EmptyEventD {
}
