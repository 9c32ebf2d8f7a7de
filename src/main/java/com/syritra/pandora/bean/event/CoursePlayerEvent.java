/*
 * Carries one boolean flag, play, fixed by its only constructor.
 */
package com.syritra.pandora.bean.event;

public class CoursePlayerEvent {

    public boolean play;

    public CoursePlayerEvent(boolean play) {
        this.play = play;
    }

}
