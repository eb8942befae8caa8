/*
 * Holds the full detail of one record. This covers identifiers, title, author, image and audio
 * urls, grade and finish state, and the like, collection, zfNum and comment counters. It also
 * holds three analysis objects that each wrap one data string, and a list of voice entries. The
 * outer class and every nested class implement Serializable, so the whole graph can be written
 * with Java serialization. Otherwise, members only store and return values; nothing validates,
 * copies or derives one field from another.
 */
package com.oc.reading.ocreadingsystem.bean;

import com.oc.reading.ocreadingsystem.request.GsonBean;
import java.io.Serializable;
import java.util.List;

/**
 * Fields inherited from GsonBean are written only if GsonBean is itself Serializable; if it is
 * not, they are skipped, and its no-argument constructor runs on reading back, so that constructor
 * must be accessible. No serialVersionUID is declared, so the runtime computes one from the class
 * structure. Adding, removing or retyping a member changes it, and instances serialized before the
 * change then fail to read with InvalidClassException.
 */
public class SingleRecordBean extends GsonBean implements Serializable {
    /**
     * Null until set; when non-null it is written along with this object.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Must stay Serializable: when result is non-null, writing the outer object writes this one
     * too, and a non-serializable class there throws NotSerializableException.
     */
    public static class ResultBean implements Serializable {
        private String id;
        /**
         * userId and contentId are Strings here, while MyStudyRankBean keeps userId as an int, so
         * comparing across the two needs a conversion.
         */
        private String userId;
        private String contentId;
        private String title;
        private String author;
        private String imageUrl;
        private String audioUrl;
        private int timeLength;
        private int totalGrade;
        /**
         * isFinish, isLike and isCollection are ints, not booleans. Each reads 0 until set, and
         * this class assigns no meaning to particular values.
         */
        private int isFinish;
        private int isLike;
        private int likeNum;
        private int isCollection;
        private int collectionNum;
        private int zfNum;
        private int commentNum;
        /**
         * The three analysis objects are distinct classes of identical shape, each holding one
         * data string. They cannot be assigned to one another even though their contents look
         * alike, and each may be null independently.
         */
        private AnalysisYmBean analysisYm;
        private AnalysisSmBean analysisSm;
        private AnalysisSdBean analysisSd;
        /**
         * Written as part of this object only if the runtime List implementation is serializable,
         * as ArrayList is; each element is a VoiceListBean, which implements Serializable.
         */
        private List<VoiceListBean> voiceList;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getContentId() {
            return contentId;
        }

        public void setContentId(String contentId) {
            this.contentId = contentId;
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

        public int getTotalGrade() {
            return totalGrade;
        }

        public void setTotalGrade(int totalGrade) {
            this.totalGrade = totalGrade;
        }

        public int getIsFinish() {
            return isFinish;
        }

        public void setIsFinish(int isFinish) {
            this.isFinish = isFinish;
        }

        public int getIsLike() {
            return isLike;
        }

        public void setIsLike(int isLike) {
            this.isLike = isLike;
        }

        public int getLikeNum() {
            return likeNum;
        }

        public void setLikeNum(int likeNum) {
            this.likeNum = likeNum;
        }

        public int getIsCollection() {
            return isCollection;
        }

        public void setIsCollection(int isCollection) {
            this.isCollection = isCollection;
        }

        public int getCollectionNum() {
            return collectionNum;
        }

        public void setCollectionNum(int collectionNum) {
            this.collectionNum = collectionNum;
        }

        public int getZfNum() {
            return zfNum;
        }

        public void setZfNum(int zfNum) {
            this.zfNum = zfNum;
        }

        public int getCommentNum() {
            return commentNum;
        }

        public void setCommentNum(int commentNum) {
            this.commentNum = commentNum;
        }

        public AnalysisYmBean getAnalysisYm() {
            return analysisYm;
        }

        public void setAnalysisYm(AnalysisYmBean analysisYm) {
            this.analysisYm = analysisYm;
        }

        public AnalysisSmBean getAnalysisSm() {
            return analysisSm;
        }

        public void setAnalysisSm(AnalysisSmBean analysisSm) {
            this.analysisSm = analysisSm;
        }

        public AnalysisSdBean getAnalysisSd() {
            return analysisSd;
        }

        public void setAnalysisSd(AnalysisSdBean analysisSd) {
            this.analysisSd = analysisSd;
        }

        public List<VoiceListBean> getVoiceList() {
            return voiceList;
        }

        public void setVoiceList(List<VoiceListBean> voiceList) {
            this.voiceList = voiceList;
        }

        /**
         * Holds a single data string and is kept Serializable so that an enclosing ResultBean can
         * be written.
         */
        public static class AnalysisYmBean implements Serializable {
            private String data;

            public String getData() {
                return data;
            }

            public void setData(String data) {
                this.data = data;
            }
        }

        public static class AnalysisSmBean implements Serializable {
            private String data;

            public String getData() {
                return data;
            }

            public void setData(String data) {
                this.data = data;
            }
        }

        public static class AnalysisSdBean implements Serializable {
            private String data;

            public String getData() {
                return data;
            }

            public void setData(String data) {
                this.data = data;
            }
        }

        /**
         * One entry of voiceList with a title, author and content; all three are Strings, which
         * are already serializable.
         */
        public static class VoiceListBean implements Serializable {
            private String title;
            private String author;
            private String content;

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

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }
        }
    }
}
