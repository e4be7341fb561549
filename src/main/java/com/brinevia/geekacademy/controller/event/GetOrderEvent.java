/*
 * SimpleStateEvent typed on Integer, with no members beyond its serialization id.
 */
package com.brinevia.geekacademy.controller.event;

/**
 * getOrder request.
 */
public class GetOrderEvent extends SimpleStateEvent<Integer> {
	private static final long serialVersionUID = -418564389088753723L;
}
