/*
 * Adapts a ReadableByteChannel to InputStream: byte-array reads become a ByteBuffer whose position
 * and limit mark the requested slice, and that wrapper is cached so repeated reads into one array
 * don't allocate. Reads are synchronized because the cache and the one-byte array are shared
 * state.
 */
package com.brinevia.platform.network;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.channels.ReadableByteChannel;

class ChannelInputStream extends InputStream {

	protected final ReadableByteChannel channel;

	private ByteBuffer buffer = null;
	private byte[] lastArray = null;
	private byte[] singleByte = null;

	public ChannelInputStream(ReadableByteChannel channel) {
		this.channel = channel;
	}

	@Override
	public synchronized int read() throws IOException {
		if (singleByte == null) {
			singleByte = new byte[1];
		}
		// Masking to 0..255 keeps a byte such as 0xFF from being mistaken for -1, the
		// end-of-stream marker.
		return read(singleByte) == 1 ? singleByte[0] & 0xff : -1;
	}

	@Override
	public synchronized int read(byte[] buffer, int offset, int length)
			throws IOException {
		// The last test catches int overflow of offset + length.
		if ((offset < 0) || (offset > buffer.length) || (length < 0)
				|| ((offset + length) > buffer.length)
				|| ((offset + length) < 0)) {
			throw new IndexOutOfBoundsException();
		}

		if (length == 0) {
			return 0;
		}

		ByteBuffer readBuffer = this.lastArray == buffer ? this.buffer : ByteBuffer.wrap(buffer);
		readBuffer.limit(Math.min(offset + length, readBuffer.capacity()));
		// Example: a 16-byte array, offset 4 and length 8 give limit 12 and position 4, so the
		// channel fills at most indices 4 to 11.
		readBuffer.position(offset);
		
		// Hold on the last array, so channel buffer can be reused if an stream
		// read is done repeatedly until the InputStream is exhausted
		this.buffer = readBuffer;
		this.lastArray = buffer;

		return readInto(readBuffer);
	}

	protected int readInto(ByteBuffer readBuffer) throws IOException {
		return readFrom(channel, readBuffer);
	}

	public int readFrom(ReadableByteChannel channel, ByteBuffer readBuffer) throws IOException {
		return channel.read(readBuffer);
	}
	
	@Override
	public void close() throws IOException {
		this.channel.close();
	}
}
