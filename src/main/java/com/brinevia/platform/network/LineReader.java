/*
 * Buffers an input stream and splits it into lines ending in LF, dropping one CR before the LF,
 * while also serving plain byte reads from the same buffer. init must be called first to set the
 * source and allocate both buffers. Bytes between bufferPos and bufferLimit are unread; fillBuffer
 * compacts and refills them. readLineInto decodes a line straight from the buffer, or collects a
 * line spanning several fills in lineBuffer first.
 */
package com.brinevia.platform.network;

import java.io.IOException;
import java.io.InputStream;

import org.apache.http.util.ByteArrayBuffer;
import org.apache.http.util.CharArrayBuffer;

public class LineReader extends InputStream {

	private InputStream inputStream;
	private byte[] buffer;
	private int bufferPos;
	private int bufferLimit;
	private ByteArrayBuffer lineBuffer = null;

	private String charsetName = "US-ASCII";

	/**
	 * Set in init from charsetName; when true, bytes go into the char buffer directly instead of
	 * being decoded through a String.
	 */
	private boolean ascii = true;

	public void init(InputStream inputStream, int bufferSize) {
		if (inputStream == null) {
			throw new IllegalArgumentException("Input stream may not be null");
		}
		if (bufferSize <= 0) {
			throw new IllegalArgumentException(
					"Buffer size may not be negative or zero");
		}
		this.inputStream = inputStream;
		this.buffer = new byte[bufferSize];
		this.bufferPos = 0;
		this.bufferLimit = 0;
		this.lineBuffer = new ByteArrayBuffer(bufferSize);
		this.ascii = this.charsetName.equalsIgnoreCase("US-ASCII")
				|| this.charsetName.equalsIgnoreCase("ASCII");
	}

	protected int fillBuffer() throws IOException {
		// compact the buffer if necessary
		if (this.bufferPos > 0) {
			int len = this.bufferLimit - this.bufferPos;
			if (len > 0) {
				System.arraycopy(this.buffer, this.bufferPos, this.buffer, 0,
						len);
			}
			this.bufferPos = 0;
			this.bufferLimit = len;
		}
		int l;
		int off = this.bufferLimit;
		int len = this.buffer.length - off;
		l = this.inputStream.read(this.buffer, off, len);
		if (l == -1) {
			return -1;
		} else {
			this.bufferLimit = off + l;
			return l;
		}
	}

	protected boolean hasBufferedData() {
		return this.bufferPos < this.bufferLimit;
	}

	public int read() throws IOException {
		// Loops because fillBuffer may return 0 without reaching end of stream.
		while (!hasBufferedData()) {
			int i = fillBuffer();
			if (i == -1) {
				return -1;
			}
		}
		return this.buffer[this.bufferPos++] & 0xff;
	}

	public int read(byte[] array, int off, int len) throws IOException {
		// A null array yields 0 instead of an exception; otherwise only bytes already buffered are
		// copied, so fewer than len may come back.
		if (array == null) {
			return 0;
		}
		while (!hasBufferedData()) {
			int i = fillBuffer();
			if (i == -1) {
				return -1;
			}
		}
		int endOfBuffer = this.bufferLimit - this.bufferPos;
		int l;
		if (len > endOfBuffer) {
			l = endOfBuffer;
		} else {
			l = len;
		}
		System.arraycopy(this.buffer, this.bufferPos, array, off, l);
		this.bufferPos += l;
		return l;
	}

	public int read(final byte[] b) throws IOException {
		if (b == null) {
			return 0;
		}
		return read(b, 0, b.length);
	}

	private int indexOfLineEnd() {
		int i = this.bufferPos;
		while (i < this.bufferLimit) {
			if (this.buffer[i] == '\n') {
				return i;
			}
			i++;
		}
		return -1;
	}

	public int readLineInto(CharArrayBuffer charbuffer) throws IOException {
		if (charbuffer == null) {
			throw new IllegalArgumentException(
					"Char array buffer may not be null");
		}

		this.lineBuffer.clear();
		boolean more = true;
		int bytesRead = 0;

		while (more) {
			int i = indexOfLineEnd();
			if (i == -1) {
				// No LF yet: the buffered part of the line moves into lineBuffer, so the next fill
				// starts with an empty buffer.
				if (hasBufferedData()) {
					int chunk = this.bufferLimit - this.bufferPos;
					this.lineBuffer.append(this.buffer, this.bufferPos, chunk);
					this.bufferPos = this.bufferLimit;
				}
				bytesRead = fillBuffer();
				if (bytesRead == -1) {
					more = false;
				}
			} else {
				// Fast path: the whole line sits in the buffer and is decoded without copying
				// through lineBuffer.
				if (this.lineBuffer.isEmpty()) {
					return appendLineFromBuffer(charbuffer, i);
				} else {
					int chunk = i + 1 - this.bufferPos;
					this.lineBuffer.append(this.buffer, this.bufferPos, chunk);
					this.bufferPos = i + 1;
				}
				more = false;
			}
		}

		// Bytes left without a final LF are still returned as the last line; -1 comes only when
		// nothing is left.
		if (bytesRead == -1 && this.lineBuffer.isEmpty()) {
			// indicate the end of stream
			return -1;
		}
		return flushLineBuffer(charbuffer);
	}

	private int flushLineBuffer(CharArrayBuffer charbuffer) throws IOException {
		int len = this.lineBuffer.length();
		if (len > 0) {
			// Strips one trailing LF, then one CR, so bytes a, b, CR, LF give 2; the count
			// returned is bytes, not characters.
			if (this.lineBuffer.byteAt(len - 1) == '\n') {
				len--;
				this.lineBuffer.setLength(len);
			}
			if (len > 0) {
				if (this.lineBuffer.byteAt(len - 1) == '\r') {
					len--;
					this.lineBuffer.setLength(len);
				}
			}
		}

		int l = this.lineBuffer.length();
		if (this.ascii) {
			charbuffer.append(this.lineBuffer, 0, l);
		} else {
			String s = new String(this.lineBuffer.buffer(), 0, l,
					this.charsetName);
			charbuffer.append(s);
		}
		return l;
	}

	private int appendLineFromBuffer(CharArrayBuffer charbuffer, int i)
			throws IOException {
		int off = this.bufferPos;
		int len;
		// bufferPos moves past the LF before i steps back over a CR: with bufferPos 0 and bytes a,
		// b, CR, LF, i is 3, bufferPos becomes 4 and len is 2.
		this.bufferPos = i + 1;
		if (i > off && this.buffer[i - 1] == '\r') {
			// skip CR if found
			i--;
		}
		len = i - off;
		if (this.ascii) {
			charbuffer.append(this.buffer, off, len);
		} else {
			String s = new String(this.buffer, off, len, this.charsetName);
			charbuffer.append(s);
		}
		return len;
	}

	public String readLine() throws IOException {
		final CharArrayBuffer charbuffer = new CharArrayBuffer(64);
		final int l = readLineInto(charbuffer);
		// null means end of stream; a blank line gives an empty string.
		if (l != -1) {
			return charbuffer.toString();
		} else {
			return null;
		}

	}

}
