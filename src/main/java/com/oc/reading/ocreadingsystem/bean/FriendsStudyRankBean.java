/*
 * Carries a friends study ranking: on top of whatever GsonBean declares, it holds one ResultBean
 * with a total count and a list of per-friend entries giving an id, name, image, length, like
 * count and like status. result and the list inside it are both null until set, so readers have to
 * check each before walking the entries.
 */
package com.oc.reading.ocreadingsystem.bean;

import com.oc.reading.ocreadingsystem.request.GsonBean;
import java.util.List;

public class FriendsStudyRankBean extends GsonBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        /**
         * totalCount is stored apart from pageResults and never compared with pageResults.size()
         * here, so the two can differ.
         */
        private int totalCount;
        private List<PageResultsBean> pageResults;

        public int getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        /**
         * Returns the stored list itself rather than a copy, so changes made through it are seen
         * by every holder of this ResultBean.
         */
        public List<PageResultsBean> getPageResults() {
            return pageResults;
        }

        public void setPageResults(List<PageResultsBean> pageResults) {
            this.pageResults = pageResults;
        }
    }

    public static class PageResultsBean {
        private int friendsId;
        /**
         * The field keeps the spelling firendsName, and its accessors getFirendsName and
         * setFirendsName follow it, so callers must use that spelling as written.
         */
        private String firendsName;
        private String friendsImage;
        private int timeLength;
        private int likeNum;
        /**
         * likeStatus is a plain int with no named values in this class, and it is 0 when never
         * set.
         */
        private int likeStatus;

        public int getFriendsId() {
            return friendsId;
        }

        public void setFriendsId(int friendsId) {
            this.friendsId = friendsId;
        }

        public String getFirendsName() {
            return firendsName;
        }

        public void setFirendsName(String firendsName) {
            this.firendsName = firendsName;
        }

        public String getFriendsImage() {
            return friendsImage;
        }

        public void setFriendsImage(String friendsImage) {
            this.friendsImage = friendsImage;
        }

        public int getTimeLength() {
            return timeLength;
        }

        public void setTimeLength(int timeLength) {
            this.timeLength = timeLength;
        }

        public int getLikeNum() {
            return likeNum;
        }

        public void setLikeNum(int likeNum) {
            this.likeNum = likeNum;
        }

        public int getLikeStatus() {
            return likeStatus;
        }

        public void setLikeStatus(int likeStatus) {
            this.likeStatus = likeStatus;
        }
    }
}
