/*
 * Carries a detailed content record: getResult yields a ResultBean with identifying and
 * descriptive strings, an audio address and id, a time length, a collection marker and a list of
 * ListBean sections. Each ListBean adds its own title, author, category, paragraph, content,
 * analysis text, audio address and a double scale. The outer class and both nested types implement
 * Serializable, so instances can be passed to Java object serialization as long as the list held
 * at runtime is serializable too.
 */
package com.oc.reading.ocreadingsystem.bean;

import com.oc.reading.ocreadingsystem.request.GsonBean;
import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape, and adding or
 * removing a field makes copies serialized with the earlier shape fail to read back.
 */
public class ContentDatailBean extends GsonBean implements Serializable {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * ResultBean implements Serializable on its own because serializing the outer object writes
     * this field too; without it, serialization throws NotSerializableException.
     */
    public static class ResultBean implements Serializable {
        private String id;
        private String name;
        private String title;
        private String author;
        private String categoryName;
        private String imageUrl;
        private String audioUrl;
        /**
         * audioId is a String here but an int in ListBean, so values moved between the two must be
         * converted; for example the text "12" parses to 12, while a non-numeric id has no int
         * form.
         */
        private String audioId;
        private int timeLength;
        /**
         * isCollection is an int rather than a boolean, and its values are passed through
         * unchanged.
         */
        private int isCollection;
        private List<ListBean> list;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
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

        public String getCategoryName() {
            return categoryName;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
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

        public String getAudioId() {
            return audioId;
        }

        public void setAudioId(String audioId) {
            this.audioId = audioId;
        }

        public int getTimeLength() {
            return timeLength;
        }

        public void setTimeLength(int timeLength) {
            this.timeLength = timeLength;
        }

        public int getIsCollection() {
            return isCollection;
        }

        public void setIsCollection(int isCollection) {
            this.isCollection = isCollection;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }
    }

    /**
     * Each ListBean is a self-contained section with its own title, author and category, so these
     * can differ from the parent ResultBean's values.
     */
    public static class ListBean implements Serializable {
        private int audioId;
        private String title;
        private String author;
        private String categoryName;
        private String paragraph;
        private String content;
        private String analysis;
        private String audioUrl;
        /**
         * scale is a double and reads as 0.0 when unset; nothing here bounds its range.
         */
        private double scale;

        public int getAudioId() {
            return audioId;
        }

        public void setAudioId(int audioId) {
            this.audioId = audioId;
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

        public String getAnalysis() {
            return analysis;
        }

        public void setAnalysis(String analysis) {
            this.analysis = analysis;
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
