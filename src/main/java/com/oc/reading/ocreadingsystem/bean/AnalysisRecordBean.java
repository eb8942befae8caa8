/*
 * Carries a list of analysis entries rather than a single object: getResult returns a List of
 * ResultBean, each with a title, audio address, time length, result text, error analysis and total
 * grade.
 */
package com.oc.reading.ocreadingsystem.bean;

import com.oc.reading.ocreadingsystem.request.GsonBean;
import java.util.List;

public class AnalysisRecordBean extends GsonBean {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * This nested type also has a String field named result, so getResult on the outer class
     * returns the list while getResult on an entry returns text.
     */
    public static class ResultBean {
        private String title;
        private String audioUrl;
        /**
         * An int, so a fractional length cannot be stored here; when unset it reads as 0.
         */
        private int timeLength;
        private String result;
        private String errorAnalysis;
        private int totalGrade;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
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

        public String getResult() {
            return result;
        }

        public void setResult(String result) {
            this.result = result;
        }

        public String getErrorAnalysis() {
            return errorAnalysis;
        }

        public void setErrorAnalysis(String errorAnalysis) {
            this.errorAnalysis = errorAnalysis;
        }

        public int getTotalGrade() {
            return totalGrade;
        }

        public void setTotalGrade(int totalGrade) {
            this.totalGrade = totalGrade;
        }
    }
}
