/*
 * Holds one response. done becomes true once setResponse is called, even with null, and is never
 * reset.
 */
package com.brinevia.platform.network;

/**
 * @description: 返回结果持有者
 * 
 */
class ResultHolder {
    
	private NetworkResponse response;
	private boolean done = false;

	public boolean isDone() {
		return done;
	}

	public NetworkResponse getResponse() {
		return response;
	}

	public void setResponse(NetworkResponse response) {
		this.response = response;
		done = true;
	}
}
