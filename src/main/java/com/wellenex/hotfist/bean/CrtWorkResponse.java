/*
 * Response bean whose model is a list of ModelBean entries, each holding a shareurl and a wkid
 * string, alongside rc, rd and rid values. Unlike BaseResponse, rc here is a String and there is
 * no isSuccess helper, so any success check compares text rather than an int.
 */
package com.wellenex.hotfist.bean;

import java.util.List;

public class CrtWorkResponse {

    /**
     * Null when absent; the getter returns this same list instance, not a copy.
     */
    private List<ModelBean> model;
    private String rc;
    private String rd;
    private String rid;

    public List<ModelBean> getModel() {
        return model;
    }

    public void setModel(List<ModelBean> model) {
        this.model = model;
    }

    public String getRc() {
        return rc;
    }

    public void setRc(String rc) {
        this.rc = rc;
    }

    public String getRd() {
        return rd;
    }

    public void setRd(String rd) {
        this.rd = rd;
    }

    public String getRid() {
        return rid;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    public static class ModelBean {
        private String shareurl;
        private String wkid;

        public String getShareurl() {
            return shareurl;
        }

        public void setShareurl(String shareurl) {
            this.shareurl = shareurl;
        }

        public String getWkid() {
            return wkid;
        }

        public void setWkid(String wkid) {
            this.wkid = wkid;
        }
    }
}
