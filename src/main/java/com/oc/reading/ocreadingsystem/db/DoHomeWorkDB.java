/*
 * Plain in-memory holder for the homework being recorded, with one instance shared through
 * ApkConfig. Callers fill it through its setters, read the text fields back through its getters,
 * and empty it with clearDb.
 */
package com.oc.reading.ocreadingsystem.db;

/**
 * 正在录制的作业（自己输入的文章）
 */
public class DoHomeWorkDB {

    private int type;
    private String workId;
    private String id;
    private String title;
    private String author;
    private String imageUrl;
    private String content;

    /**
     * Puts every field back to its default, with type at 0 and every string at null, so the shared
     * instance can be reused for the next homework without leftovers from the last one.
     */
    public void clearDb() {
        type = 0;
        workId = null;
        id = null;
        title = null;
        author = null;
        imageUrl = null;
        content = null;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setWorkId(String workId) {
        this.workId = workId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getAuthor() {
        return author;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
