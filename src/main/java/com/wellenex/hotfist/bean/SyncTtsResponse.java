/*
 * Response holding one string, mp3url, read through its getter.
 */
package com.wellenex.hotfist.bean;

/**
 * 同步配音的结果：合成好的音频地址
 */
public class SyncTtsResponse {

    private String mp3url;

    public String getMp3url() {
        return mp3url;
    }
}
