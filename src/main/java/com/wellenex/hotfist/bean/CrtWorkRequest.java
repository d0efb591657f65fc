/*
 * Request body that adds a list of ListBean entries to the values handled by PublicRequest, whose
 * constructor receives the seven shared arguments first. Each ListBean is a flat record of 24
 * String values, all set at once by its constructor, so every value, including volumes, delays and
 * flags, is text. The constructor stores the caller's list reference as given, so later changes to
 * that list show up in the request.
 */
package com.wellenex.hotfist.bean;

import java.util.List;

public class CrtWorkRequest extends PublicRequest {

    /**
     * Null or empty lists are stored as passed; getList returns this same instance.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Declares only the 24-argument constructor, so Java supplies no no-argument one; code that
     * creates entries must pass every value, in order.
     */
    public static class ListBean {

        private String wkname;
        private String headpath;
        private String voiceauthor;
        private String speakercode;
        private String speechrate;
        private String bgname;
        private String bgmusic;
        private String voicetext;
        private String textvolume;
        private String bgvolume;
        /**
         * Both delay values and both volume values in this group are Strings, so numeric settings
         * must be turned into text before the constructor is called.
         */
        private String textdelaytime;
        private String bgdelaytime;
        private String musicpath;
        private String shareurl;
        private String coid;
        private String smpid;
        private String isvipwk;
        private String exttype;
        private String intonation;
        private String zbid;

        /**
         * Declared apart from the group above but still part of each entry; the constructor sets
         * it from its first argument.
         */
        private String wktype;
        private String emotion;
        private String emotiondegree;

        /**
         * Taken from the last constructor argument and stored as given, like every other field.
         */
        private String oldwkid;

        /**
         * The parameter order differs from the field order: wktype comes first, then wkname
         * through isvipwk, then intonation, zbid, emotion, emotiondegree, exttype, with oldwkid
         * last. Because all 24 are Strings, the compiler cannot catch two swapped arguments, e.g.
         * passing exttype where emotiondegree belongs, so callers must follow this order exactly.
         */
        public ListBean(String wktype, String wkname, String headpath, String voiceauthor, String speakercode, String speechrate, String bgname, String bgmusic, String voicetext, String textvolume, String bgvolume, String textdelaytime, String bgdelaytime, String musicpath, String shareurl, String coid, String smpid, String isvipwk, String intonation, String zbid, String emotion, String emotiondegree, String exttype,String oldwkid) {
            this.wktype = wktype;
            this.wkname = wkname;
            this.headpath = headpath;
            this.voiceauthor = voiceauthor;
            this.speakercode = speakercode;
            this.speechrate = speechrate;
            this.bgname = bgname;
            this.bgmusic = bgmusic;
            this.voicetext = voicetext;
            this.textvolume = textvolume;
            this.bgvolume = bgvolume;
            this.textdelaytime = textdelaytime;
            this.bgdelaytime = bgdelaytime;
            this.musicpath = musicpath;
            this.shareurl = shareurl;
            this.coid = coid;
            this.smpid = smpid;
            this.isvipwk = isvipwk;
            this.intonation = intonation;
            this.zbid = zbid;
            this.emotion = emotion;
            this.emotiondegree = emotiondegree;
            this.exttype = exttype;
            this.oldwkid = oldwkid;
        }

        public String getWkname() {
            return wkname;
        }

        public void setWkname(String wkname) {
            this.wkname = wkname;
        }

        public String getHeadpath() {
            return headpath;
        }

        public void setHeadpath(String headpath) {
            this.headpath = headpath;
        }

        public String getVoiceauthor() {
            return voiceauthor;
        }

        public void setVoiceauthor(String voiceauthor) {
            this.voiceauthor = voiceauthor;
        }

        public String getSpeakercode() {
            return speakercode;
        }

        public void setSpeakercode(String speakercode) {
            this.speakercode = speakercode;
        }

        public String getSpeechrate() {
            return speechrate;
        }

        public void setSpeechrate(String speechrate) {
            this.speechrate = speechrate;
        }

        public String getBgname() {
            return bgname;
        }

        public void setBgname(String bgname) {
            this.bgname = bgname;
        }

        public String getBgmusic() {
            return bgmusic;
        }

        public void setBgmusic(String bgmusic) {
            this.bgmusic = bgmusic;
        }

        public String getVoicetext() {
            return voicetext;
        }

        public void setVoicetext(String voicetext) {
            this.voicetext = voicetext;
        }

        public String getTextvolume() {
            return textvolume;
        }

        public void setTextvolume(String textvolume) {
            this.textvolume = textvolume;
        }

        public String getBgvolume() {
            return bgvolume;
        }

        public void setBgvolume(String bgvolume) {
            this.bgvolume = bgvolume;
        }

        public String getTextdelaytime() {
            return textdelaytime;
        }

        public void setTextdelaytime(String textdelaytime) {
            this.textdelaytime = textdelaytime;
        }

        public String getBgdelaytime() {
            return bgdelaytime;
        }

        public void setBgdelaytime(String bgdelaytime) {
            this.bgdelaytime = bgdelaytime;
        }

        public String getMusicpath() {
            return musicpath;
        }

        public void setMusicpath(String musicpath) {
            this.musicpath = musicpath;
        }

        public String getShareurl() {
            return shareurl;
        }

        public void setShareurl(String shareurl) {
            this.shareurl = shareurl;
        }

        public String getCoid() {
            return coid;
        }

        public void setCoid(String coid) {
            this.coid = coid;
        }

        public String getSmpid() {
            return smpid;
        }

        public void setSmpid(String smpid) {
            this.smpid = smpid;
        }

        public String getIsvipwk() {
            return isvipwk;
        }

        public void setIsvipwk(String isvipwk) {
            this.isvipwk = isvipwk;
        }

        public String getExttype() {
            return exttype;
        }

        public void setExttype(String exttype) {
            this.exttype = exttype;
        }

        public String getIntonation() {
            return intonation;
        }

        public void setIntonation(String intonation) {
            this.intonation = intonation;
        }

        public String getZbid() {
            return zbid;
        }

        public void setZbid(String zbid) {
            this.zbid = zbid;
        }

        public String getWktype() {
            return wktype;
        }

        public void setWktype(String wktype) {
            this.wktype = wktype;
        }

        public String getEmotion() {
            return emotion;
        }

        public void setEmotion(String emotion) {
            this.emotion = emotion;
        }

        public String getEmotiondegree() {
            return emotiondegree;
        }

        public void setEmotiondegree(String emotiondegree) {
            this.emotiondegree = emotiondegree;
        }

        public String getOldwkid() {
            return oldwkid;
        }

        public void setOldwkid(String oldwkid) {
            this.oldwkid = oldwkid;
        }
    }

    /**
     * Hands the seven shared values to PublicRequest in the order sessionid, imei, uaid,
     * alylogincode, alyloginsec, sysinfo, version, then stores list. All of these are Strings, so
     * a swap between them still compiles.
     */
    public CrtWorkRequest(String sessionid, String imei, String uaid, String alylogincode, String alyloginsec, String sysinfo, String version, List<ListBean> list) {
        super(sessionid, imei, uaid, alylogincode, alyloginsec, sysinfo, version);
        this.list = list;
    }
}
