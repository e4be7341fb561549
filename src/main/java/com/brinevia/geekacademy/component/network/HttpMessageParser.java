package com.brinevia.geekacademy.component.network;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.util.CharArrayBuffer;

/**
 * Parses header blocks and status lines, using HttpCore's CharArrayBuffer.
 */
class HttpMessageParser {

    /**
     * Parses a list of HTTP headers from the given line reader.
     *
     * @param httpLineReader the reader to read the header lines from.
     * @param maxHeaderCount maximum number of headers, no limit if 0 or less.
     * @param maxLineLength maximum length of a folded header line, no limit if 0 or less.
     * @return map of the parsed header names and values.
     * @throws Exception if a header is invalid, a limit is exceeded or an I/O error occurs.
     */
    public static HashMap<String, String> parseHeaders(
            com.brinevia.platform.network.LineReader httpLineReader, int maxHeaderCount,
            int maxLineLength) throws Exception {
        if (httpLineReader == null) {
            throw new IllegalArgumentException(
                    "Session input buffer may not be null");
        }

        ArrayList<CharArrayBuffer> headerBufList = new ArrayList<CharArrayBuffer>();

        CharArrayBuffer previous = null;
        CharArrayBuffer current = null;
        while (true) {
            if (current == null) {
                current = new CharArrayBuffer(64);
            } else {
                current.clear();
            }

            // A read of -1 or an empty line ends the header block.
            int readLen = httpLineReader.readLineInto(current);

            if (readLen == -1 || current.length() < 1) {
                break;
            }
            // A line starting with space or tab continues the previous header: its leading
            // whitespace is dropped and one space joins it, so "X-A: 1" then "\t 2" gives "X-A: 1
            // 2". Such a line before any header is kept as its own header.
            if ((current.charAt(0) == ' ' || current.charAt(0) == '\t')
                    && previous != null) {
                // continuation line
                int i = 0;
                while (i < current.length()) {
                    char ch = current.charAt(i);
                    if (ch != ' ' && ch != '\t') {
                        break;
                    }
                    i++;
                }
                // The limit counts the joining space and the whole folded result.
                if (maxLineLength > 0
                        && previous.length() + 1 + current.length() - i > maxLineLength) {
                    throw new IOException("Maximum line length limit exceeded");
                }
                previous.append(' ');
                previous.append(current, i, current.length() - i);
            } else {
                headerBufList.add(current);
                previous = current;
                current = null;
            }
            // Checked after every line, continuations included, so with a limit of 3 the third
            // header already throws.
            if (maxHeaderCount > 0 && headerBufList.size() >= maxHeaderCount) {
                throw new IOException("Maximum header count exceeded");
            }
        }

        HashMap<String, String> headers = new HashMap<String, String>(headerBufList.size());
        for (int i = 0; i < headerBufList.size(); i++) {
            // 解析Header
            CharArrayBuffer buffer = headerBufList.get(i);
            if (buffer == null) {
                throw new IllegalArgumentException(
                        "Char array buffer may not be null");
            }
            // Splits at the first colon, so values may contain colons: "X-T: a:b" gives the value
            // "a:b".
            int pos = buffer.indexOf(':');
            if (pos == -1) {
                throw new Exception(
                        "Invalid header: "
                                + buffer.toString());
            }

            String name = buffer.substringTrimmed(0, pos);
            if (name.length() == 0) {
                throw new Exception(
                        "Invalid header: "
                                + buffer.toString());
            }

            // Duplicate names keep the last value.
            headers.put(name, buffer.substringTrimmed(pos + 1, buffer.length()));
        }
        return headers;
    }

    /**
     * parse http response status line
     */
    public static StatusLine parseStatusLine(String line) {
        // Splits on single spaces: "HTTP/1.1 200 OK" yields "HTTP/1.1" and 200. Fewer than two
        // tokens throws ArrayIndexOutOfBoundsException; a non-numeric code throws
        // NumberFormatException.
        String[] ss = line.split(" ");
        StatusLine sl = new StatusLine(ss[0], Integer.parseInt(ss[1]));

        return sl;
    }
}
