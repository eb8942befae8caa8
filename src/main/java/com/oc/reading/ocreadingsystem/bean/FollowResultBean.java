/*
 * Holds one feed item as a flat, mutable record: its ids, text, names, image and audio links, a
 * length, a creation time, a grade, several counters and a checked flag. There is no constructor
 * or logic, so every value starts at the Java default and is filled field by field through
 * setters. MyDynamicBean uses this class as the element type of its page list, so adding, removing
 * or retyping a field here changes what that feed carries.
 */
package com.oc.reading.ocreadingsystem.bean;

public class FollowResultBean {
    private String id;
    private String recordId;
    private String title;
    private String content;
    private String userName;
    private String author;
    private String className;
    private String headImageUrl;
    private String imageUrl;
    private String audioUrl;
    /**
     * timeLength is an int and createTime a long, and neither is converted or validated here, so
     * they keep whatever unit the producer supplies.
     */
    private int timeLength;
    private long createTime;
    /**
     * totalGrade is an int here but a double in HomeworkRecordBean.PageResultsBean, so copying a
     * grade from there into this field needs an explicit cast that drops any fraction, for example
     * 8.5 becomes 8.
     */
    private int totalGrade;
    /**
     * The counters all default to 0, so a value that was never set reads the same as a real zero.
     */
    private int listenNum;
    private int commentNum;
    private int likeNum;
    private int zfNum;
    /**
     * checked defaults to false and nothing in this class changes it, so it stays false until a
     * caller uses setChecked.
     */
    private boolean checked;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getHeadImageUrl() {
        return headImageUrl;
    }

    public void setHeadImageUrl(String headImageUrl) {
        this.headImageUrl = headImageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public int getTimeLength() {
        return timeLength;
    }

    public void setTimeLength(int timeLength) {
        this.timeLength = timeLength;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getTotalGrade() {
        return totalGrade;
    }

    public void setTotalGrade(int totalGrade) {
        this.totalGrade = totalGrade;
    }

    public int getListenNum() {
        return listenNum;
    }

    public void setListenNum(int listenNum) {
        this.listenNum = listenNum;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public int getZfNum() {
        return zfNum;
    }

    public void setZfNum(int zfNum) {
        this.zfNum = zfNum;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
