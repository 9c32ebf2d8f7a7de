/*
 * Carries one _id string, set by its only constructor.
 */
package com.syritra.pandora.bean.request;

public class NoteDeleteRequest {

    public String _id;

    public NoteDeleteRequest(String _id) {
        this._id = _id;
    }
}
