/*
 * Holds a list of messages with a status: the outer object owns a List of DataBean and a
 * StatusBean, and each DataBean nests a MessageDataBean that nests a JumpParamsBean. All members
 * are plain fields behind getters and setters with no logic, and every type here implements
 * Serializable, so the object graph can be serialized as long as the List implementation given to
 * setData is serializable too. The nested types carry fewer fields than their counterparts in the
 * detail bean and add a selected flag per item.
 */
package com.syritra.pandora.network.bean;

import java.io.Serializable;
import java.util.List;

public class MineMsgListBean implements Serializable {
    /**
     * Null until setData is called; iterating getData() without a null check throws
     * NullPointerException when it was never set, while an empty list simply yields no items.
     */
    private List<DataBean> data;
    private StatusBean status;

    public List<DataBean> getData() {
        return data;
    }

    public StatusBean getStatus() {
        return status;
    }

    /**
     * Stores the caller's list itself, not a copy, so adding or removing items through that list
     * or through getData() changes what this bean holds.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setStatus(StatusBean status) {
        this.status = status;
    }

    /**
     * Per-item record; it implements Serializable on its own, so a single item can be serialized
     * without the outer list.
     */
    public static class DataBean implements Serializable {
        private String channel;
        /**
         * createTime and updateTime are longs with no unit or order enforced; either reads 0 until
         * set.
         */
        private long createTime;
        private String from;
        private String fromIconUrl;
        private String fromName;
        private String fromType;
        private MessageDataBean messageData;
        private int noticeType;
        private String project;
        private String to;
        private String toType;
        private long updateTime;
        /**
         * Appears in this bean's DataBean but not in the detail bean's; defaults to 0.
         */
        private int __v;
        private String _id;
        private boolean isDeleted;
        private boolean read;
        /**
         * Has no counterpart in the detail bean; it defaults to false and changes only through
         * setSelected.
         */
        private boolean selected;

        public String getChannel() {
            return channel;
        }

        public long getCreateTime() {
            return createTime;
        }

        public String getFrom() {
            return from;
        }

        public String getFromIconUrl() {
            return fromIconUrl;
        }

        public String getFromName() {
            return fromName;
        }

        public String getFromType() {
            return fromType;
        }

        public MessageDataBean getMessageData() {
            return messageData;
        }

        public int getNoticeType() {
            return noticeType;
        }

        public String getProject() {
            return project;
        }

        public String getTo() {
            return to;
        }

        public String getToType() {
            return toType;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public int get__v() {
            return __v;
        }

        public String get_id() {
            return _id;
        }

        /**
         * Accessor names keep the full field name, giving isIsDeleted and setIsDeleted.
         */
        public boolean isIsDeleted() {
            return isDeleted;
        }

        /**
         * read defaults to false, so an item counts as unread until setRead(true).
         */
        public boolean isRead() {
            return read;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setChannel(String channel) {
            this.channel = channel;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setFrom(String from) {
            this.from = from;
        }

        public void setFromIconUrl(String fromIconUrl) {
            this.fromIconUrl = fromIconUrl;
        }

        public void setFromName(String fromName) {
            this.fromName = fromName;
        }

        public void setFromType(String fromType) {
            this.fromType = fromType;
        }

        public void setMessageData(MessageDataBean messageData) {
            this.messageData = messageData;
        }

        public void setNoticeType(int noticeType) {
            this.noticeType = noticeType;
        }

        public void setProject(String project) {
            this.project = project;
        }

        public void setTo(String to) {
            this.to = to;
        }

        public void setToType(String toType) {
            this.toType = toType;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }

        public void set__v(int __v) {
            this.__v = __v;
        }

        public void set_id(String _id) {
            this._id = _id;
        }

        public void setIsDeleted(boolean isDeleted) {
            this.isDeleted = isDeleted;
        }

        public void setRead(boolean read) {
            this.read = read;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        /**
         * A subset of the detail bean's MessageDataBean: it has no classType, jumpPage, jumpTag or
         * noticeType, so those values cannot be read from a list item.
         */
        public static class MessageDataBean implements Serializable {
            private boolean jumpEnable;
            /**
             * Null until set, regardless of jumpEnable.
             */
            private JumpParamsBean jumpParams;
            private String jumpText;
            private String jumpType;
            private String jumpUrl;
            private String msgContent;
            private String subTitle;
            private String title;

            public boolean isJumpEnable() {
                return jumpEnable;
            }

            public JumpParamsBean getJumpParams() {
                return jumpParams;
            }

            public String getJumpText() {
                return jumpText;
            }

            public String getJumpType() {
                return jumpType;
            }

            public String getJumpUrl() {
                return jumpUrl;
            }

            public String getMsgContent() {
                return msgContent;
            }

            public String getSubTitle() {
                return subTitle;
            }

            public String getTitle() {
                return title;
            }

            public void setJumpEnable(boolean jumpEnable) {
                this.jumpEnable = jumpEnable;
            }

            public void setJumpParams(JumpParamsBean jumpParams) {
                this.jumpParams = jumpParams;
            }

            public void setJumpText(String jumpText) {
                this.jumpText = jumpText;
            }

            public void setJumpType(String jumpType) {
                this.jumpType = jumpType;
            }

            public void setJumpUrl(String jumpUrl) {
                this.jumpUrl = jumpUrl;
            }

            public void setMsgContent(String msgContent) {
                this.msgContent = msgContent;
            }

            public void setSubTitle(String subTitle) {
                this.subTitle = subTitle;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            /**
             * Keeps only channelGroupId, channelId, projectId and shareId of the ten parameters in
             * the detail bean's JumpParamsBean; all are Strings that read null until set.
             */
            public static class JumpParamsBean implements Serializable {
                private String channelGroupId;
                private String channelId;
                private String projectId;
                private String shareId;

                public String getChannelGroupId() {
                    return channelGroupId;
                }

                public String getChannelId() {
                    return channelId;
                }

                public String getProjectId() {
                    return projectId;
                }

                public String getShareId() {
                    return shareId;
                }

                public void setChannelGroupId(String channelGroupId) {
                    this.channelGroupId = channelGroupId;
                }

                public void setChannelId(String channelId) {
                    this.channelId = channelId;
                }

                public void setProjectId(String projectId) {
                    this.projectId = projectId;
                }

                public void setShareId(String shareId) {
                    this.shareId = shareId;
                }
            }
        }
    }

    /**
     * Distinct from the StatusBean types nested in the count and detail beans despite identical
     * fields, so values move between them only by copying code and message.
     */
    public static class StatusBean implements Serializable {
        private int code;
        private String message;

        public int getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }
}
