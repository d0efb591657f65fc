/*
 * Pairs a local file path with an int delay. The constructor sets both, the setters can replace
 * either later, and any value, including a null path or a negative delay, is stored as given.
 */
package com.wellenex.hotfist.bean;

public class ConcatMusicModel {
    public ConcatMusicModel(String filePath, int delayTime) {
        this.filePath = filePath;
        this.delayTime = delayTime;
    }
    //本地路径
    private String filePath;

    //延迟时间
    private int delayTime;

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }


    public int getDelayTime() {
        return delayTime;
    }

    public void setDelayTime(int delayTime) {
        this.delayTime = delayTime;
    }


}
