/*
 * Carries a paged list of messages: ResultBean pairs a totalPage number with a list of entries,
 * each giving an id, an int type, a title, plain content, a JSON string, a head image link, a send
 * time and an int read status. Values are stored and returned as given, with no parsing or checks.
 */
package com.oc.reading.ocreadingsystem.bean;

import com.oc.reading.ocreadingsystem.request.GsonBean;
import java.util.List;

public class MessageBean extends GsonBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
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
     * Several beans here nest a class named PageResultsBean, so outside code names this one
     * MessageBean.PageResultsBean.
     */
    public static class PageResultsBean {
        private String id;
        /**
         * type is an int code with no named values in this class, and it is 0 when never set.
         */
        private int type;
        private String title;
        private String content;
        /**
         * contentJson is kept as a raw String and nothing here parses it, so whoever reads it has
         * to decode it and handle text that does not parse.
         */
        private String contentJson;
        private String headImageUrl;
        /**
         * sendTime is a long stored as given, in whatever unit the producer uses.
         */
        private long sendTime;
        /**
         * readStatus is an int rather than a boolean, and setReadStatus only stores the value
         * without telling any other object.
         */
        private int readStatus;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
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

        public String getContentJson() {
            return contentJson;
        }

        public void setContentJson(String contentJson) {
            this.contentJson = contentJson;
        }

        public String getHeadImageUrl() {
            return headImageUrl;
        }

        public void setHeadImageUrl(String headImageUrl) {
            this.headImageUrl = headImageUrl;
        }

        public long getSendTime() {
            return sendTime;
        }

        public void setSendTime(long sendTime) {
            this.sendTime = sendTime;
        }

        public int getReadStatus() {
            return readStatus;
        }

        public void setReadStatus(int readStatus) {
            this.readStatus = readStatus;
        }
    }
}
