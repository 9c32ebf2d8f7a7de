/*
 * Describes one message in full: the outer object holds a DataBean and a StatusBean, and DataBean
 * nests a MessageDataBean that nests a JumpParamsBean, so reading a jump parameter walks data,
 * messageData and jumpParams in that order. Every member is a plain field with a getter and setter
 * and no logic, so any object reference reads null, any int or long reads 0 and any boolean reads
 * false until set. Unlike the count and list beans, none of these types implements Serializable,
 * so writing an instance through Java serialization throws NotSerializableException.
 */
package com.syritra.pandora.network.bean;

public class MineMsgDetailBean{

    /**
     * Both references stay null until set, so reading through getData() or getStatus() without a
     * null check throws NullPointerException when the field was never filled.
     */
    private DataBean data;
    private StatusBean status;

    public DataBean getData() {
        return data;
    }

    public StatusBean getStatus() {
        return status;
    }

    /**
     * Stores the reference given, without copying, so later changes to that DataBean are seen
     * through this bean.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    public void setStatus(StatusBean status) {
        this.status = status;
    }

    /**
     * Compared with the list bean's DataBean, this one also carries channelGroupName and
     * channelName but has no __v or selected field; the two are separate types, so an instance of
     * one cannot be passed where the other is expected.
     */
    public static class DataBean {
        /**
         * channel, channelGroupName and channelName are three separate strings; none is derived
         * from another here.
         */
        private String channel;
        private String channelGroupName;
        private String channelName;
        /**
         * Both timestamps are plain longs with no unit or range enforced here; either reads 0
         * until set.
         */
        private long createTime;
        /**
         * from/fromType and to/toType are independent string pairs with no link checked between
         * them.
         */
        private String from;
        private String fromIconUrl;
        /**
         * fromName and fromIconUrl are stored beside from, with no lookup done here to fill them.
         */
        private String fromName;
        private String fromType;
        /**
         * Null until set; getMessageData() returns this same object, so changes made through it
         * show up in this bean.
         */
        private MessageDataBean messageData;
        /**
         * A second noticeType lives inside MessageDataBean; nothing here keeps the two values in
         * step, so they can differ.
         */
        private int noticeType;
        private String project;
        private String to;
        private String toType;
        private long updateTime;
        /**
         * The leading underscore carries into the accessor names get_id and set_id.
         */
        private String _id;
        /**
         * Accessors are named isIsDeleted and setIsDeleted, built from the full field name;
         * renaming the field leaves these accessor names unchanged unless they are edited too.
         */
        private boolean isDeleted;
        /**
         * Defaults to false, so a message reads as unread until setRead(true) is called.
         */
        private boolean read;

        public String getChannel() {
            return channel;
        }

        public String getChannelGroupName() {
            return channelGroupName;
        }

        public String getChannelName() {
            return channelName;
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

        public String get_id() {
            return _id;
        }

        public boolean isIsDeleted() {
            return isDeleted;
        }

        public boolean isRead() {
            return read;
        }

        public void setChannel(String channel) {
            this.channel = channel;
        }

        public void setChannelGroupName(String channelGroupName) {
            this.channelGroupName = channelGroupName;
        }

        public void setChannelName(String channelName) {
            this.channelName = channelName;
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

        public void set_id(String _id) {
            this._id = _id;
        }

        public void setIsDeleted(boolean isDeleted) {
            this.isDeleted = isDeleted;
        }

        public void setRead(boolean read) {
            this.read = read;
        }

        /**
         * Holds the message text (title, subTitle, msgContent) and the jump settings; jumpEnable
         * is a boolean kept apart from the jump strings, and nothing here checks that jumpUrl or
         * jumpPage is present when it is true.
         */
        public static class MessageDataBean {
            private String classType;
            private boolean jumpEnable;
            private String jumpPage;
            /**
             * Null until set, even when jumpEnable is true.
             */
            private JumpParamsBean jumpParams;
            private String jumpTag;
            private String jumpText;
            private String jumpType;
            private String jumpUrl;
            private String msgContent;
            /**
             * Independent of DataBean's noticeType; both default to 0.
             */
            private int noticeType;
            private String subTitle;
            private String title;

            public String getClassType() {
                return classType;
            }

            public boolean isJumpEnable() {
                return jumpEnable;
            }

            public String getJumpPage() {
                return jumpPage;
            }

            public JumpParamsBean getJumpParams() {
                return jumpParams;
            }

            public String getJumpTag() {
                return jumpTag;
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

            public int getNoticeType() {
                return noticeType;
            }

            public String getSubTitle() {
                return subTitle;
            }

            public String getTitle() {
                return title;
            }

            public void setClassType(String classType) {
                this.classType = classType;
            }

            public void setJumpEnable(boolean jumpEnable) {
                this.jumpEnable = jumpEnable;
            }

            public void setJumpPage(String jumpPage) {
                this.jumpPage = jumpPage;
            }

            public void setJumpParams(JumpParamsBean jumpParams) {
                this.jumpParams = jumpParams;
            }

            public void setJumpTag(String jumpTag) {
                this.jumpTag = jumpTag;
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

            public void setNoticeType(int noticeType) {
                this.noticeType = noticeType;
            }

            public void setSubTitle(String subTitle) {
                this.subTitle = subTitle;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            /**
             * Every parameter, ids included, is kept as a String, so no number parsing happens
             * here and a malformed value is stored as given.
             */
            public static class JumpParamsBean {
                private String channelGroupId;
                private String channelId;
                private String experienceButton;
                private String practiceId;
                private String productId;
                private String projectId;
                private String pushAim;
                private String shareId;
                private String start;
                private String userId;

                public String getChannelGroupId() {
                    return channelGroupId;
                }

                public String getChannelId() {
                    return channelId;
                }

                public String getExperienceButton() {
                    return experienceButton;
                }

                public String getPracticeId() {
                    return practiceId;
                }

                public String getProductId() {
                    return productId;
                }

                public String getProjectId() {
                    return projectId;
                }

                public String getPushAim() {
                    return pushAim;
                }

                public String getShareId() {
                    return shareId;
                }

                public String getStart() {
                    return start;
                }

                public String getUserId() {
                    return userId;
                }

                public void setChannelGroupId(String channelGroupId) {
                    this.channelGroupId = channelGroupId;
                }

                public void setChannelId(String channelId) {
                    this.channelId = channelId;
                }

                public void setExperienceButton(String experienceButton) {
                    this.experienceButton = experienceButton;
                }

                public void setPracticeId(String practiceId) {
                    this.practiceId = practiceId;
                }

                public void setProductId(String productId) {
                    this.productId = productId;
                }

                public void setProjectId(String projectId) {
                    this.projectId = projectId;
                }

                public void setPushAim(String pushAim) {
                    this.pushAim = pushAim;
                }

                public void setShareId(String shareId) {
                    this.shareId = shareId;
                }

                public void setStart(String start) {
                    this.start = start;
                }

                public void setUserId(String userId) {
                    this.userId = userId;
                }
            }
        }
    }

    /**
     * Same fields as the StatusBean nested in the count and list beans, but a distinct type, so
     * one cannot be assigned to the other; code reads 0 and message null until set.
     */
    public static class StatusBean {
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
