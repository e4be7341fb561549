/*
 * Carries out HTTP requests over HttpURLConnection behind the NetworkRequester contract, as one
 * process-wide instance bound to the application context. Every request goes through
 * openConnection3, which checks connectivity, picks a mobile proxy when one is configured, and
 * sets up TLS and 30-second timeouts. It then applies the caller's headers and writes any body: a
 * URL-encoded form, a raw string, a single byte array, or a multipart form whose file parts stream
 * from disk with percentage progress. Each method then requires status 200 and wraps the status,
 * the unread body stream and the flattened headers in a NetworkResponse. I/O and connectivity
 * failures surface as NetworkException with a numeric code.
 */
package com.brinevia.platform.network;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import java.io.ByteArrayInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.MalformedURLException;
import java.net.Proxy;
import java.net.URL;
import java.net.URLEncoder;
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
import javax.net.ssl.SSLSocketFactory;

/**
 * 网络请求实现类
 * 
 */
class NetworkClient implements NetworkRequester {

    static final String TAG = NetworkClient.class.getSimpleName();

    private static final String HYPHENS = "--";
    /**
     * Multipart boundary. The part separators in writeFormParts and the closing delimiter in the
     * upload methods are written as literals with the same text, so a change here must be repeated
     * there.
     */
    private static final String BOUNDARY = "weibo";
    private static final String CRLF = "\r\n";
    
    private static NetworkRequester instance;
    /**
     * Gates both header-logging helpers; while it is false they return without touching the
     * connection.
     */
    private static boolean debug = false;
    /**
     * Holds the application context rather than the caller's, so the shared instance never keeps
     * an Activity alive.
     */
    private Context appContext;
    
    /**
     * 构造函数
     */
    private NetworkClient(Context paramContext) {
        super();
        // getApplicationContext is read once here, which means the caller's context is not
        // retained.
        this.appContext = paramContext.getApplicationContext();
    }
    
    /**
     * 获取接口
     */
    public static NetworkRequester getInstance(Context paramContext) {
        // Double-checked creation: only the first call builds the client, and the context passed
        // on later calls is ignored.
        if (instance == null) {
            synchronized (NetworkClient.class) {
                if (instance == null) {
                    instance = new NetworkClient(paramContext);
                }
            }
        }

        return instance;
    }
    
    /**
     * 获取Proxy
     */
    private InetSocketAddress getProxyAddress() throws NetworkException {
        // A null result means connect directly. Only the mobile state with a non-empty proxy host
        // yields an address; any other connected state goes direct.
        InetSocketAddress localObject = null;
        NetworkUtils.NetworkState localNetworkState = NetworkUtils.getNetworkState(this.appContext);

        if (localNetworkState == NetworkUtils.NetworkState.NOTHING) {
            // Thrown before any socket is opened, so every request fails at once when there is no
            // network.
            throw new NetworkException("NoSignalException");
        }
        if (localNetworkState == NetworkUtils.NetworkState.MOBILE) {
            NetworkUtils.ProxyInfo localProxyConfig = NetworkUtils.getProxyInfo(this.appContext);
            if (!TextUtils.isEmpty(localProxyConfig.host)) {
                localObject = new InetSocketAddress(localProxyConfig.host, localProxyConfig.port);
            }
        }
        return localObject;
    }
    
    /**
     * 打开连接
     */
    private HttpURLConnection openConnection3(String paramString) throws NetworkException, MalformedURLException, IOException {
        HttpURLConnection connection;
        InetSocketAddress localInetSocketAddress = getProxyAddress();
        if (localInetSocketAddress == null)
            connection = (HttpURLConnection)new URL(paramString).openConnection();
        else
            connection = (HttpURLConnection)new URL(paramString).openConnection(new Proxy(Proxy.Type.HTTP, localInetSocketAddress));
        // The ENGLISH locale keeps lowercasing independent of the device language. The cast holds
        // because an https URL opens an HttpsURLConnection.
        if ((!TextUtils.isEmpty(paramString)) && (paramString.toLowerCase(Locale.ENGLISH).startsWith("https")))
            configureSsl((HttpsURLConnection)connection);
        // 30000 ms gives 30 seconds each for connecting and for every read.
        connection.setConnectTimeout(30000);
        connection.setReadTimeout(30000);
        return connection;
    }

    @Override
    public NetworkResponse get(String paramString) throws NetworkException {
        return get(paramString, null);
    }

    @Override
    public NetworkResponse get(String paramString, Bundle paramBundle) throws NetworkException {
        return get(paramString, paramBundle, null);
    }

    @Override
    public NetworkResponse get(String paramString, Bundle paramBundle1, Bundle paramBundle2) throws NetworkException {
        try {
            // paramBundle1 becomes the query string via buildUrl, and paramBundle2 is sent as
            // request headers.
            String str = NetworkUtils.buildUrl(paramString, paramBundle1);
            HttpURLConnection httpURLConnection = openConnection3(str);
            httpURLConnection.setRequestMethod("GET");
            httpURLConnection.setDoInput(true);
            httpURLConnection.setDoOutput(false);
            applyRequestHeaders(httpURLConnection, paramBundle2);
            logRequestHeaders(httpURLConnection);
            httpURLConnection.connect();
            // Runs before buildResponse, so any status other than 200 is reported as
            // NetworkException code 1 before the body stream is requested.
            checkResponseCode(httpURLConnection);
            logResponseHeaders(httpURLConnection);

            return buildResponse(httpURLConnection);
        } catch (NetworkException localNetworkException) {
            // Both failure kinds are rewrapped with code 0. An inner NetworkException, including
            // the code-1 status error, becomes the cause.
            throw new NetworkException(0, localNetworkException);
        } catch (IOException localIOException) {
            throw new NetworkException(0, localIOException);
        }
    }

    @Override
    public NetworkResponse post(String paramString, Bundle paramBundle) throws NetworkException {
        // A form POST with no query bundle and no headers.
        return post(paramString, null, paramBundle);
    }

    @Override
    public NetworkResponse post(String paramString, Bundle paramBundle1, Bundle paramBundle2) throws NetworkException {
        return post(paramString, paramBundle1, paramBundle2, null);
    }

    @Override
    public NetworkResponse post(String paramString, Bundle paramBundle1, Bundle paramBundle2, Bundle paramBundle3) throws NetworkException {
        // The body bundle is turned into a form string by encodeParams, and the request is then
        // sent as a raw string body.
        String str = NetworkUtils.encodeParams(paramBundle2);
        return postBody(paramString, paramBundle1, str, paramBundle3);
    }

    @Override
    public NetworkResponse postBody(String paramString1, Bundle paramBundle1, String paramString2, Bundle paramBundle2) throws NetworkException {
        try {
            HttpURLConnection httpURLConnection = openConnection3(paramString1);
            httpURLConnection.setRequestMethod("POST");
            httpURLConnection.setDoInput(true);
            httpURLConnection.setDoOutput(true);
            applyRequestHeaders(httpURLConnection, paramBundle2);
            logRequestHeaders(httpURLConnection);
            // getBytes uses the platform default charset, and paramString2 must not be null.
            // Writing to the output stream already sends the request, so the later connect() has
            // no further effect.
            httpURLConnection.getOutputStream().write(paramString2.getBytes());
            httpURLConnection.getOutputStream().flush();
            httpURLConnection.getOutputStream().close();
            httpURLConnection.connect();
            logResponseHeaders(httpURLConnection);
            checkResponseCode(httpURLConnection);

            return buildResponse(httpURLConnection);
        } catch (IOException localIOException) {
            throw new NetworkException(0, localIOException);
        }
    }

    @Override
    public NetworkResponse uploadFiles(String paramString, Bundle paramBundle1, Bundle paramBundle2, Bundle paramBundle3, ProgressListener paramProgressListener)
            throws NetworkException {
        try {
            String str = NetworkUtils.buildUrl(paramString, paramBundle1);
            HttpURLConnection httpURLConnection = openConnection3(str);
            httpURLConnection.setDoOutput(true);
            httpURLConnection.setDoInput(true);
            // Caching is turned off because each upload must reach the server.
            httpURLConnection.setUseCaches(false);
            httpURLConnection.setRequestMethod("POST");
            applyRequestHeaders(httpURLConnection, paramBundle3);
            logRequestHeaders(httpURLConnection);

            DataOutputStream dataOutputStream = new DataOutputStream(httpURLConnection.getOutputStream());
            // Only the bytes of one array are sent, with no part framing, so any content type has
            // to come from the headers bundle.
            writeByteArray(dataOutputStream, paramBundle2, paramProgressListener);

            httpURLConnection.connect();
            checkResponseCode(httpURLConnection);
            logResponseHeaders(httpURLConnection);

            NetworkResponse networkResponse = buildResponse(httpURLConnection);
            dataOutputStream.close();
            return networkResponse;
        } catch (MalformedURLException localMailException) {
            // Listed before the IOException catch because MalformedURLException is a subclass of
            // it; a bad URL maps to code 4 and other I/O failures map to code 0.
            throw new NetworkException(4, localMailException);
        } catch (IOException localIOException) {
            throw new NetworkException(0, localIOException);
        }
    }

    /**
     * 写入第一个字节数组参数
     */
    private void writeByteArray(DataOutputStream dataOutputStream, Bundle paramBundle, ProgressListener paramProgressListener) throws IOException {
        // paramBundle must not be null. An empty bundle sends an empty body.
        if (!paramBundle.isEmpty()) {
            Set<String> keys = paramBundle.keySet();
            for (String str : keys) {
                Object object = paramBundle.get(str);
                // Null values and values that are not byte arrays are skipped.
                if ((object == null) || (!(object instanceof byte[]))) {
                    continue;
                }
                byte[] arrayOfByte = (byte[])object;
                ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(arrayOfByte);
                byte[] buffer = new byte[1024];
                long l1 = 0L;

                while (true) {
                    int read = byteArrayInputStream.read(buffer);
                    if (read == -1)
                        break;
                    dataOutputStream.write(buffer, 0, read);
                    if (paramProgressListener != null) {
                        l1 += read;
                        // Percent of this array written so far. For a 2500-byte array read in
                        // chunks of 1024, 1024 and 452, the listener gets 40, 81 and 100. An empty
                        // array never enters the loop, so no division happens.
                        long l2 = l1 * 100L / arrayOfByte.length;
                        paramProgressListener.onProgress(l2);
                    }
                }
                byteArrayInputStream.close();
                // Returns after the first byte array found, so later arrays in the bundle are
                // never written; which one comes first depends on Bundle key order.
                return;
            }
        }
        
    }

    @Override
    public NetworkResponse uploadMultipart(String paramString, Bundle paramBundle1, Bundle paramBundle2, Bundle paramBundle3,
            ProgressListener paramProgressListener) throws NetworkException {
        try {
            String str = NetworkUtils.buildUrl(paramString, paramBundle1);
            HttpURLConnection httpURLConnection = openConnection3(str);
            httpURLConnection.setDoOutput(true);
            httpURLConnection.setDoInput(true);
            httpURLConnection.setUseCaches(false);
            httpURLConnection.setRequestMethod("POST");
            applyRequestHeaders(httpURLConnection, paramBundle3);
            // These three are set after the caller's headers, and setRequestProperty replaces
            // values, so they override any caller header with the same name.
            httpURLConnection.setRequestProperty("Charset", "UTF-8");
            httpURLConnection.setRequestProperty("Connection", "Keep-Alive");
            httpURLConnection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
            logRequestHeaders(httpURLConnection);
            DataOutputStream dataOutputStream = new DataOutputStream(httpURLConnection.getOutputStream());
            writeFormParts(dataOutputStream, paramBundle2, paramProgressListener);
            // The closing delimiter must follow all parts; without it the server cannot tell where
            // the multipart body ends.
            dataOutputStream.writeBytes("--weibo--" + CRLF);
            dataOutputStream.flush();
            
            httpURLConnection.connect();
            checkResponseCode(httpURLConnection);
            logResponseHeaders(httpURLConnection);

            NetworkResponse networkResponse = buildResponse(httpURLConnection);
            dataOutputStream.close();
            return networkResponse;
        } catch (MalformedURLException localMailException) {
            throw new NetworkException(4, localMailException);
        } catch (IOException localIOException) {
            throw new NetworkException(0, localIOException);
        }
    }
    
    /**
     * 创建返回结果
     */
    private NetworkResponse buildResponse(HttpURLConnection httpURLConnection) throws IOException {
        // The input stream is handed over unread, so the caller must consume and close it. No
        // connection object is attached to the response.
        return new NetworkResponse.Builder()
            .setStatusCode(httpURLConnection.getResponseCode())
            .setStream(httpURLConnection.getInputStream())
            .setHeaders(readHeaders(httpURLConnection)).build();
    }
    
    /**
     * 处理返回数据头
     */
    private HashMap<String, String> readHeaders(HttpURLConnection httpURLConnection) {
        // A header with several values is joined with ';'. Two Set-Cookie values a=1 and b=2, for
        // example, become "a=1;b=2".
        HashMap<String, String> headers = new HashMap<String, String>();
        Map<String, List<String>> header = httpURLConnection.getHeaderFields();
        List<String> values;
        boolean isFirst;
        StringBuilder localStringBuilder = new StringBuilder();
        
        // HttpURLConnection reports the status line under a null key, and HashMap stores it under
        // null as well.
        for (String localIterator : header.keySet()) {
            values = header.get(localIterator);
            isFirst = true;
            for(String value : values){
                if (isFirst){
                    isFirst = false;
                }else{
                    localStringBuilder.append(";");
                }
                localStringBuilder.append(value);
            }
            headers.put(localIterator, localStringBuilder.toString());
            // The builder is shared across headers, so it is cleared after each one.
            localStringBuilder.delete(0, localStringBuilder.length());
        }
        return headers;
    }
    
    /**
     * 应用请求头
     */
    private void applyRequestHeaders(HttpURLConnection httpURLConnection, Bundle paramBundle) {
        // A null or empty bundle leaves the headers unchanged. Bundle.getString returns null for
        // values that are not Strings.
        if (paramBundle != null) {
            Set<String> localSet = paramBundle.keySet();
            if (localSet.size() > 0) {
                for (String str : localSet){
                    httpURLConnection.setRequestProperty(str, paramBundle.getString(str));
                }
            }
        }
        
    }
    
    /**
     * 写入分段数据
     */
    private void writeFormParts(DataOutputStream dataOutputStream, Bundle paramBundle, ProgressListener paramProgressListener) throws IOException {
        // The total is computed before writing, so progress is measured across all files together
        // rather than per file.
        long l1 = totalFileLength(paramBundle);
        StringBuffer params = new StringBuffer();
        long l2 = 0L;
        
        Object localObject = null;
        for (String key : paramBundle.keySet() ) {
            // Under these two keys the value is a Bundle whose values are file paths. Every other
            // key becomes a text field.
            if (("TYPE_FILE_NAME".equals(key)) || ("GZIP_FILE_NAME".equals(key))) {
                localObject = paramBundle.get(key);
                if ((localObject == null) && !(localObject instanceof Bundle))
                    continue;
                Bundle localBundle = (Bundle)localObject;
                for (String str : localBundle.keySet()) {
                    StringBuffer localStringBuffer = new StringBuffer();

                    File localFile = new File(localBundle.getString(str));
                    // A path whose file does not exist is skipped silently and produces no part.
                    if (localFile.exists()) {
                        // Every file part uses the field name "pic" and Content-Type image/jpeg,
                        // whatever the file holds.
                        dataOutputStream.writeBytes(localStringBuffer
                                .append("--weibo" + CRLF).append("Content-Disposition:form-data;name=")
                                .append("\"pic\";")
                                .append("filename=")
                                .append("\"" + localFile.getName() + "\"" + CRLF).append("Content-Type: image/jpeg" + CRLF)
                                .append(CRLF).toString());
                        FileInputStream localFileInputStream = new FileInputStream(localFile);
                        byte[] arrayOfByte = new byte[1024];

                        while (true) {
                            int i = localFileInputStream.read(arrayOfByte);
                            if (i == -1)
                                break;
                            dataOutputStream.write(arrayOfByte, 0, i);
                            if (paramProgressListener != null) {
                                l2 += i;
                                // Cumulative percent over all files. With files of 1000 and 3000
                                // bytes (total 4000), the first file reports 25, and the first
                                // 1024-byte chunk of the second file raises the count to 2024,
                                // which reports 50.
                                long l3 = l2 * 100L / l1;
                                paramProgressListener.onProgress(l3);
                            }
                        }
                        localFileInputStream.close();
                        // A CRLF ends the file content before the next boundary line.
                        dataOutputStream.writeBytes(CRLF);
                    }
                }
            } else {
                params.append("--weibo" + CRLF);
                params.append("Content-Disposition: form-data;name=");
                params.append("\"" + key + "\";" + CRLF);
                params.append(CRLF);
                // Values are URL-encoded in UTF-8, so writeBytes, which keeps only the low byte of
                // each char, writes plain ASCII. For example, "a b" is sent as "a+b".
                String str = URLEncoder.encode(String.valueOf(paramBundle.get(key)), "UTF-8");
                params.append(str + CRLF);
                dataOutputStream.writeBytes(params.toString());
                // Clears the shared buffer so each text part is written only once.
                params.setLength(0);
            }
        }
        
    }
    
    /**
     * 获取所有文件大小
     */
    private long totalFileLength(Bundle paramBundle) {
        // Sums the lengths of existing files under the same two keys that writeFormParts streams,
        // so progress reaches 100 when the files do not change in between. Two files of 1000 and
        // 3000 bytes give 4000.
        long l = 0L;

        Object localObject = null;
        for (String key : paramBundle.keySet()) {
            if (("TYPE_FILE_NAME".equals(key)) || ("GZIP_FILE_NAME".equals(key))) {

                localObject = paramBundle.get(key);
                if ((localObject == null) && !(localObject instanceof Bundle))
                    continue;
                Bundle localBundle = (Bundle)localObject;

                for (String localObject2 : localBundle.keySet()) {
                    File localFile = new File(localBundle.getString(localObject2));
                    if (localFile.exists()) {
                        l += localFile.length();
                    }
                }

            }
        }

        return l;
    }
    
    /**
     * 设置SSL上下文，使用系统默认的证书校验
     */
    private static void configureSsl(HttpsURLConnection paramHttpsURLConnection) throws NetworkException {
        try {
            // A new TLS context is built for each https connection.
            SSLContext localSSLContext = SSLContext.getInstance("TLS");
            KeyManager[] arrayOfKeyManager = new KeyManager[0];
            // An empty key-manager array means no client certificate is offered. Null trust
            // managers make the context use the platform default ones.
            localSSLContext.init(arrayOfKeyManager, null, new SecureRandom());
            SSLSocketFactory localSSLSocketFactory = localSSLContext.getSocketFactory();
            paramHttpsURLConnection.setSSLSocketFactory(localSSLSocketFactory);
        } catch (Exception localException) {
            // Any setup failure is reported as code 5.
            throw new NetworkException(5, localException);
        }
    }
    
    /**
     * 检查返回码
     */
    private void checkResponseCode(HttpURLConnection httpURLConnection) throws NetworkException {
        try {
            int i = httpURLConnection.getResponseCode();
            // Only exactly 200 passes. A 201 or 204, for example, throws code 1 with the status in
            // the message.
            if (i != 200)
                throw new NetworkException(1, "Server error,code:" + i);
        } catch (IOException localIOException) {
            throw new NetworkException(0, localIOException);
        }
    }
    
    /**
     * 返回头日志
     */
    private static void logResponseHeaders(HttpURLConnection httpURLConnection) {
        // While debug is set, the values of each header are comma-joined into one builder shared
        // by all headers.
        if (debug) {
            Map<String, List<String>> localMap = httpURLConnection.getHeaderFields();
            StringBuilder localStringBuilder = new StringBuilder();
            for (String localObject : localMap.keySet()) {
                List<String> localList = localMap.get(localObject);
                boolean bool = true;
                Iterator<String> localIterator = localList.iterator();
                while (localIterator.hasNext()) {
                    String str = (String) localIterator.next();
                    if (bool) {
                        localStringBuilder.append(str);
                        bool = false;
                        continue;
                    }
                    localStringBuilder.append("," + str);
                }
            }
        }
    }
    
    /**
     * 请求头日志
     */
    private static void logRequestHeaders(HttpURLConnection httpURLConnection) {
        if (debug) {
            Map<String, List<String>> localMap = httpURLConnection.getRequestProperties();
            StringBuilder localStringBuilder = new StringBuilder();
            for (String localObject : localMap.keySet()) {
                List<String> localList = localMap.get(localObject);
                boolean bool = true;
                Iterator<String> localIterator = localList.iterator();
                while (localIterator.hasNext()) {
                    String str = (String) localIterator.next();
                    if (bool) {
                        localStringBuilder.append(str);
                        bool = false;
                        continue;
                    }
                    localStringBuilder.append("," + str);
                }
            }
        }
    }

    /**
     * 分段上传，与uploadMultipart相同
     */
    public NetworkResponse uploadMultipartAgain(String paramString, Bundle paramBundle1,
            Bundle paramBundle2, Bundle paramBundle3, ProgressListener paramProgressListener)
            throws NetworkException {
        // This method is not declared in NetworkRequester, so a caller holding the type returned
        // by getInstance needs a cast to reach it.
        try {
            paramString = NetworkUtils.buildUrl(paramString, paramBundle1);
            HttpURLConnection httpURLConnection = openConnection3(paramString);
            httpURLConnection.setDoOutput(true);
            httpURLConnection.setDoInput(true);
            httpURLConnection.setUseCaches(false);
            httpURLConnection.setRequestMethod("POST");
            applyRequestHeaders(httpURLConnection, paramBundle3);
            httpURLConnection.setRequestProperty("Charset", "UTF-8");
            httpURLConnection.setRequestProperty("Connection", "Keep-Alive");
            httpURLConnection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
            logRequestHeaders(httpURLConnection);
            DataOutputStream dataOutputStream = new DataOutputStream(httpURLConnection.getOutputStream());
            writeFormParts(dataOutputStream, paramBundle2, paramProgressListener);
            dataOutputStream.writeBytes("--weibo--" + CRLF);
            dataOutputStream.flush();
            httpURLConnection.connect();
            checkResponseCode(httpURLConnection);
            logResponseHeaders(httpURLConnection);

            NetworkResponse networkResponse = buildResponse(httpURLConnection);
            dataOutputStream.close();
            return networkResponse;
        } catch (MalformedURLException localMailException) {
            throw new NetworkException(4, localMailException);
        } catch (IOException localIOException) {
            throw new NetworkException(0, localIOException);
        }
    }


}
