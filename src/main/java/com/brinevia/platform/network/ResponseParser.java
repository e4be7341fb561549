/*
 * Static helpers for reading a raw HTTP response head, beside the parse contract that turns a
 * NetworkResponse into a result.
 */
package com.brinevia.platform.network;

import java.io.IOException;
import java.util.HashMap;

/**
 * @description: 返回解析类
 * 
 */
interface ResponseParser<T> {
    T parse(NetworkResponse response, ProgressListener listener) throws NetworkException;

    /**
     * "HTTP/1.1 200 OK" -> (HTTP/1.1, 200)
     */
    static StatusLine parseStatusLine(String line) {
        String[] parts = line.split(" ");
        // Fewer than two space-separated parts throws ArrayIndexOutOfBoundsException. A
        // non-numeric second part, including the empty part left by a double space, throws
        // NumberFormatException.
        return new StatusLine(parts[0], Integer.parseInt(parts[1]));
    }

    /**
     * Reads header lines up to the empty line; a line starting with space or tab continues the
     * previous header. Limits of 0 or less mean no limit.
     */
    static HashMap<String, String> parseHeaders(LineReader reader, int maxHeaderCount, int maxLineLength)
            throws IOException {
        HashMap<String, String> headers = new HashMap<String, String>();
        String previous = null;
        String line;
        while ((line = reader.readLine()) != null && line.length() > 0) {
            if ((line.charAt(0) == ' ' || line.charAt(0) == '\t') && previous != null) {
                // The folded line is rebuilt as "name:value" and parsed like any other line, so
                // the length limit applies to the joined result. "X-A: one" followed by "  two"
                // stores "one two" under X-A.
                line = headers.remove(previous) + " " + line.trim();
                line = previous + ":" + line;
            }
            if (maxLineLength > 0 && line.length() > maxLineLength) {
                throw new IOException("Maximum line length limit exceeded");
            }
            int pos = line.indexOf(':');
            if (pos <= 0) {
                throw new IOException("Invalid header: " + line);
            }
            previous = line.substring(0, pos).trim();
            headers.put(previous, line.substring(pos + 1).trim());
            // The check runs after storing, so with a limit of 3 the third distinct header throws.
            // A repeated name replaces the earlier value and does not grow the count.
            if (maxHeaderCount > 0 && headers.size() >= maxHeaderCount) {
                throw new IOException("Maximum header count exceeded");
            }
        }
        return headers;
    }
}
