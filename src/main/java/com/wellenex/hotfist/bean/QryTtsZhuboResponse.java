/*
 * Response data for picking a voice: ttsZhuboAllList groups voices under a category name, each
 * group holding its ZhuboListBean entries, and defaultTtszhuboList lists the default voices with a
 * smaller field set. ZhuboListBean is the only mutable part: setPlayStatus lets a list keep each
 * entry's preview state on the entry object itself, so the same objects serve as both response
 * data and list item state.
 */
package com.wellenex.hotfist.bean;

import java.util.List;

/**
 * 配音主播：按分类的全部主播，以及默认主播
 */
public class QryTtsZhuboResponse {

    private List<TtsZhuboAllListBean> ttsZhuboAllList;
    private List<DefaultTtszhuboListBean> defaultTtszhuboList;

    public List<TtsZhuboAllListBean> getTtsZhuboAllList() {
        return ttsZhuboAllList;
    }

    public List<DefaultTtszhuboListBean> getDefaultTtszhuboList() {
        return defaultTtszhuboList;
    }

    public static class TtsZhuboAllListBean {

        /**
         * catname is the group heading; zhuboList is null if the group arrived without entries.
         */
        private String catname;
        private List<ZhuboListBean> zhuboList;

        public String getCatname() {
            return catname;
        }

        public List<ZhuboListBean> getZhuboList() {
            return zhuboList;
        }

        public static class ZhuboListBean {

            private String zbid;
            private String speakercode;
            private String speakername;
            private String zbcover;
            private String zbdesp;
            private String zbmusicurl;
            /**
             * speed and pitch are kept as text, not numbers.
             */
            private String speed;
            private String pitch;
            // 1 为超级主播
            private String feature;
            // 试听状态：0 未播放，1 加载中，2 播放中
            private int playStatus;

            public String getZbid() {
                return zbid;
            }

            public String getSpeakercode() {
                return speakercode;
            }

            public String getSpeakername() {
                return speakername;
            }

            public String getZbcover() {
                return zbcover;
            }

            public String getZbdesp() {
                return zbdesp;
            }

            public String getZbmusicurl() {
                return zbmusicurl;
            }

            public String getSpeed() {
                return speed;
            }

            public String getPitch() {
                return pitch;
            }

            public String getFeature() {
                return feature;
            }

            public int getPlayStatus() {
                return playStatus;
            }

            /**
             * This is the only mutator in the response; an int field starts at 0, which the field
             * note maps to not playing, so every entry begins idle until set.
             */
            public void setPlayStatus(int playStatus) {
                this.playStatus = playStatus;
            }
        }
    }

    /**
     * Carries the same first four fields as ZhuboListBean, without the preview URL, speed, pitch
     * or play state.
     */
    public static class DefaultTtszhuboListBean {

        private String zbid;
        private String speakercode;
        private String speakername;
        private String zbcover;

        public String getZbid() {
            return zbid;
        }

        public String getSpeakercode() {
            return speakercode;
        }

        public String getSpeakername() {
            return speakername;
        }

        public String getZbcover() {
            return zbcover;
        }
    }
}
