/*
 * Wraps a request body so that an upload reports progress to a ProgressListener as its bytes are
 * written out.
 */
package com.elvevex.tonghui.utils.httpUtils;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;

public class ProgressRequestBody extends RequestBody {
    private static final int SEGMENT_SIZE = 1024;
    private final RequestBody requestBody;
    private final ProgressListener progressListener;
    /**
     * The first ignoreWriteToCalls calls to writeTo pass straight through with no callbacks, and
     * later calls report progress. With a value of 1, the first write is silent and the second
     * reports.
     */
    private final int ignoreWriteToCalls;
    private int numWriteToCalls;

    public ProgressRequestBody(RequestBody requestBody, ProgressListener progressListener) {
        this(requestBody, progressListener,0);
    }
    public ProgressRequestBody(RequestBody requestBody, ProgressListener progressListener, int ignoreWriteToCalls) {
        this.requestBody = requestBody;
        this.progressListener = progressListener;
        this.ignoreWriteToCalls = ignoreWriteToCalls;
        numWriteToCalls = 0;
    }

    @Override
    public MediaType contentType() {
        return requestBody.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return requestBody.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        numWriteToCalls++;
        if (numWriteToCalls <= ignoreWriteToCalls) {
            requestBody.writeTo(sink);
            return;
        }
        // The whole body is first copied into memory, so total is the buffered size. It is then
        // moved to the sink up to 1024 bytes at a time, with a flush after each chunk. For 2500
        // bytes, updates arrive at 1024, 2048 and 2500, followed by a final done call.
        Buffer buffer = new Buffer();
        requestBody.writeTo(buffer);
        long current = 0;
        long total = buffer.size();
        try {
            long read;
            while ((read = buffer.read(sink.buffer(), SEGMENT_SIZE)) != -1) {
                current += read;
                sink.flush();
                if(progressListener != null){
                    progressListener.update(current, total, false);
                }
            }
        } finally {
            buffer.close();
        }

        // An empty body skips the loop and yields only update(0, 0, true).
        if(progressListener != null){
            progressListener.update(current, total, true);
        }
    }
}
