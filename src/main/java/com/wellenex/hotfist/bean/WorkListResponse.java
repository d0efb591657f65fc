/*
 * One page of the works list: list holds the page's ListBean items and lastPage says whether more
 * pages follow. Every ListBean field is a String, including volumes, delays, text counts and the
 * creation time, so numbers must be parsed before use and an empty or malformed value fails that
 * parse.
 */
package com.wellenex.hotfist.bean;

import java.util.List;

/**
 * 作品列表的一页
 */
public class WorkListResponse {

    /**
     * A missing lastPage leaves the default false, so such a page reads as having more to come.
     */
    private boolean lastPage;
    private List<ListBean> list;

    public boolean isLastPage() {
        return lastPage;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * 一个作品。音量等数值也是文本
     */
    public static class ListBean {

        /**
         * id and wkid are separate fields; neither is derived from the other here.
         */
        private String id;
        private String headpath;
        private String wkname;
        private String voiceauthor;
        private String speakercode;
        private String feature;
        private String speechrate;
        private String bgname;
        private String bgmusic;
        private String musicpath;
        /**
         * These four are the text forms of the settings that EditWorksBean holds as double and
         * int.
         */
        private String textvolume;
        private String bgvolume;
        private String textdelaytime;
        private String bgdelaytime;
        private String shareurl;
        private String wkid;
        private String wktype;
        private String crgstatus;
        private String txtnum;
        private String ctime;

        public String getId() {
            return id;
        }

        public String getHeadpath() {
            return headpath;
        }

        public String getWkname() {
            return wkname;
        }

        public String getVoiceauthor() {
            return voiceauthor;
        }

        public String getSpeakercode() {
            return speakercode;
        }

        public String getFeature() {
            return feature;
        }

        public String getSpeechrate() {
            return speechrate;
        }

        public String getBgname() {
            return bgname;
        }

        public String getBgmusic() {
            return bgmusic;
        }

        public String getMusicpath() {
            return musicpath;
        }

        public String getTextvolume() {
            return textvolume;
        }

        public String getBgvolume() {
            return bgvolume;
        }

        public String getTextdelaytime() {
            return textdelaytime;
        }

        public String getBgdelaytime() {
            return bgdelaytime;
        }

        public String getShareurl() {
            return shareurl;
        }

        public String getWkid() {
            return wkid;
        }

        public String getWktype() {
            return wktype;
        }

        public String getCrgstatus() {
            return crgstatus;
        }

        public String getTxtnum() {
            return txtnum;
        }

        public String getCtime() {
            return ctime;
        }
    }
}
