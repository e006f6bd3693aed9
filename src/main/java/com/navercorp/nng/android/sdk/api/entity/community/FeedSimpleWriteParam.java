package com.navercorp.nng.android.sdk.api.entity.community;

import java.io.Serializable;

/**
 * Body of a feed post: board, title, text and the uploaded image (url, width, height, size).
 * Serializable because it travels in the posting data handed to the posting service.
 */
public class FeedSimpleWriteParam implements Serializable {
    private int boardId;
    private String title;
    private String text;
    private String imageUrl;
    private int imageWidth;
    private int imageHeight;
    private long imageSize;

    public int getBoardId() {
        return boardId;
    }

    public void setBoardId(int boardId) {
        this.boardId = boardId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setImageWidth(int imageWidth) {
        this.imageWidth = imageWidth;
    }

    public void setImageHeight(int imageHeight) {
        this.imageHeight = imageHeight;
    }

    public void setImageSize(long imageSize) {
        this.imageSize = imageSize;
    }
}
