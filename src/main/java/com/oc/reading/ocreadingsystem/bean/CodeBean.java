/*
 * Carries a single captchaId string inside a ResultBean reached through getResult; the id is null
 * until setCaptchaId runs.
 */
package com.oc.reading.ocreadingsystem.bean;

import com.oc.reading.ocreadingsystem.request.GsonBean;

public class CodeBean extends GsonBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Wrapping the one field in ResultBean keeps the same getResult shape as the other GsonBean
     * types here.
     */
    public static class ResultBean {
        private String captchaId;

        public String getCaptchaId() {
            return captchaId;
        }

        public void setCaptchaId(String captchaId) {
            this.captchaId = captchaId;
        }
    }
}
