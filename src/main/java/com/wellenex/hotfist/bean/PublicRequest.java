/*
 * Holds the seven common request parameters, all set once by the constructor; there are no getters
 * or setters.
 */
package com.wellenex.hotfist.bean;

/**
 * 请求的公共参数
 */
public class PublicRequest {

    private String sessionid;
    private String imei;
    private String uaid;
    private String alylogincode;
    private String alyloginsec;
    private String sysinfo;
    private String version;

    /**
     * All seven arguments are Strings, so the compiler does not catch a swapped order.
     */
    public PublicRequest(String sessionid, String imei, String uaid, String alylogincode, String alyloginsec, String sysinfo, String version) {
        this.sessionid = sessionid;
        this.imei = imei;
        this.uaid = uaid;
        this.alylogincode = alylogincode;
        this.alyloginsec = alyloginsec;
        this.sysinfo = sysinfo;
        this.version = version;
    }
}
