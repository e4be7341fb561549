/*
 * Sends HTTP requests over non-blocking socket channels from one selector thread, writing each
 * request by hand and parsing the reply. Callers queue a NetworkRequest with addRequest; each loop
 * pass drains that queue, opens a channel per request and registers it for OP_CONNECT with the
 * request attached. When the connect completes, sendRequest writes a plain GET/POST/HEAD, a
 * raw-byte POST or a multipart upload, and the key switches to OP_READ. When it becomes readable,
 * readResponse runs on a five-thread pool, parses the status line and headers and passes a
 * NetworkResponse to the request's response holder.
 */
package com.brinevia.geekacademy.component.network;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.brinevia.geekacademy.component.debug.JkLogger;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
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

class NetworkThread {
    final static String TAG = NetworkThread.class.getSimpleName();
    private final static String DASHES = "--";
    private final static String BOUNDARY = "weibo"; // Content-Type中的
    private final static String CRLF = "\r\n";
    /**
     * Every multipart part starts with "--" + boundary + CRLF and the body ends with "--" +
     * boundary + "--" + CRLF, matching the boundary named in the multipart Content-Type header.
     */
    private final static String BOUNDARY_START = DASHES + BOUNDARY
            + CRLF;
    private final static String BOUNDARY_END = DASHES + BOUNDARY
            + DASHES + CRLF;
    boolean started = false;
    /**
     * Sets both the buffer's capacity and writeString's chunk size; a chunk larger than the
     * capacity would overflow put().
     */
    private final int BUFFER_SIZE = 2 * 1024;
    private static NetworkThread instance;
    private List<NetworkRequest> pendingRequests;
    private Selector selector;
    private ExecutorService threadPool;
    /**
     * Used by writeString and writeFiles. Both run only on the selector thread, through
     * sendRequest, and each clears the buffer before filling it.
     */
    private ByteBuffer buffer;
    private SelectorThread selectorThread;
    private Context context;

    private NetworkThread(Context context) {
        // Keeps the application context, so the long-lived singleton holds no reference to a
        // shorter-lived context.
        this.context = context.getApplicationContext();
        buffer = ByteBuffer.allocate(BUFFER_SIZE);
        threadPool = Executors.newFixedThreadPool(5);
        try {
            selector = Selector.open();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Synchronized because callers add from their own threads while the selector thread
        // takes requests off the list.
        pendingRequests = Collections.synchronizedList(new ArrayList<NetworkRequest>());
        // The loop starts here, so it is already running when getInstance returns.
        selectorThread = new SelectorThread();
        selectorThread.start();
    }

    public void startThread() {
        if (null == selectorThread)
            selectorThread = new SelectorThread();
        if (!selectorThread.isAlive()) {
            selectorThread.start();
        }
    }

    public void stopThread() {
        if (null != selectorThread) {
            if (selectorThread.isAlive()) {
                selectorThread.interrupt();
            }
        }
    }

    public static NetworkThread getInstance(Context context) {

        // Double-checked creation means only the context from the first call is used; contexts
        // passed later are ignored.
        if (instance == null) {
            synchronized (NetworkThread.class) {
                if (instance == null)
                    instance = new NetworkThread(context);
            }

        }
        return instance;
    }





    /**
     * The request waits until the next loop pass. When channels are registered, that pass can be
     * delayed by up to the 1000 ms select timeout, since adding does not wake the selector.
     */
    public void addRequest(NetworkRequest request) {
        pendingRequests.add(request);
    }

    /**
     * Called on the selector thread once finishConnect succeeds; the request comes from the key's
     * attachment set at registration.
     */
    private void sendRequest(SelectionKey key) throws IOException, NetworkException {
        SocketChannel channel = (SocketChannel) key.channel();
        NetworkRequest request = (NetworkRequest) key.attachment();
        HttpMethod method = request.getMethod();
        if (method == HttpMethod.UPLOAD) {
            writeMultipart(channel, request); //上传图片
        } else if (method == HttpMethod.POST_STREAM) {
            writePost(channel, request); //post提交
        } else {
            String url = request.getUrl();
            URL urlToRequest = new URL(url);
            // Holds the URL's host, without its port, for the Host header.
            final String path = urlToRequest.getHost();
            final String method_s;
            if (method == HttpMethod.GET) {
                method_s = "GET";
                // For GET the request body is moved into the query string, so no body follows the
                // headers.
                url = NetworkUtils.appendQueryString(url, request.getBody());
            } else if (method == HttpMethod.POST) {
                method_s = "POST";
            } else if (method == HttpMethod.HEAD) {
                method_s = "HEAD";
            } else {
                throw new NetworkException("Socket not support method:" + method);
            }
            StringBuffer buff = new StringBuffer();
            // The request line carries the whole URL rather than only the path, the form a proxy
            // needs when the channel leads to the APN proxy.
            buff.append(method_s + " " + url + " HTTP/1.1\r\n");
            Bundle headers = request.getHeaders();
            if (null != headers) {
                for (String name : headers.keySet()) {
                    buff.append(name + ":" + headers.getString(name) + "\r\n");
                }
            }
            buff.append("Host:" + path + "\r\n");
            buff.append("Accept:*/*\r\n");
            buff.append("Accept_Language:zh-cn\r\n");
            buff.append("User-Agent:Mozilla/4.0(compatible;MSIE6.0;Windows NT5.0)\r\n");
            if (method == HttpMethod.POST) {
                // Counts the body's characters, which match its bytes only for single-byte text.
                buff.append("Content-Length: " + request.getBody().length() + "\r\n");
            } else if (method == HttpMethod.GET) {
                buff.append("Accept-Encoding:gzip,deflate\r\n");
            }
            buff.append("Content-Type: application/x-www-form-urlencoded\r\n");
            buff.append("Cache-Control: no-cache\r\n");
            // Asks the server to close after replying, so the body stream ends where the
            // connection ends.
            buff.append("Connection: close\r\n");
            buff.append("\r\n");
            if (method == HttpMethod.POST) {
                buff.append(request.getBody() + "\r\n ");
            }
            writeString(buff.toString(), channel);
        }
    }

    /**
     * Runs on a pool thread, started after the selector stopped watching this key for reads.
     */
    private void readResponse(SelectionKey key) throws Exception {
        NetworkRequest request = (NetworkRequest) key.attachment();
        SocketChannel channel = (SocketChannel) key.channel();
        ChannelInputStream is = new ChannelInputStream(channel);
        // The 8 KB LineReader sits over the channel stream and keeps serving the body after the
        // header lines are consumed.
        com.brinevia.platform.network.LineReader mInBuffer = new com.brinevia.platform.network.LineReader();

        mInBuffer.init(is, 8 * 1024);
        NetworkResponse.Builder nr = new NetworkResponse.Builder();
        String statusLineStr = mInBuffer.readLine();
        StatusLine statusLine = null;
        // A null line means the stream ended before any status line arrived.
        if (statusLineStr != null) {
            statusLine = HttpMessageParser.parseStatusLine(statusLineStr);
        } else {
            mInBuffer.close();
            throw new NetworkException("error parseStatusLine ");
        }
        int mStatusCode = statusLine.getStatusCode();
        // Any code other than 200 is rejected, including other 2xx codes and redirects. For
        // example, 404 throws NetworkException(1, "Server error,Code:404") carrying 404, and the
        // pool task then gives the holder a null response.
        if (mStatusCode != 200) {
            NetworkException ne = new NetworkException(1, "Server error,Code:" + mStatusCode);
            ne.setStatusCode(mStatusCode);
            mInBuffer.close();
            throw ne;
        } else {
            // The builder's url field receives the protocol version string from the status line.
            nr.setStatusCode(mStatusCode).setUrl(statusLine.getProtocolVersion());
        }
        HashMap<String, String> headers = HttpMessageParser.parseHeaders(mInBuffer, 1024, 1024);
        // The LineReader itself becomes the body stream and the SelectionKey becomes the
        // connection object.
        NetworkResponse mNetworkResponse = nr.setHeaders(headers).setContent(mInBuffer).setConnection(key).build();
        request.getResponseHolder().setResponse(mNetworkResponse);
    }

    /**
     * Runs on the selector thread at the start of every loop pass. An empty queue returns before
     * any network check. With no network it throws before taking any request, so the requests stay queued for
     * the next pass.
     */
    synchronized private void processPendingRequests() throws IOException, NetworkException {
        if (pendingRequests.size() == 0) {
            return;
        }
        NetworkUtils.NetworkState state = NetworkUtils.getNetworkState(context);
        if (state == NetworkUtils.NetworkState.NOTHING) {
            throw new NetworkException(3, "nosignal");
        }
        // A proxy is used only on a mobile network whose APN names a proxy host; otherwise both
        // values stay null.
        Proxy proxy = null;
        InetSocketAddress sockaddr = null;
        if (state == NetworkUtils.NetworkState.MOBILE) {
            NetworkUtils.ApnInfo apnInfo = NetworkUtils.getApnInfo(context);
            if (!TextUtils.isEmpty(apnInfo.proxyHost)) {
                sockaddr = new InetSocketAddress(apnInfo.proxyHost, apnInfo.proxyPort);
                // The Proxy object only marks that a proxy is in use; the channel connects
                // straight to sockaddr.
                proxy = new Proxy(Proxy.Type.SOCKS, sockaddr);
            }
        }
        while (!pendingRequests.isEmpty()) {
            // Requests are taken oldest first. Once removed, a request whose lookup or connect
            // throws is gone from the queue, and the exception ends this pass.
            NetworkRequest request = pendingRequests.remove(0);
            String url = request.getUrl();
            URL urlToRequest = new URL(url);
            // The DNS lookup blocks the selector thread until it resolves.
            final InetAddress host = InetAddress.getByName(urlToRequest.getHost());
            SocketChannel channel = null;
            channel = SocketChannel.open();
            channel.configureBlocking(false);
            if (proxy == null) {
                // The URL's port is ignored: direct connections always go to port 80.
                channel.connect(new InetSocketAddress(host.getHostName(), 80));
            } else {
                channel.connect(sockaddr);
            }
            Socket socket2 = channel.socket();
            socket2.setTrafficClass(0x12);
            // Ranks connection time above latency and latency above bandwidth;
            // setTcpNoDelay(false) keeps Nagle's algorithm on.
            socket2.setPerformancePreferences(3, 2, 1);
            socket2.setTcpNoDelay(false);
            channel.configureBlocking(false);
            // Registering on the selector thread between selects keeps register from blocking on a
            // select in progress. The attachment is what sendRequest and readResponse read back.
            channel.register(selector, SelectionKey.OP_CONNECT, request);
        }
    }

    /**
     * Returns {part-header and trailing CRLF bytes, file bytes} over every existing file in the TYPE_FILE_NAME or
     * GZIP_FILE_NAME bundles. Example: a header of H bytes and one file "a.jpg" of 1000 bytes
     * gives {H+5+2, 1000}. Missing files are skipped here just as in writeFiles.
     */
    private long[] calculateFileSizes(Bundle params) throws UnsupportedEncodingException {
        // 处理文件部分
        StringBuffer fileParamsBuffer = new StringBuffer();
        // The template uses an empty filename, so its byte length leaves out the name, which is
        // added per file below.
        fileParamsBuffer.append(BOUNDARY_START)
                .append("Content-Disposition:form-data;name=\"pic\";")
                .append("filename=\"" + "" + "\"")
                .append(CRLF).append("Content-Type: image/jpeg").append(CRLF).append(CRLF);
        long[] sizes = new long[2];

        // 单个文件部分的头部长度（不含文件名）
        long totalSize = fileParamsBuffer.toString().getBytes("UTF-8").length;
        for (String key : params.keySet()) {
            // Only the two file-bundle keys contribute, the same keys writeFiles streams.
            if (!"TYPE_FILE_NAME".equals(key) && !"GZIP_FILE_NAME".equals(key))
                continue;
            Object fileObj = params.get(key);
            if (fileObj instanceof Bundle) {

                Bundle filesBundle = (Bundle) fileObj;
                for (String key1 : filesBundle.keySet()) {
                    File file = new File(filesBundle.getString(key1));
                    if (!file.exists()) continue;

                    sizes[0] += totalSize + file.getName().getBytes("UTF-8").length
                            + CRLF.getBytes("UTF-8").length;
                    sizes[1] += file.length();
                }
            }
        }
        return sizes;
    }

    /**
     * Must visit the same keys and files, and skip the same missing files, as calculateFileSizes.
     * Otherwise the bytes written no longer match the Content-Length already sent.
     */
    private void writeFiles(SocketChannel channel, final Bundle params, long totalSize, ProgressListener l) throws IOException {
        long size = 0;
        for (String key : params.keySet()) {
            if (!"TYPE_FILE_NAME".equals(key) && !"GZIP_FILE_NAME".equals(key))
                continue;
            Object valueObj = params.get(key);
            if (valueObj instanceof Bundle) {
                Bundle filesBundle = (Bundle) valueObj;
                for (String key1 : filesBundle.keySet()) {
                    StringBuffer filesBuffer = new StringBuffer();
                    File file = new File(filesBundle.getString(key1));
                    if (!file.exists()) continue;
                    filesBuffer.append(BOUNDARY_START)
                            .append("Content-Disposition:form-data;name=")
                            .append("\"pic\";")
                            .append("filename=").append("\"" + file.getName() + "\"")
                            .append(CRLF).append("Content-Type: image/jpeg").append(CRLF).append(CRLF);
                    writeString(filesBuffer.toString(), channel);
                    // writeString leaves the shared buffer flipped, so it is cleared before file
                    // data is read into it.
                    buffer.clear();
                    FileInputStream fis = new FileInputStream(file);
                    FileChannel fileChannel = fis.getChannel();
                    //While there are bytes to be read from the file
                    while (true) {
                        //Read data from file into ByteBuffer
                        long read = fileChannel.read(buffer);
                        if (read == -1) {
                            break;
                        }
                        buffer.flip();
                        // A non-blocking write may accept only part of the buffer, so writing
                        // repeats until it is drained.
                        while (buffer.hasRemaining()) {
                            channel.write(buffer);
                        }
                        if (l != null) {
                            size += read;
                            // totalSize is the sum of file bytes only. With two 2048-byte files
                            // (4096 in all), the first full read reports 2048*100/4096 = 50.
                            l.onProgress((size * 100) / totalSize);
                        }

                        buffer.clear();
                    }
                    // The CRLF that closes each part is the one counted in sizes[0].
                    writeString(CRLF, channel);
                }
            }
        }
    }

    /**
     * Values are URL-encoded in UTF-8 so an "&" or "=" inside them cannot break the later split.
     * For {a:1, b:2} the built string "a=1&b=2&" has two pairs and loses its last "&".
     */
    public static String buildQueryString(Bundle params) {
        StringBuffer sb = new StringBuffer();
        for (String key : params.keySet()) {
            if ("TYPE_FILE_NAME".equals(key)) {
                continue;
            }
            try {
                sb.append(key).append("=")
                        .append(URLEncoder.encode(String.valueOf(params.get(key)), "UTF-8"))
                        .append("&");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        String explict = sb.toString();
        String[] pairs = explict.split("&");
        // A single pair keeps its trailing "&"; split("&") in writeMultipart drops the trailing
        // empty piece anyway. An empty bundle yields "".
        if (pairs.length >= 2) {
            explict = explict.substring(0, explict.length() - 1);
        }
        return explict;
    }

    /**
     * Only the first value in the bundle's iteration order counts; it gives a length only when it
     * is a byte array, otherwise 0.
     */
    private static int postPayloadLength(Bundle params) {
        if (!params.isEmpty()) {
            Object obj = params.get(params.keySet().iterator().next());
            if (obj instanceof byte[]) {
                return ((byte[]) obj).length;
            }
        }
        return 0;
    }

    private void writePost(SocketChannel channel, NetworkRequest request) throws IOException {
        String url = request.getUrl();
        URL urlToRequest = new URL(url);
        final String path = urlToRequest.getHost();
        StringBuffer buff = new StringBuffer();
        buff.append("POST " + url + " HTTP/1.1\r\n");
        Bundle headers = request.getHeaders();
        if (null != headers) {
            for (String name : headers.keySet()) {
                buff.append(name + ":" + headers.getString(name) + "\r\n");
            }
        }
        buff.append("Host:" + path + "\r\n");
        // Uses the same first entry that is written below, so the header matches the payload as
        // long as the bundle is unchanged in between.
        buff.append("Content-Length: " + postPayloadLength(request.getParams()) + "\r\n");
        buff.append("\r\n");
        // 将header写入Socket中
        writeString(buff.toString(), channel);
        Bundle mParams = request.getParams();
        ProgressListener mListener = request.getListener();
        if (!mParams.isEmpty()) {
            Iterator<String> it = mParams.keySet().iterator();
            if (it.hasNext()) {
                Object obj = mParams.get(it.next());
                if (obj != null && obj instanceof byte[]) {
                    ByteBuffer buffer = ByteBuffer.wrap((byte[]) obj);
                    if (mListener != null) {
                        // The array goes out in one drain loop, so progress is reported only as 0
                        // and 100.
                        mListener.onProgress(0.0F);
                    }
                    while (buffer.hasRemaining()) {
                        channel.write(buffer);
                    }
                    if (mListener != null) {
                        mListener.onProgress(100.0F);
                    }
                }
            }
        }
        writeString(CRLF, channel);
    }

    private void writeMultipart(SocketChannel channel, NetworkRequest request) {
        try {
            Bundle mParams = request.getParams();
            long[] sizes = calculateFileSizes(mParams);
            int contentLength = 0;
            // Content-Length = part headers with file names + file bytes + text parts + end
            // boundary, in the order they are written below.
            contentLength += sizes[0];
            contentLength += sizes[1];
            String params = buildQueryString(mParams);
            // 处理字符串文件部分
            StringBuffer parsBuffer = new StringBuffer();
            String[] pairs = params.split("&");
            for (String pair : pairs) {
                if (pair.length() == 0)
                    continue;
                String[] str = pair.split("=", 2);
                parsBuffer.append(BOUNDARY_START)
                        .append("Content-Disposition:form-data;name=\"" + str[0] + "\";").append(CRLF)
                        .append(CRLF).append(URLDecoder.decode(str[1], "UTF-8")).append(CRLF);
            }
            contentLength += parsBuffer.toString().getBytes("UTF-8").length;
            contentLength += BOUNDARY_END.toString().getBytes("UTF-8").length;
            StringBuffer buff = new StringBuffer();
            buff.append("POST " + request.getUrl() + " HTTP/1.1\r\n");
            // The Host header is fixed and does not follow the request URL.
            buff.append("Host:api.weibo.cn\r\n");
            buff.append("Content-Length: " + contentLength + "\r\n");
            buff.append("Content-Type: multipart/form-data; boundary=" + BOUNDARY
                    + CRLF);
            buff.append(CRLF);
            // 将header写入Socket中
            writeString(buff.toString(), channel);
            //写入文件
            writeFiles(channel, mParams, sizes[1], request.getListener());

            //写入非文件
            writeString(parsBuffer.toString(), channel);
            // 将结束标示符写入Socket中
            writeString(BOUNDARY_END, channel);
        } catch (IOException e) {
            // Errors are only printed, so the selector still switches the key to OP_READ after a
            // failed upload.
            e.printStackTrace();
        }
    }

    /**
     * 将内容写入Socket中
     *
     * @param content
     * @throws IOException
     */
    private void writeString(String content, SocketChannel channel) throws IOException {
        // Sends the text in BUFFER_SIZE chunks through the shared buffer. A 5000-byte string goes
        // out as 2048, 2048 and 904 bytes.
        buffer.clear();
        // Encodes with the platform default charset.
        byte[] bytes = content.getBytes();
        for (int off = 0; off < bytes.length; off += BUFFER_SIZE) {
            buffer.clear();
            buffer.put(bytes, off, Math.min(BUFFER_SIZE, bytes.length - off));
            buffer.flip();
            while (buffer.hasRemaining()) {
                channel.write(buffer);
            }
        }
    }

    /**
     * Each pass handles the pending queue, then waits up to a second for ready channels and
     * handles each connect or read event.
     */
    class SelectorThread extends Thread {
        @Override
        public void run() {
            while (true) {
                try {
                    processPendingRequests(); //process
                    // With nothing registered, the loop goes straight back to the queue without
                    // selecting.
                    if (selector.keys().size() == 0)
                        continue;
                    int num = selector.select(1000);
                    if (num != 0) {
                        Set<SelectionKey> keys = selector.selectedKeys();
                        Iterator<SelectionKey> it = keys.iterator();
                        while (it.hasNext()) {
                            final SelectionKey key = it.next();
                            if (key.isConnectable()) {
                                SocketChannel channel = (SocketChannel) key.channel();
                                NetworkRequest request = (NetworkRequest) key.attachment();
                                // Even when the connect is not finished, the key is still moved to
                                // OP_READ below.
                                if (channel.finishConnect()) {
                                    sendRequest(key);
                                } else {
                                    JkLogger.log(com.brinevia.geekacademy.component.debug.Enum.Developer.TIANXI,
                                            com.brinevia.geekacademy.component.debug.Enum.Module.NET,
                                            request.getResponseHolder() + ":Connectable but not finishConnect");
                                }
                                key.interestOps(SelectionKey.OP_READ);
                            } else if (key.isReadable()) {
                                // Clearing OP_READ before handing off keeps later selects from
                                // dispatching the same key again while a pool thread reads it.
                                key.interestOps(key.interestOps() & ~SelectionKey.OP_READ);
                                threadPool.execute(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            readResponse(key);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            // ends the caller's wait with no response
                                            ((NetworkRequest) key.attachment()).getResponseHolder().setResponse(null);
                                        }
                                    }
                                });
                            }
                            // The selected-key set is not emptied by select, so a key left in it
                            // would be reported again.
                            it.remove();

                        }
                    }
                } catch (IOException e) {
                    // IO and network errors from a pass are printed and the loop carries on with
                    // the next pass.
                    e.printStackTrace();
                } catch (NetworkException e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
