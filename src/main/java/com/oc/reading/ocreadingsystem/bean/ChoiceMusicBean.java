/*
 * Carries one page of music items for choosing: getResult yields a ResultBean with the total page
 * count and a list of PageResultsBean entries. Each entry holds the same descriptive fields as
 * ChineseDetailListBean.PageResultsBean plus two booleans, choice and selected, that can be set
 * independently.
 */
package com.oc.reading.ocreadingsystem.bean;

import com.oc.reading.ocreadingsystem.request.GsonBean;
import java.util.List;

public class ChoiceMusicBean extends GsonBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        /**
         * totalPage reads as 0 and pageResults as null until set, so a caller must guard against
         * both before paging or iterating.
         */
        private int totalPage;
        private List<PageResultsBean> pageResults;

        public int getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        public List<PageResultsBean> getPageResults() {
            return pageResults;
        }

        public void setPageResults(List<PageResultsBean> pageResults) {
            this.pageResults = pageResults;
        }
    }

    /**
     * Entries are mutable, so every holder of a shared list sees each setChoice or setSelected
     * call made on any of its entries.
     */
    public static class PageResultsBean {
        private String id;
        private String name;
        private String author;
        private String imageUrl;
        private String audioUrl;
        /**
         * timeLength is an int holding whatever value the caller assigns; unset it is 0.
         */
        private int timeLength;
        private int listenNum;
        /**
         * choice and selected are separate flags, each false by default; nothing here keeps them
         * in step, so a caller updating one must update the other itself if both should agree.
         */
        private boolean choice;
        private boolean selected;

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

        public int getListenNum() {
            return listenNum;
        }

        public void setListenNum(int listenNum) {
            this.listenNum = listenNum;
        }

        public boolean isChoice() {
            return choice;
        }

        public void setChoice(boolean choice) {
            this.choice = choice;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
