/*
 * Holds the discovery page entries as a list of ItemsBean, each with display text, an image, a
 * link target and a product id; the list is null when the reply lacks it.
 */
package com.syritra.pandora.network.bean;

import java.util.List;
import java.io.Serializable;

/**
 * Items of the discovery page.
 */
public class DiscoveryBean implements Serializable {
    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public static class ItemsBean {
        private String name;
        private String imageUrl;
        private String href;
        private String productId;
        /**
         * An int with no range check here; an absent type reads as 0, the same as a sent 0.
         */
        private int type;
        private String advertorial;
        private String courseFeature;

        public String getName() {
            return name;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getHref() {
            return href;
        }

        public String getProductId() {
            return productId;
        }

        public int getType() {
            return type;
        }

        public String getAdvertorial() {
            return advertorial;
        }

        public String getCourseFeature() {
            return courseFeature;
        }
    }
}
