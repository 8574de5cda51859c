package com.bravenex.cashier.http.request;

/**
 * The log line (or uploaded file address) to record.
 */
public class UploadLogRequest {
    /**
     * One field carries either kind of content; nothing here tells the two apart.
     */
    public String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
