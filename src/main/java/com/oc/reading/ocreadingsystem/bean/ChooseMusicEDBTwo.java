/*
 * Plain holder for a chosen music entry: a music URL, an id, hotPosition and recommendPosition
 * ints, a whatDo code and a from tag, each with a getter and setter and no logic.
 */
package com.oc.reading.ocreadingsystem.bean;

/**
 * Same fields and accessors as ChooseMusicEDBOne, but a distinct type, so neither can be passed
 * where the other is expected.
 */
public class ChooseMusicEDBTwo {
    private String musicUrl;
    private String id;
    private int hotPosition;
    private int recommendPosition;
    private int whatDo;
    private String from;

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public int getWhatDo() {
        return whatDo;
    }

    public void setWhatDo(int whatDo) {
        this.whatDo = whatDo;
    }

    public int getRecommendPosition() {
        return recommendPosition;
    }

    public void setRecommendPosition(int recommendPosition) {
        this.recommendPosition = recommendPosition;
    }

    public int getHotPosition() {
        return hotPosition;
    }

    public void setHotPosition(int hotPosition) {
        this.hotPosition = hotPosition;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMusicUrl() {
        return musicUrl;
    }

    public void setMusicUrl(String musicUrl) {
        this.musicUrl = musicUrl;
    }
}
