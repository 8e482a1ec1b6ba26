/*
 * Declares its own stat and data instead of extending the shared envelope, so it has no msg or
 * error. Data is a list, so one upload can report several files.
 */
package com.elvevex.tonghui.model.entity;

import java.util.List;

/**
 * 附件上传（api.attachment.upload）的返回，stat 为 "0" 表示成功，data 为上传后的文件
 */
public class AttachmentUpload {

    private String stat;

    private List<FileInfo> data;

    public String getStat() {
        return stat;
    }

    public List<FileInfo> getData() {
        return data;
    }

    /**
     * 服务器上的文件：name 为文件名，link 为访问地址
     */
    public static class FileInfo {

        private String name;

        private String link;

        public String getName() {
            return name;
        }

        public String getLink() {
            return link;
        }
    }
}
