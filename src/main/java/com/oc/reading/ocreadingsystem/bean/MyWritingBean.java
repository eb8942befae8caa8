/*
 * Describes one page of a paged list: ResultBean pairs a totalPage count with the items of the
 * current page, and each item is a PageResultsBean holding a title, image url, timeLength,
 * totalGrade and several counters. PageResultsBean is nested directly in MyWritingBean, beside
 * ResultBean rather than inside it, so code names it MyWritingBean.PageResultsBean. None of the
 * accessors validate or copy; the list is stored and returned as the same reference.
 */
package com.oc.reading.ocreadingsystem.bean;

import com.oc.reading.ocreadingsystem.request.GsonBean;
import java.util.List;

public class MyWritingBean extends GsonBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        /**
         * totalPage is kept apart from pageResults.size(), which only counts the items on the
         * current page.
         */
        private int totalPage;
        /**
         * May be null when nothing has set it, which is different from an empty list, so iterate
         * only after a null check.
         */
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
     * Item type for pageResults. Its id is a String, while the counters are ints that read 0 when
     * never set.
     */
    public static class PageResultsBean {
        private String id;
        private String title;
        private String imageUrl;
        private int timeLength;
        private int totalGrade;
        private int listenNum;
        private int commentNum;
        private int likeNum;
        private int zfNum;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public int getTimeLength() {
            return timeLength;
        }

        public void setTimeLength(int timeLength) {
            this.timeLength = timeLength;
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
    }
}
