/*
 * SimpleStateEvent parameterized with a String array, adding no members of its own.
 */
package com.brinevia.geekacademy.controller.event;

public class QQLoginEvent extends SimpleStateEvent<String[]> {
	private static final long serialVersionUID = 1L;

}
