/*
 * Holds one player event as a position, an int action code, a music id and URL, and a source
 * string, each read and written through plain accessors with no constructor or checks.
 */
package com.oc.reading.ocreadingsystem.bean;

public class EvenBusPlayerBean {
    private int position;
    /**
     * The action is an int here, unlike the String action in EvenBusBean; it stays 0 until
     * setAction is called, so an unset action reads the same as an explicit 0.
     */
    private int action;
    private String musicId;
    private String musicUrl;
    private String from;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public String getMusicId() {
        return musicId;
    }

    public void setMusicId(String musicId) {
        this.musicId = musicId;
    }

    public String getMusicUrl() {
        return musicUrl;
    }

    public void setMusicUrl(String musicUrl) {
        this.musicUrl = musicUrl;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }
}
