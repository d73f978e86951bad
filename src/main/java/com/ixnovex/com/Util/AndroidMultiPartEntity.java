/*
 * Wraps a multipart HTTP entity so an upload can report progress. writeTo sends the superclass's
 * output through a CountingOutputStream, which passes each write on to the real stream and then
 * gives the listener the running byte total. A new counter is made for each writeTo call, so
 * writing the entity again counts from zero.
 */
package com.ixnovex.com.Util;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;

import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;

public class AndroidMultiPartEntity extends MultipartEntity {
    private final ProgressListener listener;

    public AndroidMultiPartEntity(ProgressListener listener) {
        super();
        this.listener = listener;
    }

    public AndroidMultiPartEntity(final HttpMultipartMode mode,
                                  final ProgressListener listener) {
        super(mode);
        this.listener = listener;
    }

    public AndroidMultiPartEntity(HttpMultipartMode mode, final String boundary,
                                  final Charset charset, final ProgressListener listener) {
        super(mode, boundary, charset);
        this.listener = listener;
    }

    public void writeTo(OutputStream outputStream) throws IOException {
        // The listener runs on the thread that writes the entity. It must be non-null, because
        // every write calls it.
        super.writeTo(new CountingOutputStream(outputStream, this.listener));
    }

    public static interface ProgressListener {
        void transferred(long num);
    }

    public static class CountingOutputStream extends FilterOutputStream {

        private final ProgressListener listener;
        private long transferred;

        public CountingOutputStream(final OutputStream out,
                                    final ProgressListener listener) {
            super(out);
            this.listener = listener;
            this.transferred = 0;
        }

        public void write(byte[] b, int off, int len) throws IOException {
            // Passes the block on in one call instead of FilterOutputStream's byte-by-byte
            // default, and counts only after the write returns. Two writes of 4096 bytes report
            // 4096 and then 8192.
            out.write(b, off, len);
            this.transferred += len;
            this.listener.transferred(this.transferred);
        }

        public void write(int b) throws IOException {
            out.write(b);
            this.transferred++;
            this.listener.transferred(this.transferred);
        }

    }
}
