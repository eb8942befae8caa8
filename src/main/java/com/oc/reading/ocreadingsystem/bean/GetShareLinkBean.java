/*
 * Carries the pieces of a share as one ResultBean of five plain strings: a domain, a link, a
 * title, a description and an image URL. Each value is stored and returned exactly as given.
 * domain and link are kept separate and never joined here.
 */
package com.oc.reading.ocreadingsystem.bean;

import com.oc.reading.ocreadingsystem.request.GsonBean;

public class GetShareLinkBean extends GsonBean {
    /**
     * result is null until setResult is called, so getResult can return null and callers must
     * check it before reading any share field.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        private String domain;
        private String link;
        private String title;
        private String description;
        private String shareImageUrl;

        public String getDomain() {
            return domain;
        }

        public void setDomain(String domain) {
            this.domain = domain;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getShareImageUrl() {
            return shareImageUrl;
        }

        public void setShareImageUrl(String shareImageUrl) {
            this.shareImageUrl = shareImageUrl;
        }
    }
}
