/*
 * Specializes SimpleStateEvent with a String type argument and adds no members of its own.
 */
package com.brinevia.geekacademy.controller.event;

@SuppressWarnings("serial")
public class AwardGetIdEvent extends SimpleStateEvent<String> {
}
