/*
 * An immutable payload whose fields are fixed at construction; value is read according to code.
 */
package com.syritra.pandora;

/**
 * MusicService 播放状态事件（EventBus）：code 1 = 准备好，value 为时长（毫秒）；code 2 = 播放完毕。
 */
public class MusicEvent {

    public final int value;
    public final int code;

    public MusicEvent(int value, int code) {
        this.value = value;
        this.code = code;
    }
}
