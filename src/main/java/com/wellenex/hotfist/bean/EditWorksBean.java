/*
 * Read-only bundle of dubbing settings: the constructor takes all sixteen values in one fixed
 * order, and getters read them back. Volumes are doubles and delays are ints, while
 * WorkListResponse.ListBean keeps the same settings as text, so building one of these from a list
 * item needs those strings parsed first.
 */
package com.wellenex.hotfist.bean;

/**
 * 带到制作页的配音设置（主播、语速、音调、背景音等）
 */
public class EditWorksBean {

    private String wkname;
    private String headpath;
    private String voiceauthor;
    private String speakercode;
    private String speechrate;
    private String pitch;
    private String bgname;
    private String bgmusic;
    /**
     * The two volumes are stored exactly as passed; no range is checked here.
     */
    private double textvolume;
    private double bgvolume;
    /**
     * The delays are plain ints with no unit fixed by this class, and negative values are
     * accepted.
     */
    private int textdelaytime;
    private int bgdelaytime;
    private float intonation;
    private String zbid;
    private String emotion;
    private String emotiondegree;

    /**
     * Arguments are positional and most are Strings next to each other, for example wkname,
     * headpath, voiceauthor and speakercode, so swapping two of them still compiles; call sites
     * must keep the declared order.
     */
    public EditWorksBean(String wkname, String headpath, String voiceauthor, String speakercode, String speechrate, String pitch, String bgname, String bgmusic, double textvolume, double bgvolume, int textdelaytime, int bgdelaytime, float intonation, String zbid, String emotion, String emotiondegree) {
        this.wkname = wkname;
        this.headpath = headpath;
        this.voiceauthor = voiceauthor;
        this.speakercode = speakercode;
        this.speechrate = speechrate;
        this.pitch = pitch;
        this.bgname = bgname;
        this.bgmusic = bgmusic;
        this.textvolume = textvolume;
        this.bgvolume = bgvolume;
        this.textdelaytime = textdelaytime;
        this.bgdelaytime = bgdelaytime;
        this.intonation = intonation;
        this.zbid = zbid;
        this.emotion = emotion;
        this.emotiondegree = emotiondegree;
    }

    public String getWkname() {
        return wkname;
    }

    public String getHeadpath() {
        return headpath;
    }

    public String getVoiceauthor() {
        return voiceauthor;
    }

    public String getSpeakercode() {
        return speakercode;
    }

    public String getSpeechrate() {
        return speechrate;
    }

    public String getPitch() {
        return pitch;
    }

    public String getBgname() {
        return bgname;
    }

    public String getBgmusic() {
        return bgmusic;
    }

    public double getTextvolume() {
        return textvolume;
    }

    public double getBgvolume() {
        return bgvolume;
    }

    public int getTextdelaytime() {
        return textdelaytime;
    }

    public int getBgdelaytime() {
        return bgdelaytime;
    }

    public String getZbid() {
        return zbid;
    }

    public String getEmotion() {
        return emotion;
    }

    public String getEmotiondegree() {
        return emotiondegree;
    }
}
