/*
 * Maps a channel's notes reply as code and message, then data, then a list of notes. Each note has
 * ids of itself, its channel and its practice, plus a name, a plain text and an update time.
 * Unlike the other note replies, it has setters for data and for the list, so code outside the
 * parser can swap in a different data object or list.
 */
package com.syritra.pandora.bean.response;

import java.util.List;
import java.io.Serializable;

/**
 * Notes of a channel ({code, message, data}; code 200 = found, 404 = none).
 */
public class NoteListResponse implements Serializable {
    private int code;
    private String message;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            private String _id;
            private String _channel;
            private String _practice;
            private String name;
            /**
             * The field keeps the reply's key as spelled so the parser matches it; renaming it
             * would leave it null.
             */
            private String detial;
            private long updateTime;

            public String get_id() {
                return _id;
            }

            public String get_channel() {
                return _channel;
            }

            public String get_practice() {
                return _practice;
            }

            public String getName() {
                return name;
            }

            /** The note's text without markup, as the list shows it. */
            public String getDetial() {
                return detial;
            }

            public long getUpdateTime() {
                return updateTime;
            }
        }
    }
}
