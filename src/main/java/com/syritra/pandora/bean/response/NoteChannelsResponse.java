/*
 * Maps the channels reply in three levels: the code and message, a data object, and its list of
 * channels, each with an id, a channel reference and a short name. There are no setters, so only a
 * parser that writes fields directly fills them, and data or list stay null when the reply lacks
 * them.
 */
package com.syritra.pandora.bean.response;

import java.util.List;
import java.io.Serializable;

/**
 * Channels with notes ({code, message, data}; code 200 = found, 404 = none).
 */
public class NoteChannelsResponse implements Serializable {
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

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String _id;
            private String _channel;
            private String shortName;

            public String get_id() {
                return _id;
            }

            public String get_channel() {
                return _channel;
            }

            public String getShortName() {
                return shortName;
            }
        }
    }
}
