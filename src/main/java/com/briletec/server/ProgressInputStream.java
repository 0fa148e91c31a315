/*
 * Input stream wrapper that passes reads to an underlying stream and reports read progress to an
 * ApiTask. Bytes returned by the read methods are counted as a fraction of the declared total.
 * That fraction goes to the task as the second argument, with the first fixed at 1, and is
 * reported only after a rise of at least one percent. Skip, mark, reset, available and close pass
 * straight through and do not change the count.
 */
package com.briletec.server;

import java.io.IOException;
import java.io.InputStream;

public class ProgressInputStream extends InputStream {
    private final ApiTask task;
    private final InputStream stream;
    private final long totalBytes;
    private long bytesRead = 0;
    private float lastProgress = -1;

    private ProgressInputStream(ApiTask task, InputStream stream, long totalBytes) {
        this.task = task;
        this.stream = stream;
        this.totalBytes = totalBytes;
    }

    public static InputStream wrap(ApiTask task, InputStream stream, long totalBytes, boolean shouldTrack) {
        // The original stream comes back unwrapped when there is no task, the length is unknown
        // (-1) or tracking is off.
        if(task == null || totalBytes == -1 || !shouldTrack) {
            return stream;
        } else {
            return new ProgressInputStream(task, stream, totalBytes);
        }
    }

    private void advance(int amount) {
        // End of stream (-1) and zero-byte reads leave the count and reports unchanged.
        if (amount <= 0) return;
        bytesRead += amount;

        // Example: with a total of 1000, reading 10 bytes gives 0.01.
        float progress = bytesRead / (float) totalBytes;

        // lastProgress starts at -1, so the first read that returns bytes always reports; after
        // that each report needs a rise of 0.01.
        if (progress - lastProgress >= 0.01f) {
            lastProgress = progress;
            // Capped at 1 in case more bytes arrive than the declared total; a total of 0 gives an
            // infinite fraction, which is reported as 1.
            task.reportProgress(1f, Math.min(progress, 1f));
        }
    }

    @Override
    public int read() throws IOException {
        int b = stream.read();
        advance(b == -1 ? -1 : 1);
        return b;
    }

    @Override
    public int read(byte[] buffer) throws IOException {
        int count = stream.read(buffer);
        advance(count);
        return count;
    }

    @Override
    public int read(byte[] buffer, int offset, int count) throws IOException {
        int read = stream.read(buffer, offset, count);
        advance(read);
        return read;
    }

    @Override
    public long skip(long byteCount) throws IOException {
        // Skipped bytes are not counted, so progress stays lower than the true position.
        return stream.skip(byteCount);
    }

    @Override
    public int available() throws IOException {
        return stream.available();
    }

    @Override
    public void close() throws IOException {
        stream.close();
    }

    @Override
    public void mark(int readlimit) {
        stream.mark(readlimit);
    }

    @Override
    public boolean markSupported() {
        return stream.markSupported();
    }

    @Override
    public synchronized void reset() throws IOException {
        stream.reset();
    }
}
