/*
 * Empty event class whose type alone carries the message.
 */
package com.brinevia.geekacademy.controller.event;

public class MarkerEvent {

}
