/*
 * Read-only pair of strings, qyid and kfurl, each exposed only through its getter.
 */
package com.wellenex.hotfist.bean;

/**
 * 人工客服信息
 */
public class ServiceInfoModel {

    private String qyid;
    private String kfurl;

    public String getQyid() {
        return qyid;
    }

    public String getKfurl() {
        return kfurl;
    }
}
