/*
 * Groups channel id, practice id, HTML content and note name for uploading a note, as public
 * fields set by a single constructor.
 */
package com.syritra.pandora.bean.request;

public class NoteUploadRequest {

    //渠道Id
    public String _channel;
    //练习id
    public String _practice;
    //内容
    public String html;
    //笔记名称
    public String name;

    public NoteUploadRequest(String _channel, String _practice, String html, String name) {
        this._channel = _channel;
        this._practice = _practice;
        this.html = html;
        this.name = name;
    }
}
