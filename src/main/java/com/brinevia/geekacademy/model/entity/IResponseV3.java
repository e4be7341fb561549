/*
 * Contract for a response wrapper that exposes an int code, a message and a typed data payload.
 * isDataValid lets each implementation say whether that payload can be used.
 */
package com.brinevia.geekacademy.model.entity;

public interface IResponseV3<T> {
	/**
	 * HTTP-style status values that a code from getCode can be compared against.
	 */
	public static final int OK = 200;
	public static final int UN_AUTHORIZED = 401;
	public static final int FORBIDDEN = 403;
	public static final int SERVICE_UNAVAILABLE = 503;
	public static final int INTERNAL_ERROR = 500;

	int getCode();

	void setCode(int code);

	String getMsg();

	void setMsg(String status);

	boolean isDataValid();

	T getData();

	void setData(T data);
}
