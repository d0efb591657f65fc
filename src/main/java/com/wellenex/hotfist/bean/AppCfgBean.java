/*
 * Holds a set of configuration values as Strings plus a list of ZifubaoBean entries, each with
 * four String values. No library annotations appear here, so a mapper fills it by plain field or
 * property names. The accessors return and store references as given, with no checks or copying.
 */
package com.wellenex.hotfist.bean;

import java.util.List;

public class AppCfgBean {

    /**
     * A flag stored as text, so callers compare String values and must allow for null.
     */
    private String isfreeocr;
    private String featurenumber;
    private String startpic;
    private String zrtype;
    private String qsyappid;
    private String qsyappsecret;
    private String zrkfurl;
    private String zrqyid;
    /**
     * Null when absent, which is distinct from an empty list; the getter returns this same List
     * instance, so changes made through it change this bean.
     */
    private List<ZifubaoBean> zifubao;

    public String getIsfreeocr() {
        return isfreeocr;
    }

    public void setIsfreeocr(String isfreeocr) {
        this.isfreeocr = isfreeocr;
    }

    public String getFeaturenumber() {
        return featurenumber;
    }

    public void setFeaturenumber(String featurenumber) {
        this.featurenumber = featurenumber;
    }

    public String getStartpic() {
        return startpic;
    }

    public void setStartpic(String startpic) {
        this.startpic = startpic;
    }

    public String getZrtype() {
        return zrtype;
    }

    public void setZrtype(String zrtype) {
        this.zrtype = zrtype;
    }

    public String getQsyappid() {
        return qsyappid;
    }

    public void setQsyappid(String qsyappid) {
        this.qsyappid = qsyappid;
    }

    public String getQsyappsecret() {
        return qsyappsecret;
    }

    public void setQsyappsecret(String qsyappsecret) {
        this.qsyappsecret = qsyappsecret;
    }

    public String getZrkfurl() {
        return zrkfurl;
    }

    public void setZrkfurl(String zrkfurl) {
        this.zrkfurl = zrkfurl;
    }

    public String getZrqyid() {
        return zrqyid;
    }

    public void setZrqyid(String zrqyid) {
        this.zrqyid = zrqyid;
    }

    public List<ZifubaoBean> getZifubao() {
        return zifubao;
    }

    public void setZifubao(List<ZifubaoBean> zifubao) {
        this.zifubao = zifubao;
    }

    /**
     * One element of the zifubao list; rmb and rmbshow are separate fields, so the raw value and
     * the displayed text can differ. All four values are Strings, so any arithmetic on them needs
     * parsing first.
     */
    public static class ZifubaoBean {

        private String rmb;
        private String per;
        private String rmbshow;
        private String zfnum;

        public String getRmb() {
            return rmb;
        }

        public void setRmb(String rmb) {
            this.rmb = rmb;
        }

        public String getPer() {
            return per;
        }

        public void setPer(String per) {
            this.per = per;
        }

        public String getRmbshow() {
            return rmbshow;
        }

        public void setRmbshow(String rmbshow) {
            this.rmbshow = rmbshow;
        }

        public String getZfnum() {
            return zfnum;
        }

        public void setZfnum(String zfnum) {
            this.zfnum = zfnum;
        }
    }
}
