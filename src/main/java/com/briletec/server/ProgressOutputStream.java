/*
 * Output stream wrapper that passes writes to an underlying stream and reports write progress to
 * an ApiTask. Each write is counted after the underlying write returns, so a write that throws is
 * not counted. The fraction of the declared total goes to the task as the first argument, with the
 * second fixed at 0, and is reported only after a rise of at least one percent, capped at 1.
 */
package com.briletec.server;

import java.io.IOException;
import java.io.OutputStream;

public class ProgressOutputStream extends OutputStream {
    private final ApiTask task;
    private final OutputStream stream;
    private final long totalBytes;
    private long bytesWritten = 0;
    private float lastProgress = -1;

    private ProgressOutputStream(ApiTask task, OutputStream stream, long totalBytes) {
        this.task = task;
        this.stream = stream;
        this.totalBytes = totalBytes;
    }

    public static OutputStream wrap(ApiTask task, OutputStream stream, long totalBytes, boolean shouldTrack) {
        // The original stream comes back unwrapped when there is no task, the length is unknown
        // (-1) or tracking is off.
        if(task == null || totalBytes == -1 || !shouldTrack) {
            return stream;
        } else {
            return new ProgressOutputStream(task, stream, totalBytes);
        }
    }

    private void advance(int amount) {
        bytesWritten += amount;
        float progress = bytesWritten / (float) totalBytes;
        // Because lastProgress starts at -1, the first write always reports; with a total of 1000,
        // the next report comes once 10 more bytes are written.
        if (progress - lastProgress >= 0.01f) {
            lastProgress = progress;
            task.reportProgress(Math.min(progress, 1f), 0f);
        }
    }

    @Override
    public void write(int oneByte) throws IOException {
        stream.write(oneByte);
        advance(1);
    }

    @Override
    public void write(byte[] buffer) throws IOException {
        stream.write(buffer);
        // Counts the whole buffer length, the same amount the underlying write is given.
        advance(buffer.length);
    }

    @Override
    public void write(byte[] buffer, int offset, int count) throws IOException {
        stream.write(buffer, offset, count);
        advance(count);
    }

    @Override
    public void flush() throws IOException {
        stream.flush();
    }

    @Override
    public void close() throws IOException {
        stream.close();
    }
}
