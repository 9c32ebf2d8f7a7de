package com.syritra.pandora.utils.timer;

public interface MeetListener {

    /**
     * 达到 18 分钟了
     */
    void onMeetChanged(boolean start);

    /**
     * 学习时间更新了，秒
     * @param learnTime 当前学习总时长
     */
    void onLearnTimeTick(long learnTime);

}
