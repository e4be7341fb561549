/*
 * An immutable result of one request, made through its Builder. It carries the status code, an
 * optional status message, the body stream, the header map and an optional connection object.
 * Callers read the stream themselves. close() only releases the attached connection object and
 * never closes the stream.
 */
package com.brinevia.platform.network;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.Socket;
import java.util.HashMap;

import org.apache.http.client.HttpClient;

class NetworkResponse {
    private int statusCode;
    private InputStream stream;
    /**
     * Typed as Object because close() accepts an Apache HttpClient, an HttpURLConnection or a
     * Socket and checks the type at run time.
     */
    private Object connection;
    private HashMap<String, String> headers;

    public static class Builder {
        private int statusCode;
        private InputStream stream;
        /**
         * Settable only through the builder. Responses built by NetworkClient leave it null.
         */
        private String statusMessage;
        private Object connection;
        private HashMap<String, String> headers;
        
        public Builder() {
            super();
        }
        
        public NetworkResponse build(){
            return new NetworkResponse(this);
        }
        
        public Builder setStream(InputStream stream) {
            this.stream = stream;
            return this;
        }
        
        public Builder setStatusMessage(String statusMessage) {
            this.statusMessage = statusMessage;
            return this;
        }
        
        public Builder setStatusCode(int statusCode) {
            this.statusCode = statusCode;
            return this;
        }
        
        public Builder setConnection(Object connection) {
            this.connection = connection;
            return this;
        }
        
        public Builder setHeaders(HashMap<String, String> headers) {
            this.headers = headers;
            return this;
        }
    }
    
    private String statusMessage;

    private NetworkResponse(Builder builder){
        this.statusMessage = builder.statusMessage;
        this.statusCode = builder.statusCode;
        this.headers = builder.headers;
        this.stream = builder.stream;
        this.connection = builder.connection;
    }
    public String getStatusMessage() {
        return statusMessage;
    }
    
    public int getStatusCode() {
        return statusCode;
    }
    
    public InputStream getStream() {
        return stream;
    }
    
    public HashMap<String, String> getHeaders() {
        return headers;
    }
    
    public Object getConnection() {
        return connection;
    }
    
    /**
     * 获取大小
     */
    public int getContentLength() {
        int size = -1;
        if (headers != null) {
            // HashMap lookup is case-sensitive, so the header must be stored under exactly this
            // name. The result is -1 when there are no headers or no such key.
            String contentLength = headers.get("Content-Length");
            if (contentLength != null) {
                // A value that is not numeric throws NumberFormatException.
                size = Integer.parseInt(contentLength);
            }
        }
        return size;
    }

    /**
     * 关闭连接
     */
    public void close() {
        // Any other object type, or null, is left alone. Errors from disconnect or close are
        // printed rather than thrown.
        if (connection != null) {
            if (connection instanceof HttpClient) {
                HttpClient httpClient = (HttpClient) connection;
                httpClient.getConnectionManager().shutdown();
            } else if (connection instanceof HttpURLConnection) {
                HttpURLConnection httpURLConnection = (HttpURLConnection) connection;
                try {
                    httpURLConnection.disconnect();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (connection instanceof Socket) {
                Socket socket = (Socket) connection;
                try {
                    socket.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
