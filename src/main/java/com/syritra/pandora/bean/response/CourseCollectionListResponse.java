/*
 * Models a course collection result: an error code, a list of channels, and one item holding a
 * status, an id, its channel and a list of practice entries. Each practice entry wraps a practice,
 * which has its own id, name and handoutsImgs list, and adds a collectTime. All classes are plain
 * holders with getters and setters. Lists and strings stay null, and numbers zero, until they are
 * filled.
 */
package com.syritra.pandora.bean.response;

import java.util.List;

public class CourseCollectionListResponse {

    /**
     * item and channels are separate: channels is a top-level list of ChannelsBean entries, while
     * item describes one collection record.
     */
    private ItemBean item;
    private int errCode;
    private List<ChannelsBean> channels;

    /**
     * Returns the stored list itself, so changes the caller makes show up in this object; it is
     * null until setChannels runs.
     */
    public List<ChannelsBean> getChannels() {
        return channels;
    }

    public int getErrCode() {
        return errCode;
    }

    public ItemBean getItem() {
        return item;
    }

    public void setChannels(List<ChannelsBean> channels) {
        this.channels = channels;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public void setItem(ItemBean item) {
        this.item = item;
    }

    /**
     * ItemBean ties a status string and an _id to one channel and to its practices list.
     */
    public static class ItemBean {

        private String status;
        /**
         * _channel has the outer ChannelsBean type, not the nested ChannelBean declared below,
         * even though the two have the same four fields.
         */
        private ChannelsBean _channel;
        private String _id;
        private List<PracticesBean> practices;

        public List<PracticesBean> getPractices() {
            return practices;
        }

        public String getStatus() {
            return status;
        }

        /**
         * Accessor names keep the leading underscore of the fields, as in get_channel and get_id.
         */
        public ChannelsBean get_channel() {
            return _channel;
        }

        public String get_id() {
            return _id;
        }

        public void setPractices(List<PracticesBean> practices) {
            this.practices = practices;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void set_channel(ChannelsBean _channel) {
            this._channel = _channel;
        }

        public void set_id(String _id) {
            this._id = _id;
        }

        /**
         * PracticesBean is one entry of the practices list: its own _id, a collectTime, and the
         * practice it wraps.
         */
        public static class PracticesBean {

            private PracticeBean _practice;
            /**
             * collectTime is held as a long and reads 0 until set.
             */
            private long collectTime;
            private String _id;

            public long getCollectTime() {
                return collectTime;
            }

            public String get_id() {
                return _id;
            }

            public PracticeBean get_practice() {
                return _practice;
            }

            public void setCollectTime(long collectTime) {
                this.collectTime = collectTime;
            }

            public void set_id(String _id) {
                this._id = _id;
            }

            public void set_practice(PracticeBean _practice) {
                this._practice = _practice;
            }

            /**
             * PracticeBean holds the practice's _id, its name and its handoutsImgs list of
             * strings.
             */
            public static class PracticeBean {

                private String _id;
                private List<String> handoutsImgs;
                private String name;

                public List<String> getHandoutsImgs() {
                    return handoutsImgs;
                }

                public String getName() {
                    return name;
                }

                public String get_id() {
                    return _id;
                }

                public void setHandoutsImgs(List<String> handoutsImgs) {
                    this.handoutsImgs = handoutsImgs;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void set_id(String _id) {
                    this._id = _id;
                }
            }
        }

        /**
         * ChannelBean has the same shortName, _id, groupName and name fields as the outer
         * ChannelsBean. It is still a separate type, so an instance of one cannot be used where
         * the other is expected.
         */
        public static class ChannelBean {

            private String shortName;
            private String _id;
            private String groupName;
            private String name;

            public String getGroupName() {
                return groupName;
            }

            public String getName() {
                return name;
            }

            public String getShortName() {
                return shortName;
            }

            public String get_id() {
                return _id;
            }

            public void setGroupName(String groupName) {
                this.groupName = groupName;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setShortName(String shortName) {
                this.shortName = shortName;
            }

            public void set_id(String _id) {
                this._id = _id;
            }
        }
    }

    /**
     * ChannelsBean is the channel type used both for the top-level channels list and for
     * ItemBean's _channel field.
     */
    public static class ChannelsBean {

        private String shortName;
        /**
         * shortName, _id, groupName and name are plain strings, each null until set.
         */
        private String _id;
        private String groupName;
        private String name;

        public String getGroupName() {
            return groupName;
        }

        public String getName() {
            return name;
        }

        public String getShortName() {
            return shortName;
        }

        public String get_id() {
            return _id;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setShortName(String shortName) {
            this.shortName = shortName;
        }

        public void set_id(String _id) {
            this._id = _id;
        }
    }
}
