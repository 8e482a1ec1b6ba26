package com.elvevex.tonghui.utils.httpUtils;

/**
 * current counts bytes so far out of total. done is true only on the last call.
 */
public interface ProgressListener {
    /**
     *
     * @param current 当前已读字节数
     * @param total 总字节数
     * @param done 是否结束
     */
    void update(long current, long total, boolean done);
}
