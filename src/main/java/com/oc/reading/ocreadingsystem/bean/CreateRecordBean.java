/*
 * Carries a ResultBean through getResult holding an id and an audio address, both strings that
 * stay null until set.
 */
package com.oc.reading.ocreadingsystem.bean;

import com.oc.reading.ocreadingsystem.request.GsonBean;

public class CreateRecordBean extends GsonBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * This ResultBean has no list or paging fields, so it describes exactly one record.
     */
    public static class ResultBean {
        private String id;
        private String audioUrl;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getAudioUrl() {
            return audioUrl;
        }

        public void setAudioUrl(String audioUrl) {
            this.audioUrl = audioUrl;
        }
    }
}
