/*
 * Carries one text item together with an int delay, a download flag and a file name. The
 * constructor sets all four at once, and each can be changed later through its setter.
 */
package com.wellenex.hotfist.bean;

public class ContentModel {

    public ContentModel(String fileText, int delayTime, boolean isDownload, String fileName) {
        this.fileText = fileText;
        this.delayTime = delayTime;
        this.isDownload = isDownload;
        this.fileName = fileName;
    }

    //tts文本
    private String fileText;

    //延迟播放的时间
    private int delayTime;

    //是否下载给本地
    private boolean isDownload;

    private String fileName;

    public String getFileText() {
        return fileText;
    }

    public void setFileText(String fileText) {
        this.fileText = fileText;
    }


    public int getDelayTime() {
        return delayTime;
    }

    public void setDelayTime(int delayTime) {
        this.delayTime = delayTime;
    }


    /**
     * The getter follows the boolean isX bean form and returns the flag set by the constructor or
     * by setDownload.
     */
    public boolean isDownload() {
        return isDownload;
    }

    /**
     * The parameter is named download, but it writes the isDownload field; the constructor is the
     * only other place that sets it.
     */
    public void setDownload(boolean download) {
        isDownload = download;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

}
