package com.brinevia.geekacademy.controller.event;

/**
 * A VIP payment finished.
 */
public class VipPayEvent {
}
