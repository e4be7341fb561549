/*
 * Sends HTTP/1.1 requests over raw sockets and returns the parsed status line and headers, leaving
 * the body unread on the open connection. The blocking calls each open a socket through
 * createSocket, write the request text by hand, then read the reply on the same thread through the
 * socket overload of readResponse. The queued path starts at addRequest: a synchronized task list
 * is drained by the selector thread in connectPending, which opens non-blocking channels and
 * registers them for connect. When a channel connects, sendRequest writes the request; when it
 * turns readable, a pool thread parses the reply into the request's result holder. Multipart
 * uploads on both paths measure their parts first, so that Content-Length matches the bytes
 * written afterwards.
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
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.SocketChannel;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 封装socket调用请求
 * <p/>
 * NIO client. The selector thread connects and writes queued requests, and five pool threads parse
 * the responses. Each key carries its NetworkRequest as attachment.
 */
class SocketHttpClient implements NetworkRequester {

    static final String TAG = SocketHttpClient.class.getSimpleName();
    private static final String HYPHENS = "--";
    private static final String BOUNDARY = "weibo"; // 边界标识
    private static final String CRLF = "\r\n";
    /**
     * Opens every part: two hyphens, the five-character boundary and CRLF make 9 bytes, and those
     * bytes count toward each part in the length sums.
     */
    private static final String BOUNDARY_LINE = HYPHENS + BOUNDARY + CRLF;
    /**
     * Closing line of the blocking multipart body, 11 bytes, which writeMultipartForm adds to its
     * Content-Length.
     */
    private static final String BOUNDARY_END = HYPHENS + BOUNDARY + HYPHENS
            + CRLF;

    boolean debug = false;
    /**
     * Application context kept for the singleton's lifetime; it is read only for network state and
     * proxy lookups.
     */
    private Context context;

    /**
     * Capacity of the shared file buffer used by writeFiles; the channel response reader is given
     * four times this, 8192 bytes.
     */
    private final int BUFFER_SIZE = 2048;
    private static final String DASHES = "--";
    /**
     * Same text as BOUNDARY_END; the channel path uses this copy both for its closing line and for
     * that line's share of Content-Length.
     */
    private static final String CLOSING_BOUNDARY_LINE =
            DASHES + BOUNDARY + DASHES + CRLF;
    /**
     * Set once by getInstance and kept for the life of the process.
     */
    private static SocketHttpClient INSTANCE;
    /**
     * Holds one key per in-flight queued request, each with its NetworkRequest attached; opened
     * once in the constructor and reused by every SelectorThread.
     */
    private Selector selector;
    /**
     * Filled by addRequest from any thread while the selector thread drains it, hence the
     * synchronized wrapper.
     */
    private List<NetworkRequest> tasks;
    private SelectorThread selectorThread;
    /**
     * Response parsing runs here, so reading a slow body does not hold up the select loop for
     * other channels.
     */
    private ExecutorService executor;
    /**
     * Reused for every file chunk; only the selector thread reaches writeFiles, so no two threads
     * touch it at once.
     */
    private ByteBuffer buffer;

    /**
     * Starts the select loop at once, so queued requests are served without a call to startThread;
     * only the application context is kept, not the one passed in.
     */
    private SocketHttpClient(Context ctx) {
        this.context = ctx.getApplicationContext();
        buffer = ByteBuffer.allocate(BUFFER_SIZE);
        executor = Executors.newFixedThreadPool(5);
        try {
            selector = Selector.open();
        } catch (IOException e) {
            e.printStackTrace();
        }
        tasks = Collections.synchronizedList(new ArrayList<NetworkRequest>());
        selectorThread = new SelectorThread();
        selectorThread.start();
    }

    /**
     * A Thread that has run to its end cannot be started again, so a fresh SelectorThread replaces
     * it; the isAlive check keeps a running loop from being started twice, which would throw
     * IllegalThreadStateException.
     */
    public void startThread() {
        if (selectorThread == null || selectorThread.getState() == Thread.State.TERMINATED) {
            selectorThread = new SelectorThread();
        }
        if (!selectorThread.isAlive()) {
            selectorThread.start();
        }
    }

    /**
     * Only sets the interrupt flag; an interrupt also wakes a thread blocked in select, so the
     * loop ends at its next isInterrupted check.
     */
    public void stopThread() {
        if (selectorThread != null && selectorThread.isAlive()) {
            selectorThread.interrupt();
        }
    }

    /**
     * Only the first caller's context is used to build the instance; contexts passed on later
     * calls are ignored.
     */
    public static SocketHttpClient getInstance(Context ctx) {
        if (INSTANCE == null) {
            synchronized (SocketHttpClient.class) {
                if (INSTANCE == null) {
                    INSTANCE = new SocketHttpClient(ctx);
                }
            }
        }
        return INSTANCE;
    }

    /**
     * With no connectivity it throws NetworkException code 3. On mobile with a configured proxy
     * host, the socket connects to the proxy's host and port instead of the target, though the
     * target name is still resolved first. DNS and connect failures become NetworkException.
     */
    private Socket createSocket(String host, int urlPort) throws NetworkException {
        InetAddress addr = null;
        // The URL's port, 80 when the URL names none.
        int port = urlPort < 0 ? 80 : urlPort;
        Proxy proxy = null;
        InetSocketAddress proxyAddr = null;
        NetworkUtils.NetworkState st = NetworkUtils.getNetworkState(context);
        if (st == NetworkUtils.NetworkState.NOTHING) {
            throw new NetworkException(3, "nosignal");
        }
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
            // Relative hints of connection time, then latency, then bandwidth, in that order of
            // importance.
            sk.setPerformancePreferences(3, 0x2, 0x1);
            // false leaves Nagle's algorithm on, so small writes may be coalesced before sending.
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

    /**
     * A NetworkException passes through unchanged, so its code and status code reach the caller; a
     * bad URL or any other failure is rewrapped with a fixed message.
     */
    @Override
    public NetworkResponse get(String url, Bundle params, Bundle headers)
            throws NetworkException {
        try {
            URL urlInst = new URL(url);
            String host = urlInst.getHost();
            Socket socket = createSocket(host, urlInst.getPort());
            // The URL's authority, host plus any explicit port, becomes the Host header value.
            writeRequest(socket, HttpMethod.GET, url, params, null, headers,
                    urlInst.getAuthority());
            return readResponse(socket);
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
    public NetworkResponse post(String url, Bundle bodyParams)
            throws NetworkException {
        return post(url, null, bodyParams);
    }

    @Override
    public NetworkResponse post(String url, Bundle params, Bundle bodyParams)
            throws NetworkException {
        return post(url, params, bodyParams, null);
    }

    @Override
    public NetworkResponse post(String url, Bundle params, Bundle bodyParams,
            Bundle headers) throws NetworkException {
        String body = NetworkUtils.encodeParams(bodyParams);
        return postBody(url, params, body, headers);
    }

    /**
     * Like get, except that the body follows the headers with a UTF-8 byte Content-Length; params
     * still go into the URL as a query string.
     */
    @Override
    public NetworkResponse postBody(String url, Bundle params, String body,
            Bundle headers) throws NetworkException {
        try {
            URL urlInst = new URL(url);
            String host = urlInst.getHost();
            Socket socket = createSocket(host, urlInst.getPort());
            writeRequest(socket, HttpMethod.POST, url, params, body,
                    headers, urlInst.getAuthority());
            return readResponse(socket);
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
     * Writes a multipart/form-data body built from the files bundle, reporting progress through
     * listener, then reads the reply the same way get does.
     */
    @Override
    public NetworkResponse uploadMultipart(String url, Bundle params,
            Bundle files, Bundle extra, ProgressListener listener)
            throws NetworkException {
        try {
            URL urlInst = new URL(url);
            String host = urlInst.getHost();
            Socket socket = createSocket(host, urlInst.getPort());
            writeMultipartForm(socket, url, files, extra, host, listener);
            return readResponse(socket);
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
     * Builds the whole request in memory and writes it as one UTF-8 block. Caller headers come
     * first, then Host and the fixed headers. For POST, Content-Length counts the UTF-8 bytes of
     * body so it matches what is written; a body of a=1&b=2 gives 7.
     */
    private void writeRequest(Socket socket, HttpMethod method, String url,
            Bundle params, String body, Bundle headers, String host)
            throws NetworkException {
        String methodStr = "GET";
        String param = NetworkUtils.encodeParams(params);
        if (method == HttpMethod.GET) {
            methodStr = "GET";
            // Query params are sent for GET and POST, appended to the URL. For HEAD they are
            // encoded but not written.
            url = NetworkUtils.buildUrl(url, param);
        } else if (method == HttpMethod.POST) {
            methodStr = "POST";
            url = NetworkUtils.buildUrl(url, param);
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
            // The request line carries the full URL as given, query included, not just its path.
            outbuf.append(methodStr + " " + url + " HTTP/1.1\r\n");

            if (headers != null) {
                Set<String> keys = headers.keySet();
                for (String key : keys) {
                    // Written as name, colon, value with no space; each value is whatever
                    // getString returns for that key.
                    outbuf.append(key + ":" + headers.getString(key) + "\r\n");
                }
            }
            // host is the URL's host and port
            outbuf.append("Host:" + host + "\r\n");
            outbuf.append("Accept:*/*\r\n");
            outbuf.append("Accept_Language:zh-cn\r\n");
            outbuf.append("User-Agent:Mozilla/4.0(compatible;MSIE6.0;Windows NT5.0)\r\n");
            if (method == HttpMethod.POST) {
                outbuf.append("Content-Length: " + body.getBytes("UTF-8").length + "\r\n");
            } else if (method == HttpMethod.GET) {
                // Only GET advertises gzip or deflate.
                outbuf.append("Accept-Encoding:gzip,deflate\r\n");
            }
            outbuf.append("Content-Type: application/x-www-form-urlencoded\r\n");
            outbuf.append("Cache-Control: no-cache\r\n");
            // Asks the server to end the connection after this one reply, and each socket here
            // carries just one request.
            outbuf.append("Connection: close\r\n");
            outbuf.append("\r\n");

            if (method == HttpMethod.POST) {
                outbuf.append(body);
            }
            // The Content-Length byte count assumes this UTF-8 encoding of the whole buffer.
            byte[] outbytes = outbuf.toString().getBytes("UTF-8");
            out.write(outbytes);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
            throw new NetworkException("Socket IOException");
        }
    }

    /**
     * Reads only the status line and headers. The body stays unread in the LineReader, which the
     * response carries together with the socket for the caller to consume and close. A missing
     * status line or any status other than 200 closes the reader and throws; a 404, for example,
     * gives code 1 with status code 404 set on the exception.
     */
    private NetworkResponse readResponse(Socket socket)
            throws NetworkException {
        NetworkResponse ret = null;
        try {
            InputStream in = socket.getInputStream(); // 输入流
            int buffersize = 1024;
            LineReader bin = new LineReader();
            // 1024-byte read buffer over the socket stream.
            bin.init(in, buffersize);
            NetworkResponse.Builder builder = new NetworkResponse.Builder();

            String line = bin.readLine();
            if (line == null) {
                bin.close();
                throw new NetworkException("error parseStatusLine ");
            } else {
                StatusLine statusLine = ResponseParser.parseStatusLine(line);
                int errorCode = statusLine.getStatusCode();
                if (errorCode != 200) {
                    NetworkException exception = new NetworkException(
                            1, "Server error,Code:"
                                    + errorCode);
                    exception.setStatusCode(errorCode);
                    bin.close();
                    throw exception;
                }
                // The status message slot is filled with the protocol version taken from the
                // status line.
                builder.setStatusCode(errorCode).setStatusMessage(
                        statusLine.getProtocolVersion());
            }
            ret = builder.setHeaders(ResponseParser.parseHeaders(bin, 1024, buffersize))
                    .setStream(bin).setConnection(socket)
                    .build();
            return ret;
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
     * Returns two sums over existing files: [0] the part header bytes plus the CRLF after each
     * file, [1] the file content bytes. Only TYPE_FILE_NAME and GZIP_FILE_NAME entries that are
     * Bundles are read, and their values are file paths. Missing files are skipped here just as
     * writeFileParts skips them, which keeps the sums equal to what is sent. An empty bundle gives
     * {0, 0}.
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
        // The empty-filename template is measured once and reused for every file.
        byte[] ttt = minfo.toString().getBytes("UTF-8");
        long length = ttt.length;
        String name;
        Object obj;
        Bundle namevalue;
        for (String key : files.keySet()) { // 内容合计
            if ("TYPE_FILE_NAME".equals(key) || "GZIP_FILE_NAME".equals(key)) {
                obj = files.get(key);
                if (obj == null || !(obj instanceof Bundle)) {
                    continue;
                }
                namevalue = (Bundle) obj;
                for (String k : namevalue.keySet()) {
                    name = namevalue.getString(k);
                    File file = new File(name);
                    if (file.exists()) {
                        // The template is built with an empty filename, so adding the UTF-8 length
                        // of the name gives that file's header size; the CRLF after the content is
                        // added as well. It must match what writeFileParts writes byte for byte.
                        ccc[0] = ccc[0] + length + file.getName().getBytes("UTF-8").length + CRLF.length(); // 首部字节
                        ccc[1] = ccc[1] + file.length(); // 文件内容
                    }
                }
            }
        }
        return ccc;
    }

    /**
     * Writes one part per existing file, walking the same entries as computeMultipartLength:
     * header, content in 1024-byte reads, then CRLF. Progress is cumulative sent bytes over
     * totalSize, so a 2048-byte file read as two 1024-byte chunks reports 50 and then 100. When
     * every file is empty, no chunk is read, so the division is never reached.
     */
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
                        outputstream.write(fileinfo.toString().getBytes("UTF-8"));
                        FileInputStream fis = new FileInputStream(file);
                        fb = new byte[bufferSize];
                        int length = 0;
                        while ((length = fis.read(fb)) != -1) {
                            outputstream.write(fb, 0, length);

                            if (listener != null) {
                                sent += length;
                                // Progress counts bytes across all files, not per file.
                                listener.onProgress((sent * 100) / totalSize);
                            }

                        }
                        fis.close();
                        // This CRLF is the one computeMultipartLength adds for each file.
                        outputstream.writeBytes(CRLF);
                    }
                }
            }
        }
    }

    /**
     * Writes the request head, the file parts, the text parts and then the closing boundary, in
     * that order. Text fields come from encodeParams over the files bundle, so every key except
     * TYPE_FILE_NAME becomes a form field.
     */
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
                // An empty piece comes from an empty bundle, or from the trailing '&' that
                // encodeParams keeps when it wrote only one field.
                if (keyvalue.length() == 0) {
                    continue;
                }
                // Limit 2 keeps everything after the first '=' as the value; encodeParams writes
                // '=' after every key, so index 1 is present.
                String[] kvArray = keyvalue.split("=", 2);
                String k = kvArray[0];
                String v = kvArray[1];
                paramInfo.append(BOUNDARY_LINE);
                paramInfo.append("Content-Disposition:form-data;name=\"" + k
                        + "\";" + CRLF);
                paramInfo.append(CRLF);
                // encodeParams URL-encoded each value; decoding gives back the original text for
                // the part body.
                paramInfo.append(URLDecoder.decode(v, "UTF-8"));
                paramInfo.append(CRLF);
            }
            byte[] endbytes = BOUNDARY_END.toString().getBytes("UTF-8");
            byte[] pp = paramInfo.toString().getBytes("UTF-8");
            // Body length is file part headers, plus file bytes, plus text parts, plus closing
            // boundary. For one 2048-byte "a.jpg": the fixed template is 91 bytes, the name adds
            // 5 and the CRLF after the file 2, so fileParams is {98, 2048}; the closing boundary
            // adds 11.
            int contentlen = (int) (0 + fileParams[0] + fileParams[1]);
            contentlen += pp.length;
            contentlen += endbytes.length;
            // The Host header is a fixed name here; Content-Type names the same boundary the parts
            // use.
            StringBuffer sb = new StringBuffer("POST " + url + " HTTP/1.1\r\n")
                    .append("Host:api.weibo.cn\r\n")
                    .append("Content-Length: " + contentlen + CRLF)
                    .append("Content-Type: multipart/form-data; boundary="
                            + BOUNDARY + CRLF).append(CRLF);
            // writeBytes writes the low byte of each char, which is exact for the ASCII head and
            // the CRLF written through it.
            out = new DataOutputStream(socket.getOutputStream());
            out.writeBytes(sb.toString());
            // Progress is scaled against file content bytes only, fileParams[1].
            writeFileParts(out, files, fileParams[1], listener);
            out.write(pp);
            out.writeBytes(BOUNDARY_END);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the first byte array found in files as a raw POST body, with headers written as extra
     * header lines, then reads the reply the same way get does.
     */
    @Override
    public NetworkResponse uploadFiles(String url, Bundle params, Bundle files,
            Bundle headers, ProgressListener listener) throws NetworkException {
        try {
            URL urlInst = new URL(url);
            String host = urlInst.getHost();
            Socket socket = createSocket(host, urlInst.getPort());
            writeRawBody(socket, url, params, files, headers, host, listener);
            return readResponse(socket);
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
     * The head is encoded with the platform default charset, and the body then streams in
     * 1024-byte chunks with progress after each; 3000 bytes report 34, 68 and 100. An empty array
     * reads nothing, so no progress is reported and no division happens.
     */
    private void writeRawBody(Socket socket, String url, Bundle params,
            Bundle body, Bundle extra, String host, ProgressListener listener)
            throws NetworkException {
        OutputStream out;
        byte[] raw = findByteArray(body);
        try {
            out = socket.getOutputStream();
            StringBuffer outbuf = new StringBuffer();
            outbuf.append("POST " + url + " HTTP/1.1\r\n");
            outbuf.append("Host:" + host + "\r\n");
            outbuf.append("Content-Length: " + raw.length + CRLF);
            if (extra != null) {
                Set<String> keys = extra.keySet();

                for (String key : keys) {
                    outbuf.append(key + ":" + extra.getString(key) + "\r\n");
                }
            }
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
     * Returns the first non-null byte[] value met while walking the bundle's keys, or null when
     * the bundle is empty or holds none; values of other types are passed over.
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

    /**
     * Only queues the request; the selector thread opens its connection on its next connectPending
     * pass, which runs on every turn of its loop.
     */
    public void addRequest(NetworkRequest request) {
        tasks.add(request);
    }

    /**
     * Runs on the selector thread once the connection is up. UPLOAD and POST_STREAM have their own
     * writers. Other methods build a form-style request like writeRequest, using getFiles as extra
     * headers and getBody as the query string for GET or as the body for POST. All writes go
     * through the non-blocking channel and loop until every byte is taken.
     */
    private void sendRequest(SelectionKey key)
            throws IOException, NetworkException {
        StringBuffer sb = null;

        SocketChannel channel = (SocketChannel) key.channel();
        NetworkRequest request = (NetworkRequest) key.attachment();
        HttpMethod method = request.getMethod();
        if (method == HttpMethod.UPLOAD) {
            writeMultipart(channel, request);
        } else if (method == HttpMethod.POST_STREAM) {
            writePostBody(channel, request);
        } else {
            String urlStr = request.getUrl();
            URL url = new URL(urlStr);
            // host and port, as the Host header names them
            String host = url.getAuthority();

            String reqMethod;
            if (method == HttpMethod.GET) {
                reqMethod = "GET";
                // For GET, the body string becomes the query string.
                urlStr = NetworkUtils.buildUrl(urlStr, request.getBody());
            } else if (method == HttpMethod.POST) {
                reqMethod = "POST";
            } else if (method == HttpMethod.HEAD) {
                reqMethod = "HEAD";
            } else {
                throw new NetworkException("Socket not support method:" + "GET");
            }
            sb = new StringBuffer();
            sb.append(reqMethod + " " + urlStr + " HTTP/1.1\r\n");

            // On this path getFiles holds header name and value pairs.
            Bundle declareHeaders = request.getFiles();
            if (declareHeaders != null) {
                for (String headerKey : declareHeaders.keySet()) {
                    sb.append(headerKey + ":" + declareHeaders.getString(headerKey)
                            + "\r\n");
                }
            }
            sb.append("Host:" + host + "\r\n");
            sb.append("Accept:*/*\r\n");
            sb.append("Accept_Language:zh-cn\r\n");
            sb.append("User-Agent:Mozilla/4.0(compatible;MSIE6.0;Windows NT5.0)\r\n");
            if (method == HttpMethod.POST) {
                sb.append("Content-Length: " + request.getBody().length() + "\r\n");
            } else if (method == HttpMethod.GET) {
                sb.append("Accept-Encoding:gzip,deflate\r\n");
            }
            sb.append("Content-Type: application/x-www-form-urlencoded\r\n");
            sb.append("Cache-Control: no-cache\r\n");
            sb.append("Connection: close\r\n");
            sb.append("\r\n");

            if (method == HttpMethod.POST) {
                sb.append(request.getBody() + "\r\n ");
            }
            writeRaw(sb.toString(), channel);
        }
    }

    /**
     * Runs on a pool thread. Status line and headers are parsed from the channel through
     * ChannelInputStream with an 8192-byte reader buffer. The response keeps the key and the
     * unread body and is stored in the request's result holder. A missing status line or a non-200
     * status throws, and the pool task then stores null instead.
     */
    private void readResponse(SelectionKey key) throws Exception {
        String line;
        NetworkRequest request = (NetworkRequest) key.attachment();
        SocketChannel channel = (SocketChannel) key.channel();
        ChannelInputStream in = null;

        in = new ChannelInputStream(channel);
        LineReader lineReader = new LineReader();
        lineReader.init(in, BUFFER_SIZE * 4);
        NetworkResponse.Builder builder = new NetworkResponse.Builder();
        line = lineReader.readLine();
        if (line == null) {
            lineReader.close();
            throw new NetworkException("error parseStatusLine ");
        }
        StatusLine statusLine = ResponseParser.parseStatusLine(line);

        int statusCode = statusLine.getStatusCode();

        if (statusCode != 200) {
            NetworkException error = new NetworkException(1, "Server error,Code:" + statusCode);
            error.setStatusCode(statusCode);
            lineReader.close();
            throw error;
        } else {
            builder.setStatusCode(statusCode)
                    .setStatusMessage(statusLine.getProtocolVersion());
        }
        HashMap<String, String> headers = ResponseParser.parseHeaders(lineReader, 1024, 1024);
        builder.setHeaders(headers);
        builder.setStream(lineReader);
        builder.setConnection(key);//为了关闭channel
        NetworkResponse response = builder.build();

        request.getResultHolder().setResponse(response);
    }

    /**
     * Synchronized on the client. The network state is checked before the queue is touched: with
     * no signal it throws code 3, the queue stays intact, and the requests are retried on later
     * turns. The queue is copied and cleared under the list's lock, so requests added meanwhile
     * wait for the next pass. Each request gets its own channel; a failure for one stores null for
     * it and the rest go on.
     */
    private synchronized void connectPending() throws IOException, NetworkException {
        if (tasks.size() == 0) return;

        NetworkUtils.NetworkState nw = NetworkUtils.getNetworkState(context);
        if (nw == NetworkUtils.NetworkState.NOTHING) {
            throw new NetworkException(3, "nosignal");
        }
        NetworkUtils.ProxyInfo proxyConfig;
        InetSocketAddress socketAddress = null;
        Proxy proxy = null;
        if (nw == NetworkUtils.NetworkState.MOBILE) {
            proxyConfig = NetworkUtils.getProxyInfo(context);
            if (!TextUtils.isEmpty(proxyConfig.host)) {
                socketAddress = new InetSocketAddress(proxyConfig.host, proxyConfig.port);
                proxy = new Proxy(Proxy.Type.SOCKS, socketAddress);
            }
        }
        List<NetworkRequest> pending;
        synchronized (tasks) {
            pending = new ArrayList<NetworkRequest>(tasks);
            tasks.clear();
        }
        for (NetworkRequest request : pending) {
            try {
                String urlStr = request.getUrl();
                URL url = new URL(urlStr);
                String host = url.getHost();
                InetAddress address = InetAddress.getByName(host);

                SocketChannel channel = SocketChannel.open();
                // Set non-blocking before connect, so connect returns at once and completion is
                // reported later as OP_CONNECT.
                channel.configureBlocking(false);
                if (proxy == null) {
                    // The URL's port, 80 when the URL names none.
                    channel.connect(new InetSocketAddress(address.getHostName(), url.getPort() < 0 ? 80 : url.getPort()));
                } else {
                    // With a proxy configured, the channel connects to the proxy address.
                    channel.connect(socketAddress);
                }
                Socket socket = channel.socket();
                socket.setTrafficClass(0x12);
                socket.setPerformancePreferences(3, 2, 1);
                socket.setTcpNoDelay(false);
                channel.configureBlocking(false);
                // The request rides on the key as its attachment, which is how sendRequest and
                // readResponse find it.
                channel.register(selector, SelectionKey.OP_CONNECT, request);
            } catch (IOException e) {
                e.printStackTrace();
                // ends the caller's wait with no response
                request.getResultHolder().setResponse(null);
            }
        }
    }

    /**
     * Each turn opens the queued connections, then waits up to one second for events. A
     * connectable key finishes its connect, has its request written and switches to read interest;
     * a readable key goes to the pool. IO and network errors from a turn are printed, and the loop
     * goes on.
     */
    class SelectorThread extends Thread {
        @Override
        public void run() {
            int numKeys;
            // stopThread interrupts the thread, which ends the loop
            while (!isInterrupted()) {
                try {
                    connectPending();
                    // With no keys registered, the thread skips select and goes straight back to
                    // connectPending.
                    if (selector.keys().size() == 0) continue;
                    numKeys = selector.select(1000);
                    if (numKeys == 0) continue;
                    Set<SelectionKey> selectedKeys = selector.selectedKeys();
                    Iterator<SelectionKey> iterator = selectedKeys.iterator();
                    while (iterator.hasNext()) {
                        final SelectionKey key = iterator.next();
                        if (key.isConnectable()) {
                            SocketChannel sc = (SocketChannel) key.channel();

                            NetworkRequest request = (NetworkRequest) key.attachment();
                            try {
                                // true means the TCP connection is up; the whole request is then
                                // written before the key moves to read interest.
                                if (sc.finishConnect()) {
                                    sendRequest(key);
                                }
                            } catch (IOException ex) {
                                ex.printStackTrace();
                                // Removed here because the continue skips the removal at the end
                                // of the loop body.
                                iterator.remove();
                                // ends the caller's wait with no response
                                request.getResultHolder().setResponse(null);
                                sc.close();
                                continue;
                            }
                            key.interestOps(SelectionKey.OP_READ);//wait for the response next
                        } else if (key.isReadable()) {
                            // Cleared before the hand-off, so later selects do not dispatch the
                            // same key to a second pool thread while the first still reads.
                            key.interestOps(key.interestOps() & ~SelectionKey.OP_READ);
                            executor.execute(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        readResponse(key);
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                        // ends the caller's wait with no response
                                        ((NetworkRequest) key.attachment()).getResultHolder().setResponse(null);
                                    }
                                }
                            });
                        }
                        // Selected keys stay in the set until removed; without this the same key
                        // would be handled again after the next select.
                        iterator.remove();
                    }
                } catch (IOException ex) {
                    ex.printStackTrace();
                } catch (NetworkException ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    boolean paused = false;

    /**
     * Builds key=value pairs joined by '&', URL-encoding each value (through String.valueOf, so
     * null becomes null as text) but not the keys, and skipping TYPE_FILE_NAME. The trailing '&'
     * is cut only when the split yields two or more pieces: {a:1, b:2} gives a=1&b=2, a single
     * field gives a=1&, and an empty bundle gives an empty string.
     */
    public static String encodeParams(Bundle params) {
        StringBuffer buf = new StringBuffer();
        for (String key : params.keySet()) {
            if (!"TYPE_FILE_NAME".equals(key)) {
                try {
                    buf.append(key).append("=").append(URLEncoder.encode(String.valueOf(params.get(key)), "UTF-8"))
                            .append("&");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }
        String result = buf.toString();
        String[] strs = result.split("&");
        if (strs.length >= 2) {
            result = result.substring(0, result.length() - 1);
        }
        return result;
    }

    /**
     * Same sums as computeMultipartLength, for the channel path. writeFiles walks the same entries
     * and skips the same missing files, so {header plus CRLF bytes, content bytes} matches what it
     * writes.
     */
    private long[] measureFiles(Bundle params) throws UnsupportedEncodingException {
        StringBuffer sb = new StringBuffer();

        sb.append(BOUNDARY_LINE);
        sb.append("Content-Disposition:form-data;name=\"pic\";filename=\"" + "" + "\"" + CRLF);
        sb.append("Content-Type: image/jpeg" + CRLF);
        sb.append(CRLF);
        String boundary = sb.toString();
        byte[] bytes = boundary.getBytes("UTF-8");

        long [] r = new long[2];

        for (String key : params.keySet()) {
            if (!"TYPE_FILE_NAME".equals(key) && !"GZIP_FILE_NAME".equals(key)) {
                continue;
            }
            Object obj = params.get(key);
            if (obj == null || !(obj instanceof Bundle)) {
                continue;
            }
            Bundle subParams = (Bundle) obj;
            for (String objKey : subParams.keySet()) {
                File file = new File(subParams.getString(objKey));
                if (file.exists()) {
                    r[0] += (bytes.length + file.getName().getBytes("UTF-8").length + CRLF.length());
                    r[1] += file.length();
                }
            }
        }
        return r;
    }

    /**
     * Streams each file through the shared buffer: the header goes out through writeRaw, then the
     * loop reads, flips, drains and clears, and a CRLF follows. Progress is cumulative bytes over
     * total, so a 2048-byte file fills the buffer in one read and reports 100.
     */
    private void writeFiles(SocketChannel channel, Bundle params, long total, ProgressListener listener) throws IOException {
        //write files

        long have = 0L;

        for (String key : params.keySet()) {
            if (!"TYPE_FILE_NAME".equals(key) && !"GZIP_FILE_NAME".equals(key)) {
                continue;
            }
            Object obj = params.get(key);
            if (obj == null || !(obj instanceof Bundle)) {
                continue;
            }
            Bundle subParams = (Bundle) obj;
            for (String objKey : subParams.keySet()) {
                StringBuffer sb = new StringBuffer();
                File file = new File(subParams.getString(objKey));
                if (file.exists()) {
                    sb.append(BOUNDARY_LINE);
                    sb.append("Content-Disposition:form-data;name=" + "\"pic\";");
                    sb.append("filename=" + "\"" + file.getName() + "\"" + CRLF);
                    sb.append("Content-Type: image/jpeg" + CRLF);
                    sb.append(CRLF);
                    writeRaw(sb.toString(), channel);

                    buffer.clear();
                    FileInputStream in = new FileInputStream(file);
                    try {
                        FileChannel fileChannel = in.getChannel();
                        long len;
                        while ((len = fileChannel.read(buffer)) != -1) {
                            // flip turns the filled buffer into a readable one whose limit is the
                            // bytes just read.
                            buffer.flip();
                            // A non-blocking write may take only part of the buffer, so it repeats
                            // until nothing remains.
                            while (buffer.hasRemaining()) {
                                channel.write(buffer);
                            }
                            if (listener != null) {
                                have += len;
                                listener.onProgress(100 * have / total);
                            }
                            // clear resets position and limit so the next read fills the whole
                            // buffer again.
                            buffer.clear();
                        }
                    } finally {
                        in.close();
                    }
                    writeRaw(CRLF, channel);
                }
            }
        }

    }

    /**
     * Header lines come from getFiles, and Host is the bare host without any port. The body is the
     * first value in getParams when that value is a byte array, with progress reported as 0 before
     * it and 100 after; a CRLF is written last.
     */
    private void writePostBody(SocketChannel channel, NetworkRequest request) throws IOException {

        String reqMethod;
        String url = request.getUrl();
        URL WBUrl = new URL(url);
        String host = WBUrl.getHost();

        reqMethod = "POST";
        StringBuffer sb = new StringBuffer();
        sb.append(reqMethod + " " + url + " HTTP/1.1\r\n");

        Bundle headers = request.getFiles();
        if (headers != null) {
            for (String headerKey : headers.keySet()) {
                sb.append(headerKey + ":" + headers.getString(headerKey) + "\r\n");
            }
        }
        sb.append("Host:" + host + "\r\n");
        sb.append("Content-Length: " + request.getBody().length() + "\r\n");
        sb.append("\r\n");

        writeRaw(sb.toString(), channel);

        Bundle params = request.getParams();
        ProgressListener listener = request.getListener();
        if (!params.isEmpty()) {

            Iterator<String> iterable = params.keySet().iterator();
            // Only the first key's value is examined.
            if (iterable.hasNext()) {
                Object obj = params.get(iterable.next());
                if (obj != null && obj instanceof byte[]) {
                    ByteBuffer bbs = ByteBuffer.wrap((byte[]) obj);
                    if(listener!=null){
                        listener.onProgress(0);
                    }
                    while (bbs.hasRemaining()) {
                        channel.write(bbs);
                    }
                    if(listener!=null){
                        listener.onProgress(100);
                    }
                }

            }
        }
        writeRaw(CRLF, channel);
    }

    /**
     * Same layout as writeMultipartForm, written to a channel: head, file parts, text parts,
     * closing line. Content-Length is the measureFiles sums plus the text part bytes plus the
     * 11-byte closing line.
     */
    private void writeMultipart(SocketChannel channel, NetworkRequest request) {
        try {
            String reqMethod;
            Bundle params = request.getParams();
            long[] totals = measureFiles(params);

            String encodedParams = encodeParams(params);
            StringBuffer sb = new StringBuffer();
            String[] args = encodedParams.split("&");
            for (String str : args) {
                if (str.length() == 0) {
                    continue;
                }
                String[] keyValue = str.split("=", 2);

                sb.append(BOUNDARY_LINE);
                sb.append("Content-Disposition:form-data;name=\"" + keyValue[0] + "\";" + CRLF);
                sb.append(CRLF);
                sb.append(URLDecoder.decode(keyValue[1], "UTF-8"));
                sb.append(CRLF);
            }
            int total = 0;
            total += totals[0];
            total += totals[1];

            // A text field a=1 adds 9 bytes for the boundary line, 41 for its disposition line, 2
            // for the blank line, 1 for the value and 2 for its CRLF, 55 in all.
            total += sb.toString().getBytes("UTF-8").length;
            total += CLOSING_BOUNDARY_LINE.getBytes("UTF-8").length;

            reqMethod = "POST";
            StringBuffer httpHead = new StringBuffer();
            httpHead.append(reqMethod + " " + request.getUrl() + " HTTP/1.1\r\n");

            httpHead.append("Host:api.weibo.cn\r\n");
            httpHead.append("Content-Length: " + total + "\r\n");
            httpHead.append("Content-Type: multipart/form-data; boundary=" + BOUNDARY + "\r\n");
            httpHead.append(CRLF);

            writeRaw(httpHead.toString(), channel);
            // Progress is scaled against file content bytes only, totals[1].
            writeFiles(channel, params, totals[1], request.getListener());

            writeRaw(sb.toString(), channel);

            writeRaw(CLOSING_BOUNDARY_LINE, channel);

        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    private void writeRaw(String str, SocketChannel channel) throws IOException {
        // wrapped rather than copied into the fixed-size buffer, which long text would overflow
        ByteBuffer data = ByteBuffer.wrap(str.getBytes());
        // Encoded with the platform default charset; the loop repeats because a non-blocking
        // channel may accept only part of the data in one write.
        while (data.hasRemaining()) {
            channel.write(data);
        }
    }
}
