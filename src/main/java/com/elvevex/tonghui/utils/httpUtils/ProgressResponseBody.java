package com.elvevex.tonghui.utils.httpUtils;

import java.io.IOException;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

/**
 * Wraps a response body and reports to every listener how many bytes have been read so far. total
 * is the body's content length (-1 when unknown). done is true on the call made when the source is
 * exhausted.
 */
public class ProgressResponseBody extends ResponseBody {
    private final ResponseBody responseBody;
    private final List<ProgressListener> progressListeners;
    private BufferedSource bufferedSource;

    public ProgressResponseBody(ResponseBody responseBody, List<ProgressListener> progressListeners) {
        this.responseBody = responseBody;
        this.progressListeners = progressListeners;
    }

    @Override
    public MediaType contentType() {
        return responseBody.contentType();
    }

    @Override
    public long contentLength() {
        return responseBody.contentLength();
    }

    @Override
    public BufferedSource source() {
        if (bufferedSource == null) {
            bufferedSource = Okio.buffer(source(responseBody.source()));
        }
        return bufferedSource;
    }

    private Source source(Source source) {
        return new ForwardingSource(source) {
            long totalBytesRead = 0L;

            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                long bytesRead = super.read(sink, byteCount);
                totalBytesRead += bytesRead != -1 ? bytesRead : 0;
                for (ProgressListener listener : progressListeners) {
                    listener.update(totalBytesRead, responseBody.contentLength(), bytesRead == -1);
                }
                return bytesRead;
            }
        };
    }
}
