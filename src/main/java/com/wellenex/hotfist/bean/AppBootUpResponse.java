/*
 * Holds the values returned at app start-up as one flat bean: almost every entry is kept as an
 * uninterpreted String, one is an int, and one is the nested RewardjbBean. When Gson fills it,
 * fields are matched by name, and the only renamed keys are the @SerializedName pair inside
 * RewardjbBean. The getters and setters read and write the fields with no checks, copying or
 * defaults. A field missing from the input stays null if it is a String and 0 if it is the int, so
 * callers must allow for null before using any String value.
 */
package com.wellenex.hotfist.bean;

import com.google.gson.annotations.SerializedName;

public class AppBootUpResponse {

    /**
     * Kept as raw text; this class neither parses nor validates it.
     */
    private String appcfg;
    private String qqhao;
    private String wxhao;
    private String alylogincode;
    private String alyloginsec;
    private String osshttpurl;
    private String ossendpoint;
    private String ossbucket;
    private String ossupdir;
    private String cplytab;
    /**
     * Like ischarge above, this flag is a String rather than a boolean, so tests on it are text
     * comparisons and must allow for null.
     */
    private String ischarge;
    private String isatwill;
    /**
     * The only numeric scalar here; as a primitive int it reads 0, not null, when the input omits
     * it, so a real 0 cannot be told apart from an absent value.
     */
    private int rmb2jb;
    /**
     * Although named as lists, this and the next three fields are single Strings; any list format
     * inside them is left to whoever reads them.
     */
    private String jbsviplist;
    private String jbcashoutlist;
    private String jbrechargelist;
    private String ttsjblist;
    /**
     * A nested object rather than a String; it is null if the input carries no such object, so
     * check the result of getRewardjb() before reading its amounts.
     */
    private RewardjbBean rewardjb;
    /**
     * Text, not a number, even though rmb2jb above is an int; any numeric use needs a parse, which
     * can fail on non-numeric text.
     */
    private String rewardjbtotal;
    private String wxqrurl;
    private String shareqrpre;
    private String friendqrpre;
    private String friendurlpre;
    private String wkshareurlpre;
    private String wxappid;
    private String wxappsecret;
    private String zfbappid;
    private String startopenviptype;

    /**
     * Declared apart from the fields above, with its accessors placed after RewardjbBean; field
     * order has no effect on name-based mapping.
     */
    private String jbtasklist;
    private String jbviplist;
    private String yymbtab;


    public String getAppcfg() {
        return appcfg;
    }

    public void setAppcfg(String appcfg) {
        this.appcfg = appcfg;
    }

    public String getQqhao() {
        return qqhao;
    }

    public void setQqhao(String qqhao) {
        this.qqhao = qqhao;
    }

    public String getWxhao() {
        return wxhao;
    }

    public void setWxhao(String wxhao) {
        this.wxhao = wxhao;
    }

    public String getAlylogincode() {
        return alylogincode;
    }

    public void setAlylogincode(String alylogincode) {
        this.alylogincode = alylogincode;
    }

    public String getAlyloginsec() {
        return alyloginsec;
    }

    public void setAlyloginsec(String alyloginsec) {
        this.alyloginsec = alyloginsec;
    }

    public String getOsshttpurl() {
        return osshttpurl;
    }

    public void setOsshttpurl(String osshttpurl) {
        this.osshttpurl = osshttpurl;
    }

    public String getOssendpoint() {
        return ossendpoint;
    }

    public void setOssendpoint(String ossendpoint) {
        this.ossendpoint = ossendpoint;
    }

    public String getOssbucket() {
        return ossbucket;
    }

    public void setOssbucket(String ossbucket) {
        this.ossbucket = ossbucket;
    }

    public String getOssupdir() {
        return ossupdir;
    }

    public void setOssupdir(String ossupdir) {
        this.ossupdir = ossupdir;
    }

    public String getCplytab() {
        return cplytab;
    }

    public void setCplytab(String cplytab) {
        this.cplytab = cplytab;
    }

    public String getIscharge() {
        return ischarge;
    }

    public void setIscharge(String ischarge) {
        this.ischarge = ischarge;
    }

    public String getIsatwill() {
        return isatwill;
    }

    public void setIsatwill(String isatwill) {
        this.isatwill = isatwill;
    }

    public int getRmb2jb() {
        return rmb2jb;
    }

    public void setRmb2jb(int rmb2jb) {
        this.rmb2jb = rmb2jb;
    }

    public String getJbsviplist() {
        return jbsviplist;
    }

    public void setJbsviplist(String jbsviplist) {
        this.jbsviplist = jbsviplist;
    }

    public String getJbcashoutlist() {
        return jbcashoutlist;
    }

    public void setJbcashoutlist(String jbcashoutlist) {
        this.jbcashoutlist = jbcashoutlist;
    }

    public String getJbrechargelist() {
        return jbrechargelist;
    }

    public void setJbrechargelist(String jbrechargelist) {
        this.jbrechargelist = jbrechargelist;
    }

    public String getTtsjblist() {
        return ttsjblist;
    }

    public void setTtsjblist(String ttsjblist) {
        this.ttsjblist = ttsjblist;
    }

    public RewardjbBean getRewardjb() {
        return rewardjb;
    }

    public void setRewardjb(RewardjbBean rewardjb) {
        this.rewardjb = rewardjb;
    }

    public String getRewardjbtotal() {
        return rewardjbtotal;
    }

    public void setRewardjbtotal(String rewardjbtotal) {
        this.rewardjbtotal = rewardjbtotal;
    }

    public String getWxqrurl() {
        return wxqrurl;
    }

    public void setWxqrurl(String wxqrurl) {
        this.wxqrurl = wxqrurl;
    }

    public String getShareqrpre() {
        return shareqrpre;
    }

    public void setShareqrpre(String shareqrpre) {
        this.shareqrpre = shareqrpre;
    }


    public String getFriendqrpre() {
        return friendqrpre;
    }

    public void setFriendqrpre(String friendqrpre) {
        this.friendqrpre = friendqrpre;
    }

    public String getFriendurlpre() {
        return friendurlpre;
    }

    public void setFriendurlpre(String friendurlpre) {
        this.friendurlpre = friendurlpre;
    }

    public String getWkshareurlpre() {
        return wkshareurlpre;
    }

    public void setWkshareurlpre(String wkshareurlpre) {
        this.wkshareurlpre = wkshareurlpre;
    }

    public String getWxappid() {
        return wxappid;
    }

    public void setWxappid(String wxappid) {
        this.wxappid = wxappid;
    }

    public String getWxappsecret() {
        return wxappsecret;
    }

    public void setWxappsecret(String wxappsecret) {
        this.wxappsecret = wxappsecret;
    }

    public String getZfbappid() {
        return zfbappid;
    }

    public void setZfbappid(String zfbappid) {
        this.zfbappid = zfbappid;
    }

    public String getStartopenviptype() {
        return startopenviptype;
    }

    public void setStartopenviptype(String startopenviptype) {
        this.startopenviptype = startopenviptype;
    }

    public static class RewardjbBean {
        /**
         * Key "1" fills firstReward; if the key is missing the field stays 0.
         */
        @SerializedName("1")
        private int firstReward;
        /**
         * Key "2" fills secondReward; Gson ignores any other keys in the same object by default.
         */
        @SerializedName("2")
        private int secondReward;

        public int getFirstReward() {
            return firstReward;
        }

        public void setFirstReward(int firstReward) {
            this.firstReward = firstReward;
        }

        public int getSecondReward() {
            return secondReward;
        }

        public void setSecondReward(int secondReward) {
            this.secondReward = secondReward;
        }
    }


    public String getJbtasklist() {
        return jbtasklist;
    }

    public void setJbtasklist(String jbtasklist) {
        this.jbtasklist = jbtasklist;
    }

    public String getJbviplist() {
        return jbviplist;
    }

    public void setJbviplist(String jbviplist) {
        this.jbviplist = jbviplist;
    }

    public String getYymbtab() {
        return yymbtab;
    }

    public void setYymbtab(String yymbtab) {
        this.yymbtab = yymbtab;
    }

}
