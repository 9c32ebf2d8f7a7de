/*
 * Carries a note id together with a content string, both set by its only constructor.
 */
package com.syritra.pandora.bean.event;

public class NoteUpdateEvent {

    public String id;

    public String content;

    public NoteUpdateEvent(String id, String content) {
        this.id = id;
        this.content = content;
    }
}
