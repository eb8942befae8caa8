/*
 * Carries one page of notices: getResult yields a ResultBean with the total page count and a list
 * of PageResultsBean entries giving each notice's id, title, sender name and send time.
 */
package com.oc.reading.ocreadingsystem.bean;

import com.oc.reading.ocreadingsystem.request.GsonBean;
import java.util.List;

public class ClassNoticBean extends GsonBean {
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

        /**
         * This entry type is nested inside ResultBean rather than beside it, so outside code must
         * name it ClassNoticBean.ResultBean.PageResultsBean; moving it changes every such
         * reference.
         */
        public static class PageResultsBean {
            private String id;
            private String title;
            private String senderName;
            /**
             * sendTime is a long that reads as 0 until setSendTime runs, so a zero here means
             * either an unset field or a stored value of zero.
             */
            private long sendTime;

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

            public String getSenderName() {
                return senderName;
            }

            public void setSenderName(String senderName) {
                this.senderName = senderName;
            }

            public long getSendTime() {
                return sendTime;
            }

            public void setSendTime(long sendTime) {
                this.sendTime = sendTime;
            }
        }
    }
}
