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
    }
}
