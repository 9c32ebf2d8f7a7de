/*
 * Carries the id of a note, set by its only constructor.
 */
package com.syritra.pandora.bean.event;

public class NoteDeleteEvent {

    public String id;

    public NoteDeleteEvent(String id) {
        this.id = id;
    }
}
