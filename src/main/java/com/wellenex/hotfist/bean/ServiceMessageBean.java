/*
 * A chat message that the list adapter sorts into layouts through getItemType; type picks the
 * layout, while msgText, msgImage and msgProblemList carry the content.
 */
package com.wellenex.hotfist.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * 客服聊天的一条消息。type：text 文字，img 图片，problemList 问题列表，my_text 用户发的文字
 */
public class ServiceMessageBean implements MultiItemEntity {

    private String type;
    private String msgText;
    private String msgImage;
    private List<String> msgProblemList;

    public ServiceMessageBean(String type, String msgText, String msgImage, List<String> msgProblemList) {
        this.type = type;
        this.msgText = msgText;
        this.msgImage = msgImage;
        this.msgProblemList = msgProblemList;
    }

    public String getType() {
        return type;
    }

    public String getMsgText() {
        return msgText;
    }

    public String getMsgImage() {
        return msgImage;
    }

    public List<String> getMsgProblemList() {
        return msgProblemList;
    }

    /**
     * 列表的条目类型：0 文字，1 图片，2 问题列表，3 用户发的文字
     */
    @Override
    public int getItemType() {
        // equals is called on the literal, so a null type returns 0 without a
        // NullPointerException; unknown strings, including "text", also fall through to 0.
        // Example: "img" gives 1 and "my_text" gives 3.
        if ("img".equals(type)) {
            return 1;
        } else if ("problemList".equals(type)) {
            return 2;
        } else if ("my_text".equals(type)) {
            return 3;
        }
        return 0;
    }
}
