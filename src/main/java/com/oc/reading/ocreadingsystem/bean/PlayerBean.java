/*
 * Holds the details of one playable item as a plain mutable object: articleId, url, title, author,
 * iamgeUrl, audioLength and a playing flag. Unlike most beans here, it does not extend GsonBean.
 */
package com.oc.reading.ocreadingsystem.bean;

public class PlayerBean {
    private String articleId;
    private String url;
    private String title;
    private String author;
    private String iamgeUrl;
    /**
     * This is a long, unlike the int audioLength fields in RecommendContentBean and
     * StoryResultBean. Copying from those into this field widens automatically, but copying back
     * the other way needs an explicit narrowing cast.
     */
    private long audioLength;
    private boolean playing;

    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getIamgeUrl() {
        return iamgeUrl;
    }

    public void setIamgeUrl(String iamgeUrl) {
        this.iamgeUrl = iamgeUrl;
    }

    public long getAudioLength() {
        return audioLength;
    }

    public void setAudioLength(long audioLength) {
        this.audioLength = audioLength;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }
}
