/*
 * A mutable description of one request: a fixed URL, a method kind, and optional query parameters,
 * files, string body and progress listener, plus a ResultHolder meant to receive the response.
 * Nothing here validates or sends it. Every field except the URL can be replaced, and all start
 * null except the two constructor values.
 */
package com.brinevia.platform.network;

import android.os.Bundle;

/**
 * @description: 请求
 * 
 */
class NetworkRequest {
    private String url;
    private HttpMethod method;
    private Bundle params;
    private Bundle files;
    private String body;
    private ProgressListener listener;
	/**
	 * Set apart from construction. getResultHolder returns null until setResultHolder is called.
	 */
	private ResultHolder resultHolder;
    
    public NetworkRequest(String url, HttpMethod httpMethod) {
        super();
        this.url = url;
        this.method = httpMethod;
        
    }
    
    public void setResultHolder(ResultHolder resultHolder) {
		this.resultHolder = resultHolder;
	}
    
    public ResultHolder getResultHolder() {
		return resultHolder;
	}
    
    public String getUrl() {
        return url;
    }
    
    public HttpMethod getMethod() {
        return method;
    }
    
    public void setMethod(HttpMethod method) {
        this.method = method;
    }
    
    public Bundle getParams() {
        return params;
    }
    
    public void setParams(Bundle params) {
        this.params = params;
    }
    
    public Bundle getFiles() {
        return files;
    }
    
    public void setFiles(Bundle files) {
        this.files = files;
    }
    
    public String getBody() {
        return body;
    }
    
    public void setBody(String body) {
        this.body = body;
    }
    
    public ProgressListener getListener() {
        return listener;
    }
    
    public void setListener(ProgressListener listener) {
        this.listener = listener;
    }
}
