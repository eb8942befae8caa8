/*
 * Carries one page of comments: getResult yields a ResultBean with both a page count and an item
 * count plus a list of PageResultsBean entries. Each entry holds the commenter and reply-target
 * names, class name, head image, content and creation time, along with like and reply counters.
 * Everything is plain mutable state with no logic, so any rule linking the counters is kept by
 * whatever code sets them.
 */
package com.oc.reading.ocreadingsystem.bean;

import com.oc.reading.ocreadingsystem.request.GsonBean;
import java.util.List;

public class CommentBean extends GsonBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        /**
         * totalPage and totalCount are stored separately and are not checked against each other or
         * against the size of pageResults.
         */
        private int totalPage;
        private int totalCount;
        private List<PageResultsBean> pageResults;

        public int getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public List<PageResultsBean> getPageResults() {
            return pageResults;
        }

        public void setPageResults(List<PageResultsBean> pageResults) {
            this.pageResults = pageResults;
        }
    }

    public static class PageResultsBean {
        private String id;
        private String name;
        /**
         * replyUserName sits beside name so an entry can carry two user names; either may be null
         * when unset.
         */
        private String replyUserName;
        private String className;
        private String headImage;
        private String content;
        private long createTime;
        /**
         * likeNum is a count, while isLike is an int rather than a boolean, so any value passes
         * through setIsLike unchanged.
         */
        private int likeNum;
        private int isLike;
        /**
         * replyNum, firstReplyNum and replyCount are three separate ints, each 0 when unset; a
         * change to one does not update the others.
         */
        private int replyNum;
        private int firstReplyNum;
        private int replyCount;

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

        public String getReplyUserName() {
            return replyUserName;
        }

        public void setReplyUserName(String replyUserName) {
            this.replyUserName = replyUserName;
        }

        public String getClassName() {
            return className;
        }

        public void setClassName(String className) {
            this.className = className;
        }

        public String getHeadImage() {
            return headImage;
        }

        public void setHeadImage(String headImage) {
            this.headImage = headImage;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public int getLikeNum() {
            return likeNum;
        }

        public void setLikeNum(int likeNum) {
            this.likeNum = likeNum;
        }

        public int getIsLike() {
            return isLike;
        }

        public void setIsLike(int isLike) {
            this.isLike = isLike;
        }

        public int getReplyNum() {
            return replyNum;
        }

        public void setReplyNum(int replyNum) {
            this.replyNum = replyNum;
        }

        public int getFirstReplyNum() {
            return firstReplyNum;
        }

        public void setFirstReplyNum(int firstReplyNum) {
            this.firstReplyNum = firstReplyNum;
        }

        public int getReplyCount() {
            return replyCount;
        }

        public void setReplyCount(int replyCount) {
            this.replyCount = replyCount;
        }
    }
}
