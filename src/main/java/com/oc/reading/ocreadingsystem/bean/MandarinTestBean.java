/*
 * Carries a list of test items, each with a string id, a category name, paragraph and content
 * text, an audio link and a double scale. Both the wrapper and its item class implement
 * Serializable, so the whole structure can go through Java object serialization.
 */
package com.oc.reading.ocreadingsystem.bean;

import com.oc.reading.ocreadingsystem.request.GsonBean;
import java.io.Serializable;
import java.util.List;

/**
 * Serializing this object also writes the result list, so every element must stay Serializable; a
 * new ResultBean field of a non-serializable type would make writing throw
 * NotSerializableException. Neither class declares a serialVersionUID, so a change in either
 * class's fields makes objects written before it unreadable.
 */
public class MandarinTestBean extends GsonBean implements Serializable {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean implements Serializable {
        private String id;
        private String categoryName;
        private String paragraph;
        private String content;
        private String audioUrl;
        /**
         * scale is a double that defaults to 0.0 and is stored without any range check.
         */
        private double scale;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public String getParagraph() {
            return paragraph;
        }

        public void setParagraph(String paragraph) {
            this.paragraph = paragraph;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getAudioUrl() {
            return audioUrl;
        }

        public void setAudioUrl(String audioUrl) {
            this.audioUrl = audioUrl;
        }

        public double getScale() {
            return scale;
        }

        public void setScale(double scale) {
            this.scale = scale;
        }
    }
}
