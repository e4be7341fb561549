/*
 * Apache HttpClient entity that streams an InputStream body and reports upload progress. writeTo
 * wraps the target stream in ProgressOutputStream, which forwards each write and, for array
 * writes, reports the cumulative percentage to the listener. The entity is declared not
 * repeatable.
 */
package com.brinevia.geekacademy.component.network;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.http.entity.InputStreamEntity;

class ProgressEntity extends InputStreamEntity {

    private final ProgressListener listener;

    public ProgressEntity(final InputStream inStream, final long length, final ProgressListener listener) {
        super(inStream, length);
        this.listener = listener;
    }

    @Override
    public void writeTo(final OutputStream outStream) throws IOException {
        // The length given at construction becomes the denominator for the percentage.
        super.writeTo(new ProgressOutputStream(outStream, listener, getContentLength()));
    }

    @Override
    public boolean isRepeatable() {
        return false;
    }

    public static class ProgressOutputStream extends FilterOutputStream {
        private final ProgressListener listener;
        private long bytesWritten;
        private long totalLength;

        public ProgressOutputStream(final OutputStream out, final ProgressListener listener, final long totalLength) {
            super(out);
            this.listener = listener;
            this.bytesWritten = 0;
            this.totalLength = totalLength;
        }

        @Override
        public void write(byte[] b, int off, int len) throws IOException {
            out.write(b, off, len);
            out.flush();
            if (len > 0) {
                bytesWritten += len;
                // Integer arithmetic gives whole percents: 2500 of 10000 bytes reports 25. The
                // flush before reporting makes the reported count match the bytes passed on.
                listener.onProgress(bytesWritten * 100 / totalLength);
            }
        }

        @Override
        public void write(int b) throws IOException {
            // Single-byte writes advance the count but do not call the listener.
            out.write(b);
            out.flush();
            bytesWritten += 1;
        }
    }
}
