/*
 * Holds one work for the works list: the constructor sets 28 fields in a fixed order, and only a
 * few of them are readable through getters. playStatus is the one field that changes afterwards,
 * through setPlayStatus, so a list can track which item is playing on the item itself.
 */
package com.wellenex.hotfist.bean;

/**
 * 作品列表中的一个作品
 */
public class WorksModel {

    private String workId;
    private int playStatus;
    private String headPath;
    private String worksName;
    private String voiceAuthor;
    private String speakerCode;
    private String feature;
    private String speed;
    private String bgName;
    private String bgCode;
    private String musicPath;
    private String taskName;
    private String workPath;
    private String bgType;
    private double spkVolume;
    private double bgVolume;
    private String spkTime;
    private String bgTime;
    /**
     * isBgUpload is a boolean while bgType is text; no check here ties the two together.
     */
    private boolean isBgUpload;
    private String shareUrl;
    private String state;
    private String wkid;
    private String workType;
    private String chargeStatus;
    private String playPath;
    private String textNum;
    private String ctime;
    /**
     * playProgress is set once by the constructor and has no setter here.
     */
    private int playProgress;
    private String exttype;

    /**
     * Most arguments are adjacent Strings, so a swap still compiles; spkVolume and bgVolume are
     * doubles, while spkTime and bgTime stay text.
     */
    public WorksModel(String workId, int playStatus, String headPath, String worksName, String voiceAuthor, String speakerCode, String feature, String speed, String bgName, String bgCode, String musicPath, String taskName, String workPath, String bgType, double spkVolume, double bgVolume, String spkTime, String bgTime, boolean isBgUpload, String shareUrl, String state, String wkid, String workType, String chargeStatus, String playPath, String textNum, String ctime, int playProgress) {
        this.workId = workId;
        this.playStatus = playStatus;
        this.headPath = headPath;
        this.worksName = worksName;
        this.voiceAuthor = voiceAuthor;
        this.speakerCode = speakerCode;
        this.feature = feature;
        this.speed = speed;
        this.bgName = bgName;
        this.bgCode = bgCode;
        this.musicPath = musicPath;
        this.taskName = taskName;
        this.workPath = workPath;
        this.bgType = bgType;
        this.spkVolume = spkVolume;
        this.bgVolume = bgVolume;
        this.spkTime = spkTime;
        this.bgTime = bgTime;
        this.isBgUpload = isBgUpload;
        this.shareUrl = shareUrl;
        this.state = state;
        this.wkid = wkid;
        this.workType = workType;
        this.chargeStatus = chargeStatus;
        this.playPath = playPath;
        this.textNum = textNum;
        this.ctime = ctime;
        this.playProgress = playProgress;
    }

    public String getWorksName() {
        return worksName;
    }

    public String getVoiceAuthor() {
        return voiceAuthor;
    }

    public String getHeadPath() {
        return headPath;
    }

    public String getMusicPath() {
        return musicPath;
    }

    public String getExttype() {
        return exttype;
    }

    public String getWkid() {
        return wkid;
    }

    public int getPlayStatus() {
        return playStatus;
    }

    /**
     * No range check: any int is stored as the new play state.
     */
    public void setPlayStatus(int playStatus) {
        this.playStatus = playStatus;
    }
}
