/*
 * Response data of sign-in and user lookups, split into two nested parts: UserinfoBean with the
 * account's identity fields and UserrichBean with the membership fields. Every field is a String
 * read through a getter, and a part the response lacks leaves its field null, so callers check
 * getUserinfo or getUserrich before reading deeper.
 */
package com.wellenex.hotfist.bean;

/**
 * 登录和用户信息查询的返回数据
 */
public class LoginWechatResponse {

    private UserinfoBean userinfo;
    private UserrichBean userrich;

    public UserinfoBean getUserinfo() {
        return userinfo;
    }

    public UserrichBean getUserrich() {
        return userrich;
    }

    public static class UserinfoBean {

        private String id;
        private String uid;
        private String did;
        private String phone;
        private String nickname;
        private String avatar;
        private String ctime;

        public String getId() {
            return id;
        }

        public String getUid() {
            return uid;
        }

        public String getDid() {
            return did;
        }

        public String getPhone() {
            return phone;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getCtime() {
            return ctime;
        }
    }

    public static class UserrichBean {

        /**
         * Both membership values stay text; any date or type parsing is left to the reader.
         */
        private String viptime;
        private String viptype;

        public String getViptime() {
            return viptime;
        }

        public String getViptype() {
            return viptype;
        }
    }
}
