/*
 * One member price option held as text fields, plus isselect marking the option the user has
 * picked.
 */
package com.wellenex.hotfist.bean;

/**
 * 会员价格选项。time 为天数，rmb 为实付价格
 */
public class VipPriceModel {

    private String viptype;
    private String time;
    private String pertype;
    private String per;
    private String rmbshow;
    private String rmb;
    private boolean isselect;

    public String getViptype() {
        return viptype;
    }

    public String getTime() {
        return time;
    }

    public String getPertype() {
        return pertype;
    }

    public String getPer() {
        return per;
    }

    public String getRmbshow() {
        return rmbshow;
    }

    public String getRmb() {
        return rmb;
    }

    public boolean isIsselect() {
        return isselect;
    }

    /**
     * isselect starts false; keeping only one option selected is up to the caller, since this
     * setter changes only this item.
     */
    public void setIsselect(boolean isselect) {
        this.isselect = isselect;
    }
}
