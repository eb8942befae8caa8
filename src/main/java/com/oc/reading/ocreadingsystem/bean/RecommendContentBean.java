/*
 * Holds a list of recommended items. Each item has a String id, name, author, imageUrl and
 * audioUrl, plus three int measures: timeLength, audioLength and listenNum. It shares these fields
 * with StoryResultBean but lacks contentId and checked, so converting one into the other means
 * copying field by field and choosing values for the missing two.
 */
package com.oc.reading.ocreadingsystem.bean;

import com.oc.reading.ocreadingsystem.request.GsonBean;
import java.util.List;

public class RecommendContentBean extends GsonBean {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * Static nested, so instances are created without an outer RecommendContentBean.
     */
    public static class ResultBean {
        private String id;
        private String name;
        private String author;
        private String imageUrl;
        private String audioUrl;
        /**
         * timeLength and audioLength are separate ints; nothing here links them or derives one
         * from the other.
         */
        private int timeLength;
        private int audioLength;
        private int listenNum;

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

        public String getAuthor() {
            return author;
        }

        public void setAuthor(String author) {
            this.author = author;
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

        public int getAudioLength() {
            return audioLength;
        }

        public void setAudioLength(int audioLength) {
            this.audioLength = audioLength;
        }

        public int getListenNum() {
            return listenNum;
        }

        public void setListenNum(int listenNum) {
            this.listenNum = listenNum;
        }
    }
}
