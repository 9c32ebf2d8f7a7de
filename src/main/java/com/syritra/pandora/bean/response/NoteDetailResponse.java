/*
 * Maps a note reply as code and message, then data, then a result holding the note's id, HTML
 * body, name, channel name and update time. Each level is its own object, so a reader must check
 * data and result for null before use; they stay null when the reply leaves them out.
 */
package com.syritra.pandora.bean.response;

import java.io.Serializable;

/**
 * One note ({code, message, data}; code 200 = found, 404 = none).
 */
public class NoteDetailResponse implements Serializable {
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
        private ResultBean result;

        public ResultBean getResult() {
            return result;
        }

        public static class ResultBean {
            private String _id;
            private String html;
            private String name;
            /**
             * Held as a long, so values beyond the int range parse without overflow.
             */
            private long updateTime;
            private String channelName;

            public String get_id() {
                return _id;
            }

            public String getHtml() {
                return html;
            }

            public String getName() {
                return name;
            }

            public long getUpdateTime() {
                return updateTime;
            }

            public String getChannelName() {
                return channelName;
            }
        }
    }
}
