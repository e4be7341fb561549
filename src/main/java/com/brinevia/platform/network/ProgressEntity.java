/*
 * Sends an input stream as an HTTP entity while reporting upload progress: writeTo wraps the
 * target in ProgressOutputStream, which counts bytes written and reports them as a percentage of
 * the content length.
 */
package com.brinevia.platform.network;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.http.entity.InputStreamEntity;

class ProgressEntity extends InputStreamEntity {

	private final ProgressListener listener;

	public ProgressEntity(final InputStream is, long length,
			final ProgressListener listener) {
		super(is, length);
		this.listener = listener;
	}

	@Override
	public void writeTo(final OutputStream outstream) throws IOException {
		super.writeTo(new ProgressOutputStream(outstream, this.listener,
				getContentLength()));
	}

	@Override
	public boolean isRepeatable() {
		// The stream is consumed by the first write, so the entity can't be sent again.
		return false;
	}

	public static class ProgressOutputStream extends FilterOutputStream {
		private final ProgressListener listener;
		private long total;
		private long totalLength;

		public ProgressOutputStream(final OutputStream out,
				final ProgressListener listener, long totalLength) {
			super(out);
			this.listener = listener;
			this.total = 0;
			this.totalLength = totalLength;
		}

		@Override
		public void write(byte[] b, int off, int len) throws IOException {
			this.out.write(b, off, len);
			// Flushing each chunk ties the reported percentage to bytes passed on; 250 of 1000
			// bytes reports 25.
			this.out.flush();
			if (len > 0) {
				total += len;
				listener.onProgress((total * 100) / totalLength);
			}
			
		}

		@Override
		public void write(int b) throws IOException {
			this.out.write(b);
			this.out.flush();
			// Counted without a callback; the next array write's report includes it.
			total++;
		}
	}
}
