package com.brinevia.platform.network;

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
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Set;

/**
 * 封装socket调用请求
 */
class SocketHttpClient implements NetworkClient {

    static final String TAG = SocketHttpClient.class.getSimpleName();
    private static final String HYPHENS = "--";
    private static final String BOUNDARY = "weibo"; // 边界标识
    private static final String CRLF = "\r\n";
    private static final String BOUNDARY_LINE = HYPHENS + BOUNDARY + CRLF;
    private static final String BOUNDARY_END = HYPHENS + BOUNDARY + HYPHENS
            + CRLF;

    boolean debug = false;
    private Context context;

    private SocketHttpClient(Context ctx) {
        // The application context is held so the singleton outlives no Activity.
        this.context = ctx.getApplicationContext();
    }

    private static NetworkClient instance;

    /**
     * The first caller's context builds the one instance. Contexts passed later are ignored.
     */
    public static NetworkClient getInstance(Context ctx) {
        if (instance == null) {
            synchronized (SocketHttpClient.class) {
                if (instance == null) {
                    instance = new SocketHttpClient(ctx);
                }
            }
        }
        return instance;
    }

    private Socket createSocket(String host) throws NetworkException {
        InetAddress addr = null;
        // Always connects to port 80, whatever port the URL names.
        int port = 80;
        Proxy proxy = null;
        InetSocketAddress proxyAddr = null;
        NetworkUtils.NetworkState st = NetworkUtils.getNetworkState(context);
        // With no network the request fails at once with code 3, before any DNS lookup.
        if (st == NetworkUtils.NetworkState.NOTHING) {
            throw new NetworkException(3, "nosignal");
        }
        // A proxy is only looked up on mobile connections, and only when it has a non-empty host.
        if (st == NetworkUtils.NetworkState.MOBILE) {
            NetworkUtils.ProxyInfo proxyInfo = NetworkUtils.getProxyInfo(context);
            if (!TextUtils.isEmpty(proxyInfo.host)) {
                proxyAddr = new InetSocketAddress(proxyInfo.host, proxyInfo.port);
                proxy = new Proxy(Proxy.Type.SOCKS, proxyAddr);
            }
        }
        try {
            addr = InetAddress.getByName(host);
            Socket sk = null;
            if (proxy == null) {
                sk = new Socket(addr, port);
            } else {
                sk = new Socket(proxyAddr.getHostName(), proxyAddr.getPort());
            }
            sk.setTrafficClass(0x12);
            // Arguments are connection time, latency and bandwidth, so short connection time is
            // weighted highest.
            sk.setPerformancePreferences(3, 0x2, 0x1);
            // Nagle's algorithm stays on, so small writes may be coalesced.
            sk.setTcpNoDelay(false);
            return sk;
        } catch (IOException e) {
            e.printStackTrace();
            throw new NetworkException("Socket IOException");
        }
    }

    @Override
    public NetworkResponse get(String url) throws NetworkException {
        return get(url, null);
    }

    @Override
    public NetworkResponse get(String url, Bundle params)
            throws NetworkException {
        return get(url, params, null);
    }

    @Override
    public NetworkResponse get(String url, Bundle params, Bundle headers)
            throws NetworkException {
        try {
            URL urlInst = new URL(url);
            String host = urlInst.getHost();
            Socket socket = createSocket(host);
            writeRequest(socket, HttpMethod.GET, url, params, null, headers,
                    host);
            return readResponse(socket);
        } catch (MalformedURLException e) {
            e.printStackTrace();
            throw new NetworkException("Socket MalformedURLException");
        } catch (Exception e) {
            e.printStackTrace();
            throw new NetworkException("Socket Exception");
        }
    }

    @Override
    public NetworkResponse post(String url, Bundle bodyParams)
            throws NetworkException {
        return post(url, null, bodyParams);
    }

    @Override
    public NetworkResponse post(String url, Bundle params, Bundle bodyParams)
            throws NetworkException {
        return postBody(url, params, bodyParams, null);
    }

    @Override
    public NetworkResponse postBody(String url, Bundle params, Bundle bodyParams,
            Bundle headers) throws NetworkException {
        // Body params are sent form-urlencoded through the String overload.
        String body = NetworkUtils.encodeUrl(bodyParams);
        return postBody(url, params, body, headers);
    }

    @Override
    public NetworkResponse postBody(String url, Bundle params, String body,
            Bundle headers) throws NetworkException {
        try {
            URL urlInst = new URL(url);
            String host = urlInst.getHost();
            Socket socket = createSocket(host);
            writeRequest(socket, HttpMethod.POST, url, params, body,
                    headers, host);
            return readResponse(socket);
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
            Bundle files, Bundle extra, ProgressListener listener)
            throws NetworkException {
        try {
            URL urlInst = new URL(url);
            String host = urlInst.getHost();
            Socket socket = createSocket(host);
            writeMultipartForm(socket, url, files, extra, host, listener);
            return readResponse(socket);
        } catch (MalformedURLException e) {
            e.printStackTrace();
            throw new NetworkException("Socket MalformedURLException");
        } catch (Exception e) {
            e.printStackTrace();
            throw new NetworkException("Socket Exception");
        }
    }

    private void writeRequest(Socket socket, HttpMethod method, String url,
            Bundle params, String body, Bundle headers, String host)
            throws NetworkException {
        String methodStr = "GET";
        String param = NetworkUtils.encodeUrl(params);
        if (method == HttpMethod.GET) {
            methodStr = "GET";
            // Query params are only sent for GET, appended to the URL. For POST and HEAD they are
            // encoded but not written.
            url = NetworkUtils.buildUrl(url, param);
        } else if (method == HttpMethod.POST) {
            methodStr = "POST";
        } else if (method == HttpMethod.HEAD) {
            methodStr = "HEAD";
        } else {

            throw new NetworkException("Socket not support method:"
                    + methodStr);
        }
        OutputStream out;
        try {
            out = socket.getOutputStream();
            StringBuffer outbuf = new StringBuffer();
            outbuf.append(methodStr + " " + url + " HTTP/1.1\r\n");

            // Caller headers go first and are not merged with the defaults below, so the same name
            // can appear twice.
            if (headers != null) {
                Set<String> keys = headers.keySet();
                for (String key : keys) {
                    outbuf.append(key + ":" + headers.getString(key) + "\r\n");
                }
            }
            outbuf.append("Host:" + host + "\r\n");
            outbuf.append("Accept:*/*\r\n");
            outbuf.append("Accept_Language:zh-cn\r\n");
            outbuf.append("User-Agent:Mozilla/4.0(compatible;MSIE6.0;Windows NT5.0)\r\n");
            if (method == HttpMethod.POST) {
                // POST requires a non-null body. Its length is read here and it is appended after
                // the blank line.
                outbuf.append("Content-Length: " + body.length() + "\r\n");
            } else if (method == HttpMethod.GET) {
                outbuf.append("Accept-Encoding:gzip,deflate\r\n");
            }
            outbuf.append("Content-Type: application/x-www-form-urlencoded\r\n");
            outbuf.append("Cache-Control: no-cache\r\n");
            // The server closes after one response, so each call opens a new socket and the body
            // ends at stream end.
            outbuf.append("Connection: close\r\n");
            outbuf.append("\r\n");

            if (method == HttpMethod.POST) {
                outbuf.append(body);
            }
            byte[] outbytes = outbuf.toString().getBytes();
            out.write(outbytes);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
            throw new NetworkException("Socket IOException");
        }
    }

    private NetworkResponse readResponse(Socket socket)
            throws NetworkException {
        NetworkResponse ret = null;
        try {
            InputStream in = socket.getInputStream(); // 输入流
            int buffersize = 1024;
            LineReader bin = new LineReader();
            bin.init(in, buffersize);
            NetworkResponse.Builder builder = new NetworkResponse.Builder();

            // The first line must be the status line. Null means the connection closed before any
            // response.
            String line = bin.readLine();
            if (line == null) {
                bin.close();
                throw new NetworkException("error parseStatusLine ");
            } else {
                StatusLine statusLine = ResponseParser.parseStatusLine(line);
                int errorCode = statusLine.getStatusCode();
                // Any status other than 200, including other 2xx and redirects, is thrown with
                // code 1, and the status is kept on the exception.
                if (errorCode != 200) {
                    NetworkException exception = new NetworkException(
                            1, "Server error,Code:"
                                    + errorCode);
                    exception.setStatusCode(errorCode);
                    bin.close();
                    throw exception;
                }
                builder.setStatusCode(errorCode).setStatusMessage(
                        statusLine.getProtocolVersion());
            }
            // The socket and reader stay open and pass to the response. Whoever consumes the
            // response must close them.
            ret = builder.setHeaders(ResponseParser.parseHeaders(bin, 1024, buffersize))
                    .setStream(bin).setConnection(socket)
                    .build();
            return ret;
        } catch (IOException e) {
            e.printStackTrace();
            throw new NetworkException("Socket IOException");
        } catch (Exception e) {
            e.printStackTrace();
            throw new NetworkException("Socket Exception");
        }
    }

    private static String encodeParams(Bundle param) {
        StringBuffer result = new StringBuffer();
        Set<String> keys = param.keySet();
        for (String key : keys) {
            // The file list travels in the same bundle, so its entry is kept out of the text
            // fields.
            if ("TYPE_FILE_NAME".equals(key)) {
                continue;
            }
            try {
                result.append(key)
                        .append("=")
                        .append(URLEncoder.encode(String.valueOf(param
                                .get(key)), "UTF-8")).append("&");
            } catch (UnsupportedEncodingException ex) {
                ex.printStackTrace();
            }
        }
        String str = result.toString();
        if (str.split("&").length >= 2) {
            str = str.substring(0, str.length() - 1);
        }
        return str;
    }

    /**
     * Returns {bytes of all file part headers, bytes of all file contents}. The second value is
     * also the denominator for upload progress.
     */
    private long[] computeMultipartLength(Bundle files)
            throws UnsupportedEncodingException {
        long[] ccc = new long[2];
        StringBuffer minfo = new StringBuffer();
        minfo.append(BOUNDARY_LINE);
        minfo.append("Content-Disposition:form-data;name=\"pic\";filename=\""
                + "" + "\"" + CRLF);
        minfo.append("Content-Type: image/jpeg\r\n");
        minfo.append(CRLF);
        byte[] ttt = minfo.toString().getBytes("UTF-8");
        long length = ttt.length;
        String name;
        Object obj;
        Bundle namevalue;
        for (String key : files.keySet()) { // 内容合计
            if ("TYPE_FILE_NAME".equals(key) || "GZIP_FILE_NAME".equals(key)) {
                obj = files.get(key);
                // Only bundles under the two file-list keys hold paths. A non-Bundle value is
                // skipped here and in writeFileParts, so the count and the written parts agree.
                if (obj == null || !(obj instanceof Bundle)) {
                    continue;
                }
                namevalue = (Bundle) obj;
                for (String k : namevalue.keySet()) {
                    name = namevalue.getString(k);
                    File file = new File(name);
                    // Missing paths are left out here and in writeFileParts alike. A file that
                    // appears or vanishes between the two passes breaks Content-Length.
                    if (file.exists()) {
                        // The template is built with an empty filename, so adding the UTF-8 length
                        // of the name gives that file's header size. It must match the header
                        // writeFileParts writes byte for byte.
                        ccc[0] = ccc[0] + length + file.getName().getBytes("UTF-8").length; // 首部字节
                        ccc[1] = ccc[1] + file.length(); // 文件内容
                    }
                }
            }
        }
        return ccc;
    }

    private void writeFileParts(DataOutputStream outputstream, Bundle files,
            long totalSize, ProgressListener listener) throws IOException {
        StringBuffer fileinfo;
        int bufferSize = 1024;
        byte[] fb;
        Object obj;
        Bundle namevalue;
        long sent = 0;
        for (String key : files.keySet()) {
            if ("TYPE_FILE_NAME".equals(key) || "GZIP_FILE_NAME".equals(key)) {
                obj = files.get(key);
                if (obj == null || !(obj instanceof Bundle)) {
                    continue;
                }
                namevalue = (Bundle) obj;
                for (String k : namevalue.keySet()) {
                    fileinfo = new StringBuffer();
                    String name = namevalue.getString(k);
                    File file = new File(name);
                    if (file.exists()) {
                        fileinfo.append(BOUNDARY_LINE);
                        fileinfo.append(
                                "Content-Disposition:form-data;name=").append(
                                "\"pic\";");
                        fileinfo.append("filename=").append(
                                "\"" + file.getName() + "\"" + CRLF);
                        fileinfo.append("Content-Type: image/jpeg" + CRLF);
                        fileinfo.append(CRLF);
                        outputstream.writeBytes(fileinfo.toString());
                        FileInputStream fis = new FileInputStream(file);
                        fb = new byte[bufferSize];
                        int length = 0;
                        while ((length = fis.read(fb)) != -1) {
                            outputstream.write(fb, 0, length);

                            if (listener != null) {
                                sent += length;
                                // Progress is cumulative over all files against the total file
                                // bytes, e.g. 512 of 2048 gives 25. The call only happens after a
                                // read of at least one byte, so totalSize is nonzero here.
                                listener.onProgress((sent * 100) / totalSize);
                            }

                        }
                        fis.close();
                        outputstream.writeBytes(CRLF);
                    }
                }
            }
        }
    }

    private void writeMultipartForm(Socket socket, String url, Bundle files,
            Bundle params, String hostname, ProgressListener listener)
            throws NetworkException {
        DataOutputStream out;
        long[] fileParams = null;

        try {
            fileParams = computeMultipartLength(files);
            // text fields are taken from the same bundle that holds the files
            String param = encodeParams(files);
            StringBuffer paramInfo = new StringBuffer();
            String[] keyvalues = param.split("&");
            for (String keyvalue : keyvalues) {
                String[] kvArray = keyvalue.split("=");
                String k = kvArray[0];
                String v = kvArray[1];
                paramInfo.append(BOUNDARY_LINE);
                paramInfo.append("Content-Disposition:form-data;name=\"" + k
                        + "\";" + CRLF);
                paramInfo.append(CRLF);
                paramInfo.append(URLEncoder.encode(v, "UTF-8"));
                paramInfo.append(CRLF);
            }
            byte[] endbytes = BOUNDARY_END.toString().getBytes("UTF-8");
            byte[] pp = paramInfo.toString().getBytes("UTF-8");
            // Body length is file part headers, plus file bytes, plus text parts, plus closing
            // boundary. For one 2048-byte "a.jpg": the fixed template is 91 bytes, the name adds
            // 5, so fileParams is {96, 2048}; the closing boundary adds 11.
            int contentlen = (int) (0 + fileParams[0] + fileParams[1]);
            contentlen += pp.length;
            contentlen += endbytes.length;
            StringBuffer sb = new StringBuffer("POST " + url + " HTTP/1.1\r\n")
                    .append("Host:api.weibo.cn\r\n")
                    .append("Content-Length: " + contentlen + CRLF)
                    .append("Content-Type: multipart/form-data; boundary="
                            + BOUNDARY + CRLF).append(CRLF);
            out = new DataOutputStream(socket.getOutputStream());
            out.writeBytes(sb.toString());
            // Part order on the wire is all files, then text fields, then the closing boundary.
            writeFileParts(out, files, fileParams[1], listener);
            out.writeBytes(paramInfo.toString());
            out.writeBytes(BOUNDARY_END);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public NetworkResponse uploadFiles(String url, Bundle params, Bundle files,
            Bundle headers, ProgressListener listener) throws NetworkException {
        try {
            URL urlInst = new URL(url);
            String host = urlInst.getHost();
            Socket socket = createSocket(host);
            writeRawBody(socket, url, params, files, headers, host, listener);
            return readResponse(socket);
        } catch (MalformedURLException e) {
            e.printStackTrace();
            throw new NetworkException("Socket MalformedURLException");
        } catch (Exception e) {
            e.printStackTrace();
            throw new NetworkException("Socket Exception");
        }
    }

    private void writeRawBody(Socket socket, String url, Bundle params,
            Bundle body, Bundle extra, String host, ProgressListener listener)
            throws NetworkException {
        OutputStream out;
        // Only one byte array is sent. It is taken from the body bundle and other entries are
        // ignored.
        byte[] raw = findByteArray(body);
        try {
            out = socket.getOutputStream();
            StringBuffer outbuf = new StringBuffer();
            outbuf.append("POST " + url + " HTTP/1.1\r\n");
            outbuf.append("Host:" + host + "\r\n");
            // Content-Length is the exact byte count of the array, since it is written unchanged
            // after the headers.
            outbuf.append("Content-Length: " + raw.length + CRLF);
            if (extra != null) {
                Set<String> keys = extra.keySet();

                for (String key : keys) {
                    outbuf.append(key + ":" + extra.getString(key) + "\r\n");
                }
            }
            // Caller headers come after Content-Length, and the blank line ends the header block.
            outbuf.append(CRLF);
            byte[] head = outbuf.toString().getBytes();
            out.write(head);
            InputStream in = new ByteArrayInputStream(raw);
            byte[] chunk = new byte[1024];
            int len;
            long n = 0;
            while ((len = in.read(chunk)) != -1) {
                out.write(chunk, 0, len);
                if (listener != null) {
                    n += len;
                    // The divisor is only reached after a read of at least one byte, so it is
                    // nonzero. The last chunk reports 100.
                    listener.onProgress(n * 100 / raw.length);
                }
            }
            in.close();
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
            throw new NetworkException("Socket IOException");
        }
    }

    /**
     * Returns the first non-null byte[] value in key-set order, or null when the bundle is empty
     * or holds none.
     */
    private byte[] findByteArray(Bundle binarys) {
        Iterator<String> iterator;
        String key;
        Object obj;
        if (binarys.isEmpty()) {
            return null;
        }
        iterator = binarys.keySet().iterator();
        while (true) {
            if (!iterator.hasNext()) {
                break;
            }
            key = iterator.next();
            obj = binarys.get(key);
            if (obj == null) {
                continue;
            }
            if (obj instanceof byte[]) {
                byte[] raw = (byte[]) obj;
                return raw;
            }
        }
        return null;
    }

}
