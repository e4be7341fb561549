/*
 * Holds the result of one HTTP exchange: status code, a URL string, a header map, a body stream
 * and whatever object represents the underlying connection. Values are set once through the nested
 * Builder and then only read through getters. release() closes the attached connection by checking
 * its runtime type, and getContentLength derives the body size from the headers.
 */
package com.brinevia.geekacademy.component.network;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.Socket;
import java.util.HashMap;

import okhttp3.ResponseBody;

import org.apache.http.client.HttpClient;

class NetworkResponse
{

    private int statusCode;
    private InputStream content;
    private String url;
    private HashMap<String, String> headers;
    /**
     * Typed as Object so one response can carry any transport handle; release() picks how to close
     * it by its runtime type.
     */
    private Object connection;

    /**
     * Copies the builder's fields by reference, so the header map and stream are the same objects
     * the builder held.
     */
    private NetworkResponse(Builder builder)
    {
        super();
        this.url = builder.url;
        this.statusCode = builder.statusCode;
        this.headers = builder.headers;
        this.content = builder.content;
        this.connection = builder.connection;
    }

    public String getUrl()
    {
        return url;
    }

    public int getStatusCode()
    {
        return statusCode;
    }

    public InputStream getContent()
    {
        return content;
    }

    public HashMap<String, String> getHeaders()
    {
        return headers;
    }

    public Object getConnection()
    {
        return connection;
    }

    /**
     * Looks up the exact key "Content-Length", so a header stored as "content-length" is not
     * found; a value such as "1024" returns 1024, and a non-numeric value makes parseInt throw
     * NumberFormatException.
     */
    public int getContentLength()
    {
        if (headers != null)
        {
            String length = headers.get("Content-Length");
            if (length != null)
            {
                return Integer.parseInt(length);
            }
        }
        // -1 covers both a null header map and a missing Content-Length entry.
        return -1;
    }

    /**
     * Each transport is shut down its own way: HttpClient shuts down its connection manager,
     * HttpURLConnection disconnects, Socket and ResponseBody are closed. A null connection or any
     * other type is left untouched, and errors are printed rather than thrown.
     */
    public void release()
    {
        if (connection != null)
        {
            if (connection instanceof HttpClient)
            {
                ((HttpClient) connection).getConnectionManager().shutdown();
            }
            else if (connection instanceof HttpURLConnection)
            {
                try
                {
                    ((HttpURLConnection) connection).disconnect();
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
            else if (connection instanceof Socket)
            {
                try
                {
                    ((Socket) connection).close();
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
            else if (connection instanceof ResponseBody)
            {
                ((ResponseBody) connection).close();
            }
        }
    }

    /**
     * Fields start at 0 and null, so build() with nothing set gives status 0 and a
     * getContentLength of -1; each setter returns this so calls can be chained.
     */
    public static class Builder
    {

        private int statusCode;
        private InputStream content;
        private String url;
        private HashMap<String, String> headers;
        private Object connection;

        public NetworkResponse build()
        {
            return new NetworkResponse(this);
        }

        public Builder setContent(InputStream content)
        {
            this.content = content;
            return this;
        }

        public Builder setUrl(String url)
        {
            this.url = url;
            return this;
        }

        public Builder setStatusCode(int code)
        {
            this.statusCode = code;
            return this;
        }

        public Builder setConnection(Object connection)
        {
            this.connection = connection;
            return this;
        }

        public Builder setHeaders(HashMap<String, String> headers)
        {
            this.headers = headers;
            return this;
        }
    }
}
