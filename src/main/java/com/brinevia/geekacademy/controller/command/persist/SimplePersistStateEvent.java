/*
 * State event that also carries an integer operation code, set and read by whoever posts or
 * handles the event.
 */
package com.brinevia.geekacademy.controller.command.persist;

import com.brinevia.geekacademy.controller.event.SimpleStateEvent;

public class SimplePersistStateEvent<T> extends SimpleStateEvent<T> {
	private static final long serialVersionUID = 1L;
	private int operation;
	public int getOperation() {
		return operation;
	}
	public void setOperation(int operation) {
		this.operation = operation;
	}
	
}
