package com.syritra.pandora.bean;

/**
 * The page's shareMessageAndTimeline call: one share for a WeChat chat (message) and one for
 * Moments (timeline), each with its own title, image and link. Parsed by Gson.
 */
public class ShareMessageAndTimeline {

    private MessageBean message;
    private TimelineBean timeline;

    public MessageBean getMessage() {
        return message;
    }

    public TimelineBean getTimeline() {
        return timeline;
    }

    public static class MessageBean {
        private String title;
        private String desc;
        private String imgUrl;
        private String link;

        public String getTitle() {
            return title;
        }

        public String getDesc() {
            return desc;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getLink() {
            return link;
        }
    }

    public static class TimelineBean {
        private String title;
        private String imgUrl;
        private String link;

        public String getTitle() {
            return title;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getLink() {
            return link;
        }
    }
}
