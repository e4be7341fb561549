/*
 * Sends HTTP/1.1 requests over plain sockets and returns parsed responses for GET, form POST,
 * raw-body POST, multipart image upload and byte-array upload. Each public entry point takes the
 * host from the URL and opens a fresh socket with openSocket, which may go through a SOCKS proxy
 * on mobile networks. It then writes the request with one of the send helpers and reads the status
 * line and headers in parseResponse. The returned response keeps the socket and the positioned
 * line reader, so the body is read after this class returns. One shared instance is created lazily
 * and holds only the application context.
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
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.MalformedURLException;
import java.net.Proxy;
import java.net.Socket;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Iterator;

/**
 * Package-private implementation of NetworkClient2; callers obtain it only through getInstance,
 * since the constructor is private.
 */
class SocketNetworkClient implements NetworkClient2 {

    /**
     * PREFIX, BOUNDARY and CRLF are joined to build each multipart boundary line, so changing any
     * of them also changes the byte counts computed in computeUploadSize and sendMultipart.
     */
    private static final String PREFIX = "--";
    private static final String BOUNDARY = "weibo";
    private static final String CRLF = "\r\n";
    private static final String BOUNDARY_LINE = "--weibo\r\n";
    /**
     * The closing delimiter goes last in every multipart body, and its UTF-8 length is added into
     * Content-Length.
     */
    private static final String END_BOUNDARY_LINE = "--weibo--\r\n";
    
    /**
     * Lazily created shared client; the context passed on the first getInstance call is the one it
     * keeps, and later contexts are ignored.
     */
    private static NetworkClient2 instance;
    
    private Context appContext;
    
    private SocketNetworkClient(Context context){
        // Keeps the application context rather than the passed one, so the static instance lives
        // no longer than the application.
        this.appContext = context.getApplicationContext();
    }
    public static NetworkClient2 getInstance(Context context) {
        // Double-checked creation: the outer test avoids locking once the instance exists, and the
        // inner test stops two threads that both passed the outer test from each building one.
        if (instance == null) {
            synchronized (SocketNetworkClient.class) {
                if (instance == null)
                    instance = new SocketNetworkClient(context);
            }
        }
        return instance;
    }

    static final String TAG = SocketNetworkClient.class.getSimpleName();

    boolean enabled = false;

    /**
     * 打开本地SOCKET
     */
    private Socket openSocket(String host) throws NetworkException {
        
        InetSocketAddress isa = null;
        Proxy proxy = null;
        // The network state picks the route: no connection fails at once, a mobile connection may
        // use the APN proxy, and any other state connects directly.
        NetworkUtils.NetworkState type = NetworkUtils.getNetworkState(appContext);
        
        if (type==NetworkUtils.NetworkState.NOTHING) 
            throw new NetworkException(3, "nosignal");
        else if (type == NetworkUtils.NetworkState.MOBILE) {
            // Only a non-empty proxy host from the APN settings turns on the proxy path; otherwise
            // proxy stays null and the connection is direct.
            NetworkUtils.ApnInfo info = NetworkUtils.getApnInfo(appContext);
            if (!TextUtils.isEmpty(info.proxyHost)){
                isa = new InetSocketAddress(info.proxyHost, info.proxyPort);
                proxy = new Proxy(Proxy.Type.SOCKS, isa);
            }
        }

        try {
            // The target name is resolved on both paths, so an unknown host fails here with an
            // IOException even when a proxy would be used.
            InetAddress address = InetAddress.getByName(host);
            Socket socket;
            // Direct connections always use port 80, whatever port or scheme the URL carries.
            if (proxy == null)
                socket = new Socket(address, 80);
            else
                socket = new Socket(isa.getHostName(), isa.getPort());
            socket.setTrafficClass(0x12);// IPTOS_LOWCOST (0x02)
                                         // IPTOS_LOWDELAY (0x10)
            socket.setPerformancePreferences(0x3, 0x2, 0x1);
            // Leaves Nagle's algorithm on, so small writes may be coalesced before sending.
            socket.setTcpNoDelay(false);
            return socket;
        } catch (IOException e) {
            e.printStackTrace();
            throw new NetworkException("Socket IOException");
        }
    }

    @Override
    public NetworkResponse get(String url) throws NetworkException {
        // The overload chain fills missing arguments with null until the three-argument GET does
        // the work.
        return this.get(url, null);
    }

    @Override
    public NetworkResponse get(String url, Bundle params) throws NetworkException {
        // With no headers bundle, sendRequest adds no custom header lines.
        return this.get(url, params, null);
    }

    @Override
    public NetworkResponse get(String url, Bundle params, Bundle headers)
            throws NetworkException {
        try {
            // Parsing the URL here both yields the host for openSocket and rejects a malformed URL
            // before any socket is opened.
            String host = new URL(url).getHost();
            Socket socket = this.openSocket(host);
            // The query bundle (params) becomes the query string, and the headers bundle fills the
            // form slot, which sendRequest writes as raw header lines.
            this.sendRequest(socket, HttpMethod.GET, url, params, null,
                    headers,host);
            NetworkResponse response = this.parseResponse(socket);
            return response;
        } catch (NetworkException e) {
            // NetworkException is rethrown unchanged, so codes such as 3 or a server status
            // survive; only other exceptions are turned into generic messages.
            throw e;
        } catch (MalformedURLException e) {
            e.printStackTrace();
            throw new NetworkException("Socket MalformedURLException");
        } catch (Exception e) {
            e.printStackTrace();
            throw new NetworkException("Socket Exception");
        }
    }

    @Override
    public NetworkResponse post(String url, Bundle params)
            throws NetworkException {
        // The two-argument POST passes null where the three-argument form expects its first
        // bundle.
        return this.post(url, null, params);
    }

    @Override
    public NetworkResponse post(String url, Bundle headers, Bundle params)
            throws NetworkException {
        // The headers argument lands in postForm's params slot. postBody forwards it to
        // sendRequest, which turns it into a query string appended to the URL.
        return this.postForm(url, headers, params, null);
    }

    @Override
    public NetworkResponse postForm(String url, Bundle params,
            Bundle formParams, Bundle headers) throws NetworkException {
        // Form fields are turned into a query-string body; postBody then sends that text with its
        // UTF-8 length as Content-Length.
        String body = NetworkUtils.toQueryString(formParams);
        return this.postBody(url, params, body, headers);
    }

    @Override
    public NetworkResponse postBody(String url, Bundle headers, String body,
            Bundle form) throws NetworkException {
        try {
            String host = new URL(url).getHost();
            Socket socket = this.openSocket(host);
            // The fourth argument (form) supplies the request header lines, and the second
            // (headers) is appended to the URL as a query string.
            this.sendRequest(socket, HttpMethod.POST, url, headers, body, form,host);
            NetworkResponse response = this.parseResponse(socket);
            return response;
        } catch (NetworkException e) {
            throw e;
        } catch (MalformedURLException e) {
            e.printStackTrace();
            throw new NetworkException("Socket MalformedURLException");
        } catch (Exception e) {
            e.printStackTrace();
            throw new NetworkException("Socket Exception");
        }
    }

    @Override
    public NetworkResponse uploadMultipart(String url, Bundle params,
            Bundle headers, Bundle files, ProgressListener listener)
            throws NetworkException {
        try {
            String host = new URL(url).getHost();
            Socket socket = this.openSocket(host);
            // params go onto the URL query, while the headers bundle supplies both the text form
            // fields and the nested file bundles for the multipart body.
            this.sendMultipart(socket, NetworkUtils.appendQuery(url, params), headers, files, host, listener);
            NetworkResponse response = this.parseResponse(socket);
            return response;
        } catch (NetworkException e) {
            throw e;
        } catch (MalformedURLException e) {
            e.printStackTrace();
            throw new NetworkException("Socket MalformedURLException");
        } catch (Exception e) {
            e.printStackTrace();
            throw new NetworkException("Socket Exception");
        }
    }

    /**
     * 发送GET | POST | HEAD 请求
     */
    private void sendRequest(Socket socket, HttpMethod method, String url,
            Bundle headers, String params, Bundle form,String host) throws NetworkException {
        String methodString;
        // Built for every method, but only GET and POST append it to the URL; a HEAD request keeps
        // its URL as given.
        String queryString = NetworkUtils.toQueryString(headers);
        if (method == HttpMethod.GET) {
            methodString = "GET";
            url = NetworkUtils.appendQueryString(url, queryString);
        } else if (method == HttpMethod.POST) {
            methodString = "POST";
            url = NetworkUtils.appendQueryString(url, queryString);
        } else if (method == HttpMethod.HEAD) {
            methodString = "HEAD";
        } else {
            throw new NetworkException("Socket not support method:"
                    + "GET");
        }

        try {
            OutputStream os = socket.getOutputStream();

            StringBuffer sb = new StringBuffer();
            // The request line carries the full URL as passed, including scheme and host, followed
            // by any appended query.
            sb.append(methodString + " " + url + " " + "HTTP/1.1\r\n");
            // The form bundle supplies raw "key:value" header lines. The headers bundle is only
            // turned into a query string, and that string is appended to the URL.
            if (form != null) {
                for (String key : form.keySet()) {
                    sb.append(key + ":" + form.getString(key) + "\r\n");
                }
            }
            sb.append("Host:" + host + "\r\n");
            sb.append("Accept:*/*\r\n");
            sb.append("Accept_Language:zh-cn\r\n");
            sb.append("User-Agent:Mozilla/4.0(compatible;MSIE6.0;Windows NT5.0)\r\n");
            // For POST, params must not be null, because its UTF-8 byte length fills Content-Length.
            if (method == HttpMethod.POST) {
                // The length is counted in UTF-8 bytes, which matches the encoding used on the
                // write below; a character count would be wrong for non-ASCII bodies.
                sb.append("Content-Length: " + params.getBytes("UTF-8").length + "\r\n");
            }else if(method == HttpMethod.GET){
                // Only GET advertises gzip and deflate; POST and HEAD requests omit
                // Accept-Encoding.
                sb.append("Accept-Encoding:gzip,deflate\r\n");
            }
            sb.append("Content-Type: application/x-www-form-urlencoded\r\n");
            sb.append("Cache-Control: no-cache\r\n");
            // Asks the server to close after one response, which fits the one-socket-per-request
            // use in every entry point.
            sb.append("Connection: close\r\n");
            sb.append("\r\n");

            if (method == HttpMethod.POST) {
                sb.append(params);
            }
            // Head and body are encoded and written in a single call, then flushed so the request
            // leaves before parseResponse starts reading.
            os.write(sb.toString().getBytes("UTF-8"));
            os.flush();
        } catch (IOException e) {
            e.printStackTrace();
            throw new NetworkException("Socket IOException");
        }
    }

    /**
     * 解析返回数据
     */
    private NetworkResponse parseResponse(Socket socket)
            throws NetworkException {
        try {
            InputStream input = socket.getInputStream();
            com.brinevia.platform.network.LineReader reader = new com.brinevia.platform.network.LineReader();
            // Reads through a line reader with a 1024 buffer size; the same reader later serves as
            // the response content, so no bytes are lost between the headers and the body.
            reader.init(input, 1024);
            NetworkResponse.Builder responseBuilder = new NetworkResponse.Builder();
            String statusLine = reader.readLine();
            // A null first line means the stream ended before any response arrived; the reader is
            // closed before throwing.
            if (statusLine == null) {
                reader.close();
                throw new NetworkException("error parseStatusLine ");
            }
            StatusLine status = HttpMessageParser.parseStatusLine(statusLine);
            int statusCode = status.getStatusCode();

            // Any status other than 200, including other 2xx codes, becomes a NetworkException
            // with code 1 and the numeric status attached.
            if (statusCode != 200) {
                NetworkException e = new NetworkException(
                        1, "Server error,Code:"
                                + String.valueOf(statusCode));
                e.setStatusCode(statusCode);
                reader.close();
                throw e;
            }
            responseBuilder.setStatusCode(statusCode).setUrl(
                    status.getProtocolVersion());

            // Headers are parsed from the same reader, which is left positioned at the body; the
            // socket is handed to the response so the caller can close it after reading.
            return responseBuilder.setHeaders(
                    HttpMessageParser.parseHeaders(reader, 1024, 1024))
                    .setContent(reader).setConnection(socket).build();
        } catch (NetworkException e) {
            throw e;
        } catch (IOException e) {
            e.printStackTrace();
            throw new NetworkException("Socket IOException");
        } catch (Exception e) {
            e.printStackTrace();
            throw new NetworkException("Socket Exception");
        }
    }

    /**
     * Builds a URL-encoded key=value list for sendMultipart, which splits it again and decodes
     * each value.
     */
    private static String encodeParams(Bundle params) {

        String key;
        StringBuffer sb = new StringBuffer();
        for (String name : params.keySet()) {

            key = name;
            // The TYPE_FILE_NAME entry holds the file bundle, so it is left out of the text
            // fields.
            if (!"TYPE_FILE_NAME".equals(key)) {
                try {
                    sb.append(key)
                            .append("=")
                            .append(URLEncoder.encode(
                                    String.valueOf(params.get(name)), "UTF-8"))
                            .append("&");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }

        String result = sb.toString();
        // The trailing "&" is trimmed only when two or more pairs exist: "a=1&b=2&" becomes
        // "a=1&b=2", while "a=1&" keeps its "&". That is harmless, because sendMultipart skips
        // empty pieces after splitting.
        if (result.split("&").length >= 2) {
            result = result.substring(0, result.length() - 1);
        }

        return result;

    }

    /**
     * 计算图片的大小
     * 
     * @return long[]{totalfileheader,totalSize};
     */
    private long[] computeUploadSize(Bundle params) throws UnsupportedEncodingException {
        
        long[] result = new long[2];
         String key;
         String boundary = BOUNDARY;
         String prefix = PREFIX;
         String crlf = CRLF;

         StringBuffer sb = new StringBuffer();
    
        // The template header has an empty filename; each file adds its own name bytes at the
        // accumulation step, so the total equals the header writeFiles writes per file.
        sb.append(prefix).append(boundary).append(crlf)
                .append("Content-Disposition:form-data;name=\"pic\";filename=\"\""+ crlf)
                .append("Content-Type: image/jpeg" + crlf).append(crlf);
        
        long fileheaderlen = sb.toString().getBytes("UTF-8").length;

        for (String name : params.keySet()) {
            key = name;
            if ("TYPE_FILE_NAME".equals(key)
                    || "GZIP_FILE_NAME".equals(key)) {
                Object object = params.get(key);
                if (object == null || !(object instanceof Bundle))
                    continue;
                Bundle files = (Bundle) object;
                for (String name2 : files.keySet()) {
                    File image = new File(files.getString(name2));
                    // Missing files are skipped here and in writeFiles alike, which keeps the
                    // computed length equal to the bytes actually sent.
                    if (image.exists()) {

                        // Example: for a file named "a.jpg" this adds 5 name bytes, the template
                        // length and 2 bytes for the CRLF written after the file data.
                        result[0] += image.getName().getBytes("UTF-8").length+ fileheaderlen + crlf.length();
                        result[1] += image.length() ;
                        }
                }
            }
        }
        return result;
    }
    
    /**
     * Streams each existing file under the TYPE_FILE_NAME or GZIP_FILE_NAME bundles as a part
     * headed by a boundary, and reports progress against size, the total of the raw file bytes.
     */
    private void writeFiles(DataOutputStream dos, Bundle files,long size, ProgressListener listener)throws IOException {
        
        long progress = 0;
        String key;
    
            for (String name : files.keySet()) {
                key = name;
                if ("TYPE_FILE_NAME".equals(key)
                        || "GZIP_FILE_NAME".equals(key)) {
                    Object object = files.get(key);
                    if (object == null || !(object instanceof Bundle))
                        continue;
                    Bundle weiBofiles = (Bundle) object;
                    for (String name2 : weiBofiles.keySet()) {
                        StringBuffer sb = new StringBuffer();
                        File image = new File(weiBofiles.getString(name2));
                        if (image.exists()) {
                            String prefix = PREFIX;
                            String boundary = BOUNDARY;
                            String crlf = CRLF;

                            //写文件
                            sb.append(prefix).append(boundary).append(crlf)
                                    .append("Content-Disposition:form-data;name=")
                                    .append("\"pic\";")
                                    .append("filename=")
                                    .append("\""+image.getName()+"\""+ crlf)
                                    .append("Content-Type: image/jpeg" + crlf).append(crlf);
                            // The per-file header must stay byte-for-byte aligned with the
                            // template in computeUploadSize, apart from the filename itself.
                            dos.write(sb.toString().getBytes("UTF-8"));
                             
                            InputStream fis = new FileInputStream(image);
                            byte[] cache = new byte[1024];
                            int read = 0;
                            while ((read = fis.read(cache)) != -1) {
                                dos.write(cache, 0, read);
                                if (listener != null) {
                                    progress += read;
                                    // Progress is cumulative across all files, so it reaches 100
                                    // only after the last file; for example, 512 of 2048 bytes
                                    // reports 25.
                                    listener.onProgress(progress * 100 / size);
                                }
                            }
                            fis.close();
                            // This CRLF ends the file part and is the crlf.length() counted per
                            // file in computeUploadSize.
                            dos.writeBytes(CRLF);
                            
                            
                    }
                }
            }
        }
        
    }

    /**
     * 发送多块表单
     */
    private void sendMultipart(Socket socket, String url, Bundle headers,
            Bundle files, String host, ProgressListener listener) throws NetworkException {
        String crlf = CRLF;
        try {
            // Sizes must be known before the head is written, because Content-Length comes before
            // any body bytes.
            long[] totalSize = this.computeUploadSize(headers);
            String body =  encodeParams(headers);
            StringBuffer bb = new StringBuffer();
            
          //写表单头
            String[] pa = body.split("&");
            for (String par : pa) {
                if (par.length() == 0) continue;
                // The limit of 2 keeps everything after the first "=" as the value.
                String[] pair = par.split("=", 2);
                bb.append(PREFIX).append(BOUNDARY)
                        .append(crlf);
                bb.append("Content-Disposition:form-data;name=\"" + pair[0]
                        + "\";" + crlf);
                bb.append(crlf);
                // The value was URL-encoded by encodeParams, so it is decoded back here; multipart
                // fields carry the raw text.
                bb.append(URLDecoder.decode(pair[1], "UTF-8"));
                bb.append(crlf);
            }
             
            // Content-Length sums the file headers, the file bytes, the text-field parts and the
            // closing delimiter, in the same order as they are written below.
            final int contentLength = (int) ((int) (0 + totalSize[0]) + totalSize[1]) + bb.toString().getBytes("UTF-8").length
            + (END_BOUNDARY_LINE.toString().getBytes("UTF-8")).length;
          
            // The Host header is a fixed name here rather than the host argument.
            StringBuffer sb = new StringBuffer("POST " + url
                    + " HTTP/1.1\r\n").append("Host:api.weibo.cn\r\n")
                    .append("Content-Length: " + contentLength + "\r\n")
                    .append("Content-Type: multipart/form-data; boundary="+ BOUNDARY + crlf)
                    .append(crlf);
          // writeBytes writes only the low byte of each char, so the head text must stay ASCII.
          DataOutputStream dataOutputStream = new DataOutputStream(socket.getOutputStream());
            dataOutputStream.writeBytes(sb.toString());
          //写入文件
            this.writeFiles(dataOutputStream,headers,totalSize[1],listener);
            
            //写表单尾
            dataOutputStream.write(bb.toString().getBytes("UTF-8"));
            dataOutputStream.writeBytes(END_BOUNDARY_LINE);
            dataOutputStream.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public NetworkResponse uploadStream(String url, Bundle params,
            Bundle body, Bundle headers, ProgressListener listener)
            throws NetworkException {
        try {

            String host = new URL(url).getHost();
            Socket socket = this.openSocket(host);
            // The bundles are passed on positionally: params fills sendRawBody's form slot, and
            // headers become raw header lines.
            this.sendRawBody(socket, url, params, body, headers, host,listener);
            NetworkResponse response = this.parseResponse(socket);
            return response;
        } catch (NetworkException e) {
            throw e;
        } catch (MalformedURLException e) {
            e.printStackTrace();
            throw new NetworkException("Socket MalformedURLException");
        } catch (Exception e) {
            e.printStackTrace();
            throw new NetworkException("Socket Exception");
        }
    }

    /**
     * 以第一个 byte[] 值作为请求体发送 POST
     */
    private void sendRawBody(Socket socket, String url,
            Bundle form, Bundle body, Bundle headers, String host,
            ProgressListener listener) throws NetworkException {
        // The body is the first byte array found in the bundle; extractBytes returns null when
        // there is none.
        byte[] data = this.extractBytes(body);
        try {
            OutputStream os = socket.getOutputStream();
            StringBuffer sb = new StringBuffer();
            sb.append("POST " + url + " HTTP/1.1" + "\r\n");
            sb.append("Host:" + host + "\r\n");
            // The length counts raw bytes, so it always equals what the copy loop below writes.
            sb.append("Content-Length: " + data.length + "\r\n");
            if (headers != null) {
                for (String key : headers.keySet()) {
                    sb.append(key + ":" + headers.getString(key) + CRLF);
                }
            }
            sb.append(CRLF);
            
            // The header text is encoded with the platform default charset, unlike the UTF-8 used
            // in sendRequest.
            os.write(sb.toString().getBytes());
            
            InputStream input = new ByteArrayInputStream(data);
            byte[] b = new byte[1024];
            int total = data.length;
            int len = 0;
            long progressSize = 0;
            // Copying through 1024-byte chunks gives progress steps; for a 2500-byte body the
            // reports are 40, 81 and 100, from integer division.
            while ((len = input.read(b)) != -1) {
                os.write(b, 0, len);
                if (listener!=null){
                    progressSize+=len;
                    listener.onProgress(progressSize*100/total);
                }
            }
            // Only the in-memory stream is closed here; the socket stays open for parseResponse.
            input.close();
            os.flush();
        } catch (IOException e) {
            e.printStackTrace();
            throw new NetworkException("Socket IOException");
        }

    }

    private byte[] extractBytes(Bundle body) {
        // An empty bundle returns null at once, without iterating.
        if (body.isEmpty())
            return null;
        Iterator<String> it = body.keySet().iterator();
        Object value = null;
        while (it.hasNext()) {
            value = body.get(it.next());
            // The first byte array met while iterating the keys wins, so with several arrays the
            // choice follows the bundle's key order.
            if (value != null && value instanceof byte[])
                return (byte[]) value;
        }
        return null;
    }
    
}
