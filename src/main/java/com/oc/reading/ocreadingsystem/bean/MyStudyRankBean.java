/*
 * Carries one rank entry: the response object holds a single ResultBean rather than a list, so a
 * reply describes one user's ranking, study totals and like state. The outer class adds only the
 * result accessor pair to what GsonBean supplies; every other member is a plain getter or setter
 * with no checks or conversion.
 */
package com.oc.reading.ocreadingsystem.bean;

import com.oc.reading.ocreadingsystem.request.GsonBean;

public class MyStudyRankBean extends GsonBean {
    /**
     * Null until setResult is called or the field is filled by binding, so callers must check it
     * before reading nested values.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * A static nested class, so it can be built without an outer instance. Its int fields read 0
     * until set, which makes a zero ranking or like count indistinguishable from one that was
     * never supplied.
     */
    public static class ResultBean {
        private int userId;
        private String firendsName;
        private String friendsImage;
        private int ranking;
        private int timeLength;
        private int studyDay;
        private int likeNum;
        private int likeStatus;

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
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

        public int getRanking() {
            return ranking;
        }

        public void setRanking(int ranking) {
            this.ranking = ranking;
        }

        public int getTimeLength() {
            return timeLength;
        }

        public void setTimeLength(int timeLength) {
            this.timeLength = timeLength;
        }

        public int getStudyDay() {
            return studyDay;
        }

        public void setStudyDay(int studyDay) {
            this.studyDay = studyDay;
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
