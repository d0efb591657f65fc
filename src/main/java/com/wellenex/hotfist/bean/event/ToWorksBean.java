/*
 * Immutable event carrying one string, set at construction and read through getType.
 */
package com.wellenex.hotfist.bean.event;

/**
 * 切换到作品页；type 为 "toWorks" 时作品列表重新加载
 */
public class ToWorksBean {
    private String type;

    public ToWorksBean(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
