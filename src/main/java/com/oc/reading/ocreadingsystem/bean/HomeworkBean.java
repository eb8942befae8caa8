/*
 * Holds one homework as a mutable record that implements Serializable so it can go through Java
 * object serialization. It keeps the homework's ids, type code, text, creation time, average grade
 * and image link, along with the id, title, text and author of the content it points to.
 */
package com.oc.reading.ocreadingsystem.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java computes one from the class shape; adding or removing a
 * field changes it, and objects written under the old shape then fail to read back with
 * InvalidClassException.
 */
public class HomeworkBean implements Serializable {
    private String id;
    private int type;
    private String title;
    private String require;
    private long createTime;
    /**
     * avgGrade is a double, while the totalGrade fields in FollowResultBean and MyRecordBean are
     * ints.
     */
    private double avgGrade;
    private String imageUrl;
    /**
     * contentId is a String here, but MandarinCourseBean.PageResultsBean keeps contentId as an
     * int, so matching the two needs a conversion.
     */
    private String contentId;
    private String contentTitle;
    private String readContent;
    private String author;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getRequire() {
        return require;
    }

    public void setRequire(String require) {
        this.require = require;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public double getAvgGrade() {
        return avgGrade;
    }

    public void setAvgGrade(double avgGrade) {
        this.avgGrade = avgGrade;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public String getContentTitle() {
        return contentTitle;
    }

    public void setContentTitle(String contentTitle) {
        this.contentTitle = contentTitle;
    }

    public String getReadContent() {
        return readContent;
    }

    public void setReadContent(String readContent) {
        this.readContent = readContent;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }
}
