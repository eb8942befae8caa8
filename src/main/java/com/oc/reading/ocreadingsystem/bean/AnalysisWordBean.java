/*
 * Holds one word with its pinyin and an int score in a plain class that, unlike the GsonBean types
 * here, extends nothing; the score reads as 0 until set.
 */
package com.oc.reading.ocreadingsystem.bean;

public class AnalysisWordBean {
    private String pinyin;
    private int socre;
    private String word;

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public int getSocre() {
        return socre;
    }

    public void setSocre(int socre) {
        this.socre = socre;
    }

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }
}
