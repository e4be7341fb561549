/*
 * Sends HTTP and HTTPS requests through HttpURLConnection behind the NetworkClient2 interface,
 * using one shared instance. Every request opens a connection through openConnection2, which picks
 * a direct or APN-proxy route and installs a TLS socket factory for https URLs. It then copies the
 * caller's headers, writes any body, and requires status 200 before readResponse wraps the status,
 * the open input stream and the merged headers. GET, form POST and raw-string POST share this
 * path, while uploadStream sends one byte array and the multipart uploads stream text fields and
 * files between fixed boundaries, reporting percent progress to a listener.
 */
package com.brinevia.geekacademy.component.network;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import java.io.ByteArrayInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.MalformedURLException;
import java.net.Proxy;
import java.net.URL;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;

/**
 * 基于 HttpUrlConnection 网络客户端实现
 */
class HttpUrlConnectionClient implements NetworkClient2 {

    static final String TAG = HttpUrlConnectionClient.class.getSimpleName();
    private static final String TWO_HYPHENS = "--";
    /**
     * Multipart boundary. Both the Content-Type header and every part delimiter use this value, so
     * changing it here changes both together.
     */
    private static final String BOUNDARY = "weibo";
    private static final String CRLF = "\r\n";
    private static NetworkClient2 sInstance;
    /**
     * Gates the two header-logging methods. While it is false, they do nothing.
     */
    private static boolean DEBUG = false;
    /**
     * Holds the application context taken in the constructor, so the shared instance does not keep
     * a shorter-lived Context such as an Activity alive.
     */
    private Context context;

    private HttpUrlConnectionClient(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Uses double-checked creation. The first caller's context builds the instance, and later
     * calls ignore their context argument.
     */
    public static NetworkClient2 getInstance(Context context) {
        if (sInstance == null) {
            synchronized (HttpUrlConnectionClient.class) {
                if (sInstance == null) {
                    sInstance = new HttpUrlConnectionClient(context);
                }
            }
        }
        return sInstance;
    }

    /**
     * Returns null when the connection should be direct. When NetworkState is NOTHING it throws
     * NoSignalException. On MOBILE with a non-empty APN proxy host it returns that host and port.
     * Every other state returns null.
     */
    private InetSocketAddress getProxyAddress() throws NetworkException {
        InetSocketAddress address = null;
        NetworkUtils.NetworkState networkState = NetworkUtils.getNetworkState(context);
        if (networkState == NetworkUtils.NetworkState.NOTHING) {
            throw new NetworkException("NoSignalException");
        }

        if (networkState == NetworkUtils.NetworkState.MOBILE) {
            NetworkUtils.ApnInfo apnInfo = NetworkUtils.getApnInfo(context);
            if (!TextUtils.isEmpty(apnInfo.proxyHost)) {
                address = new InetSocketAddress(apnInfo.proxyHost, apnInfo.proxyPort);
            }
        }
        return address;
    }

    /**
     * Opens the connection object without connecting it, choosing a plain or proxied URL
     * connection from getProxyAddress.
     */
    private HttpURLConnection openConnection2(String url) throws NetworkException, MalformedURLException, IOException {
        InetSocketAddress address = getProxyAddress();
        HttpURLConnection connection;
        if (address == null) {
            connection = (HttpURLConnection) new URL(url).openConnection();
        } else {
            Proxy proxy = new Proxy(Proxy.Type.HTTP, address);
            connection = (HttpURLConnection) new URL(url).openConnection(proxy);
        }

        // The https check is a case-insensitive prefix test on the URL string. Locale.ENGLISH
        // keeps toLowerCase stable under locales such as Turkish, where 'I' lowercases
        // differently.
        if (!TextUtils.isEmpty(url) && url.toLowerCase(Locale.ENGLISH).startsWith("https")) {
            setupSsl((HttpsURLConnection) connection);
        }

        // Both the connect and read timeouts are 30000 ms, which is 30 seconds.
        connection.setConnectTimeout(30000);
        connection.setReadTimeout(30000);
        return connection;
    }

    @Override
    public NetworkResponse get(String url) throws NetworkException {
        return get(url, null);
    }

    @Override
    public NetworkResponse get(String url, Bundle params) throws NetworkException {
        return get(url, params, null);
    }

    @Override
    public NetworkResponse get(String url, Bundle params, Bundle headers) throws NetworkException {
        try {
            HttpURLConnection connection = openConnection2(NetworkUtils.appendQuery(url,
                    params));
            connection.setRequestMethod("GET");
            connection.setDoInput(true);
            connection.setDoOutput(false);

            setRequestHeaders(connection, headers);

            // Request headers must be logged before connect, because getRequestProperties throws
            // IllegalStateException once the connection is open.
            logRequestHeaders(connection);

            // The request is sent here. checkResponseCode would otherwise send it implicitly
            // through getResponseCode.
            connection.connect();

            checkResponseCode(connection);

            logResponseHeaders(connection);

            return readResponse(connection);
        } catch (NetworkException e) {
            throw new NetworkException(0, e);
        } catch (IOException e) {
            throw new NetworkException(0, e);
        }

    }

    @Override
    public NetworkResponse post(String url, Bundle fields) throws NetworkException {
        return post(url, null, fields);
    }

    @Override
    public NetworkResponse post(String url, Bundle params, Bundle fields) throws NetworkException {
        return postForm(url, params, fields,null);
    }

    @Override
    public NetworkResponse postForm(String url, Bundle params, Bundle fields,Bundle headers) throws NetworkException {
        // Fields are form-encoded by NetworkUtils.toQueryString and sent as the POST body, while
        // params still go into the URL.
        return postBody(url, params, NetworkUtils.toQueryString(fields),headers);
    }

    @Override
    public NetworkResponse postBody(String url, Bundle params, String body,Bundle headers) throws NetworkException {
        try {
            HttpURLConnection connection = openConnection2(NetworkUtils.appendQuery(url,
                    params));
            connection.setRequestMethod("POST");
            connection.setDoInput(true);
            connection.setDoOutput(true);

            setRequestHeaders(connection, headers);

            logRequestHeaders(connection);

            // getOutputStream opens the connection implicitly, so the connect call below has no
            // further effect. String.getBytes encodes with the platform default charset.
            connection.getOutputStream().write(body.getBytes());
            connection.getOutputStream().flush();
            connection.getOutputStream().close();

            connection.connect();

            logResponseHeaders(connection);

            checkResponseCode(connection);

            return readResponse(connection);
        } catch (IOException e) {
            throw new NetworkException(0, e);
        }
    }

    @Override
    public NetworkResponse uploadStream(String url, Bundle params, Bundle data,
            Bundle headers,
            ProgressListener listener) throws NetworkException {
        try {
            String fullUrl = NetworkUtils.appendQuery(url, params);
            HttpURLConnection connection = openConnection2(fullUrl);

            // 设置为POST情，正文支持输入，禁止缓存和URI参数设置
            connection.setDoOutput(true);
            connection.setDoInput(true);
            connection.setUseCaches(false);

            // 请求方法POST
            connection.setRequestMethod("POST");

            // 全局变量，码流和MULTIPART都会用到
            setRequestHeaders(connection, headers);

            logRequestHeaders(connection);

            // 开辟输出流
            DataOutputStream output = new DataOutputStream(connection.getOutputStream());


            // Streams the body before connect. Only the first byte[] value found in the bundle is
            // sent.
            writeBytesParts(output, data, listener);

            connection.connect();

            // 检验网络状态码
            checkResponseCode(connection);

            logResponseHeaders(connection);

            NetworkResponse response = readResponse(connection);

            // The output stream is closed only after the response has been read. readResponse
            // leaves the input stream open inside the returned response.
            output.close();

            return response;
        } catch (MalformedURLException e) {
            // A malformed URL maps to code 4. It is caught before its superclass IOException,
            // which maps to code 0.
            throw new NetworkException(4, e);
        } catch (IOException e) {
            throw new NetworkException(0, e);
        }
    }

    // writes the first byte[] value of the bundle as the request body
    private void writeBytesParts(DataOutputStream output, Bundle bundle, ProgressListener listener) throws IOException {
        // An empty bundle writes no body at all.
        if (!bundle.isEmpty()) {
            Set<String> keys = bundle.keySet();
            Iterator<String> it = keys.iterator();
            while (it.hasNext()) {
                String key = it.next();
                // Values that are null or not byte arrays are skipped, so non-array keys that come
                // earlier in key-set order contribute nothing.
                Object value = bundle.get(key);
                if (value != null) {
                    if (value instanceof byte[]) {
                        byte[] buffer = (byte[]) value;
                        InputStream in = new ByteArrayInputStream(buffer);
                        // Copies the data in 1024-byte chunks so progress can be reported after
                        // each chunk.
                        byte[] bufferOut = new byte[1024];
                        int bytes;
                        long cluBytes = 0;
                        while ((bytes = in.read(bufferOut)) != -1) {
                            output.write(bufferOut, 0, bytes);
                            cluBytes = cluBytes + bytes;
                            if (listener != null) {
                                // Progress uses long integer division. For a 2500-byte array the
                                // chunks end at 1024, 2048 and 2500 bytes, giving 40, 81 and 100.
                                // An empty array reads -1 at once, so no division happens.
                                listener.onProgress(cluBytes * 100 / buffer.length);
                            }
                        }
                        in.close();
                        // This break stops after one array, so any later byte[] values are not
                        // written.
                        break;
                    }
                }
            }
        } else {
            return;
        }
    }

    /**
     * Sends data as multipart/form-data: writeFileParts writes the text fields and files, then the
     * closing delimiter follows. The stream is flushed before connect, so the whole body is
     * written before the status is read.
     */
    @Override
    public NetworkResponse uploadMultipart(String url, Bundle params, Bundle data,
            Bundle headers, ProgressListener listener) throws NetworkException {
        try {
            String fullUrl = NetworkUtils.appendQuery(url, params);
            HttpURLConnection connection = openConnection2(fullUrl);

            // 设置为POST情，正文支持输入，禁止缓存和URI参数设置
            connection.setDoOutput(true);
            connection.setDoInput(true);
            connection.setUseCaches(false);

            // 请求方法POST
            connection.setRequestMethod("POST");

            // 全局变量，码流和MULTIPART都会用到
            setRequestHeaders(connection, headers);

            // MULTIPART上传部分字段
            connection.setRequestProperty("Charset", "UTF-8");
            // These properties are set after setRequestHeaders, so they replace any caller header
            // with the same name.
            connection.setRequestProperty("Connection", "Keep-Alive");
            connection.setRequestProperty("Content-Type",
                    "multipart/form-data; boundary=" + BOUNDARY);

            logRequestHeaders(connection);

            // 开辟输出流
            DataOutputStream output = new DataOutputStream((connection.getOutputStream()));

            writeFileParts(output, data, listener);

            // Closing delimiter, written as "--weibo--\r\n". The trailing hyphens mark the end of
            // the multipart body.
            output.writeBytes(TWO_HYPHENS + BOUNDARY + TWO_HYPHENS + CRLF);

            output.flush();

            // 打开连接
            connection.connect();

            // 检验网络状态码
            checkResponseCode(connection);

            logResponseHeaders(connection);

            NetworkResponse response = readResponse(connection);

            output.close();

            return response;
        } catch (MalformedURLException e) {
            throw new NetworkException(4, e);
        } catch (IOException e) {
            throw new NetworkException(0, e);
        }
    }

    /**
     * Every caller runs checkResponseCode first, so the status here is 200 and getInputStream does
     * not throw for an error code. The stream is passed into the response unread.
     */
    private NetworkResponse readResponse(HttpURLConnection connection) throws IOException {
        NetworkResponse response = new NetworkResponse.Builder().setStatusCode(
                connection.getResponseCode()).setContent(connection
                .getInputStream()).setHeaders(getHeaders(connection))
                .build();
        return response;
    }

    /**
     * Merges all values of a header into one string joined by ';'. For example, Set-Cookie values
     * a and b become "a;b". The single builder is emptied after each key. The null key that
     * HttpURLConnection uses for the status line is kept, since HashMap allows a null key.
     */
    private HashMap<String, String> getHeaders(HttpURLConnection connection) {
        HashMap<String, String> headers = new HashMap<String, String>();

        Map<String, List<String>> headerMap = connection.getHeaderFields();

        StringBuilder builder = new StringBuilder();

        for (String key : headerMap.keySet()) {
            List<String> values = headerMap.get(key);
            boolean first = true;
            for (String value : values) {
                if (first) {
                    first = false;
                } else {
                    builder.append(";");
                }
                builder.append(value);
            }
            headers.put(key, builder.toString());
            builder.delete(0, builder.length());
        }
        return headers;
    }

    /**
     * A null or empty bundle adds nothing. Each value is read with getString, so a non-String
     * value is passed as null.
     */
    private void setRequestHeaders(HttpURLConnection connection, Bundle headers) {
        if (headers!=null) {
            Set<String> keys = headers.keySet();
            if (keys.size() > 0) {
                for (String key : keys) {
                    connection.setRequestProperty(key, headers.getString(key));
                }
            }
        }
    }

    /**
     * Writes one part per key. Any key other than TYPE_FILE_NAME and GZIP_FILE_NAME becomes a text
     * part of the form "--weibo\r\nContent-Disposition: form-data;name="key";\r\n\r\nvalue\r\n",
     * with the value taken from String.valueOf. Those two keys hold a Bundle of file paths. Each
     * existing file becomes a part named pic with its file name and Content-Type image/jpeg, and
     * missing paths are skipped.
     */
    private void writeFileParts(
            DataOutputStream output,
            final Bundle data,
            ProgressListener listener) throws IOException {

        // The total is computed first so each progress call reports a percent of all file bytes,
        // not just of the current file. Text fields are not counted.
        long totalSize = totalFileSize(data);

        StringBuffer strBuf = new StringBuffer();
        long clusBytes = 0;
        Set<String> keys = data.keySet();
        for (String key : keys) {
            if (!"TYPE_FILE_NAME".equals(key) && !"GZIP_FILE_NAME".equals(key)) {
                strBuf.setLength(0);
                strBuf.append(TWO_HYPHENS + BOUNDARY + CRLF)
                        .append("Content-Disposition: form-data;name=").
                        append("\"" + key + "\";" + CRLF).append(CRLF).
                        append(String.valueOf(data.get(key))).append(CRLF);
                // A text part carries the value itself, as UTF-8 bytes.
                output.write(strBuf.toString().getBytes("UTF-8"));
            } else {
                Object obj = data.get(key);
                if (obj == null && !(obj instanceof Bundle)) {
                    continue;
                }
                Bundle bundle = (Bundle) obj;
                Set<String> keysSub = bundle.keySet();
                for (String subKey : keysSub) {
                    strBuf = new StringBuffer();
                    File file = new File(bundle.getString(subKey));
                    if (file.exists()) {
                        // file headline.
                        strBuf.append(TWO_HYPHENS + BOUNDARY + CRLF).
                                append("Content-Disposition:form-data;name=").
                                append("\"pic\";").append("filename=").
                                append("\"" + file.getName() + "\"" + CRLF).
                                append("Content-Type: image/jpeg" + CRLF).append(CRLF);
                        // writeBytes keeps only the low 8 bits of each char, unlike the UTF-8 text
                        // parts above. Only file names made of characters up to U+00FF therefore
                        // pass through unchanged.
                        output.writeBytes(strBuf.toString());

                        // file content.
                        InputStream in = new FileInputStream(file);
                        byte[] buffer = new byte[1024];
                        int bytes;
                        while ((bytes = in.read(buffer)) != -1) {
                            output.write(buffer, 0, bytes);
                            clusBytes = clusBytes + bytes;
                            if (listener != null) {
                                // Example: two files of 3000 and 1000 bytes give totalSize 4000.
                                // After the first 1024-byte chunk, 102400 / 4000 truncates to 25.
                                listener.onProgress(clusBytes * 100 / totalSize);
                            }
                        }
                        in.close();
                        // CRLF ends the file content before the next delimiter.
                        output.writeBytes(CRLF);
                    }
                }
            }
        }
    }

    /**
     * Sums the lengths of the existing files listed under TYPE_FILE_NAME and GZIP_FILE_NAME, the
     * same files writeFileParts streams. For example, files of 3000 and 1000 bytes give 4000.
     */
    private long totalFileSize(Bundle data) {
        long totalBytes = 0;
        Set<String> keys = data.keySet();
        for (String key : keys) {
            if ("TYPE_FILE_NAME".equals(key) || "GZIP_FILE_NAME".equals(key)) {
                Object obj = data.get(key);
                if (obj != null || obj instanceof Bundle) {
                    Bundle bundle = (Bundle) obj;
                    Set<String> keysSub = bundle.keySet();
                    for (String subKey : keysSub) {
                        File file = new File(bundle.getString(subKey));
                        if (file.exists()) {
                            totalBytes = totalBytes + file.length();
                        }
                    }
                }
            }
        }
        return totalBytes;
    }

    /**
     * Replaces the connection's socket factory with one from a fresh TLS context. The context has
     * no client keys, since the KeyManager array is empty, and uses a new SecureRandom. Any
     * failure, such as TLS being unavailable, becomes NetworkException code 5.
     */
    private static void setupSsl(HttpsURLConnection connection) throws NetworkException {
        try {
            SSLContext SC = SSLContext.getInstance("TLS");
            // null trust managers: the platform's default certificate checks apply
            SC.init(new KeyManager[0], null, new SecureRandom());
            connection.setSSLSocketFactory(SC.getSocketFactory());
        } catch (Exception e) {
            throw new NetworkException(5, e);
        }
    }

    /**
     * Only status 200 passes. Any other status, including 201 and 204, throws code 1 with the
     * status in the message. getResponseCode sends the request if it has not gone out yet, and its
     * IOException becomes code 0.
     */
    private void checkResponseCode(HttpURLConnection connection) throws NetworkException {
        try {
            int responseCode = connection.getResponseCode();
            if (responseCode != HttpURLConnection.HTTP_OK) {
                throw new NetworkException(1, "Server error,code:" + responseCode);
            }
        } catch (IOException e) {
            throw new NetworkException(0, e);
        }
    }

    /**
     * Runs only when DEBUG is set. It walks the response headers and joins each header's values
     * with commas.
     */
    private static void logResponseHeaders(HttpURLConnection connection) {
        if (DEBUG) {
            Map<String, List<String>> headerMap = connection.getHeaderFields();
            for (String key : headerMap.keySet()) {
                List<String> values = headerMap.get(key);
                StringBuilder builder = new StringBuilder();
                boolean first = true;
                for (String value : values) {
                    if (first) {
                        builder.append(value);
                        first = false;
                    } else {
                        builder.append("," + value);
                    }
                }
            }
        }
    }

    /**
     * Runs only when DEBUG is set. It joins each request property's values with commas, and it
     * must run while the connection is still unopened.
     */
    private static void logRequestHeaders(HttpURLConnection connection) {
        if (DEBUG) {
            Map<String, List<String>> headerMap = connection.getRequestProperties();
            for (String key : headerMap.keySet()) {
                List<String> values = headerMap.get(key);
                StringBuilder builder = new StringBuilder();
                boolean first = true;
                for (String value : values) {
                    if (first) {
                        builder.append(value);
                        first = false;
                    } else {
                        builder.append("," + value);
                    }
                }
            }
        }
    }

    /**
     * Performs the same multipart steps as uploadMultipart. It is public but not declared in
     * NetworkClient2, so callers need this class type to reach it.
     */
    public NetworkResponse uploadMultipart2(String url, Bundle params, Bundle data, Bundle headers,
            ProgressListener listener) throws NetworkException {
        try {
            String fullUrl = NetworkUtils.appendQuery(url, params);
            HttpURLConnection connection = openConnection2(fullUrl);

            // 设置为POST情，正文支持输入，禁止缓存和URI参数设置
            connection.setDoOutput(true);
            connection.setDoInput(true);
            connection.setUseCaches(false);

            // 请求方法POST
            connection.setRequestMethod("POST");

            // 全局变量，码流和MULTIPART都会用到
            setRequestHeaders(connection, headers);

            // MULTIPART上传部分字段
            connection.setRequestProperty("Charset", "UTF-8");
            connection.setRequestProperty("Connection", "Keep-Alive");
            connection.setRequestProperty("Content-Type",
                    "multipart/form-data; boundary=" + BOUNDARY);

            logRequestHeaders(connection);

            // 开辟输出流
            DataOutputStream output = new DataOutputStream((connection.getOutputStream()));

            writeFileParts(output, data, listener);
            // 结束MULTIPART上传部分字段的输出流
            output.writeBytes(TWO_HYPHENS + BOUNDARY + TWO_HYPHENS + CRLF);

            output.flush();
            // 打开连接
            connection.connect();

            // 检验网络状态码
            checkResponseCode(connection);

            logResponseHeaders(connection);

            NetworkResponse response = readResponse(connection);

            output.close();

            return response;
        } catch (MalformedURLException e) {
            throw new NetworkException(4, e);
        } catch (IOException e) {
            throw new NetworkException(0, e);
        }
    }

}
