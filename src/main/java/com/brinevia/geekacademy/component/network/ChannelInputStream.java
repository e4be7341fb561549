/*
 * Adapts a ReadableByteChannel to the InputStream API so that every read becomes a channel.read
 * into a ByteBuffer wrapping the caller's own array, with no extra copy. The single-byte read()
 * goes through the array read using a one-byte array. The array read sets the buffer's position
 * and limit and then calls readBuffer, the hook a subclass can override, which by default calls
 * readFromChannel. The wrapper for the most recently used array is kept between calls so that
 * repeated reads into the same array reuse it.
 */
package com.brinevia.geekacademy.component.network;

import java.io.IOException;
import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.ReadableByteChannel;

/**
 * Helper class that provides an InputStream interface to an input stream channel.
 *
 */
class ChannelInputStream extends InputStream {

	/** The channel being wrapped. */
	protected final ReadableByteChannel channel;

	/** Cached wrapper buffer, the array it wraps, and an array used for one byte reads. */
	private ByteBuffer byteBuffer = null;
	private byte[] lastArray = null;
	private byte[] singleByte = null;

	public ChannelInputStream(final ReadableByteChannel channel) {
		this.channel = channel;
	}

	@Override
	public synchronized int read() throws IOException {
		if(singleByte == null) {
			singleByte = new byte[1];
		}
		final int bytesRead = read(singleByte);
		// Masking with 0xFF maps the signed byte to 0..255, so a data byte can never be mistaken
		// for the end-of-stream value; any count other than 1, including 0, is returned as -1.
		return bytesRead == 1 ? singleByte[0] & 0xFF : -1;
	}

	@Override
	public synchronized int read(final byte[] array, final int offset, final int length) throws IOException {
		// Defined by the contract of InputStream
		if(offset < 0 || offset > array.length || length < 0 || offset + length > array.length || offset + length < 0) {
			throw new IndexOutOfBoundsException();
		}

		if(length == 0) {
			// Specification requires to return 0 in this case
			return 0;
		}

		final ByteBuffer byteBuffer;
		// This is an identity check, not a content check: only the very same array object reuses
		// the cached wrapper.
		if(lastArray == array) {
			// Last array seen: use cached buffer
			byteBuffer = this.byteBuffer;
		}
		else {
			// New array: creates a new wrapper, caches it
			byteBuffer = ByteBuffer.wrap(array);
		}

		// Sets up the buffer appropriately
		((Buffer) byteBuffer).limit(Math.min(offset + length, byteBuffer.capacity()));
		((Buffer) byteBuffer).position(offset);
		this.byteBuffer = byteBuffer;
		lastArray = array;

		return readBuffer(byteBuffer);
	}

	/**
	 * Reads new data from the underlying channel in a buffer.
	 *
	 * <p>The default implementation of this method just delegates to
	 * {@link #readFromChannel}.
	 *
	 * @param buffer The buffer wrapping the array provided by the user.
	 * @return The number of bytes actually read.
	 */
	protected int readBuffer(final ByteBuffer buffer) throws IOException {
		return readFromChannel(channel, buffer);
	}

	/**
	 * Reads new data from the underlying channel.
	 *
	 * <p>Provides a <q>bridge</q> to
	 * {@link ReadableByteChannel#read read()} of class
	 * {@link ReadableByteChannel}.
	 *
	 * @param channel the underlying channel to read from.
	 * @param buffer the buffer where the data should be copied.
	 * @return The number of bytes actually read, or -1 at end of stream.
	 * @throws IOException if an error has occurred while reading.
	 */
	public int readFromChannel(final ReadableByteChannel channel, final ByteBuffer buffer) throws IOException {
		return channel.read(buffer);
	}

	@Override
	public void close() throws IOException {
		channel.close();
	}
}
