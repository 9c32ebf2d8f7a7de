/*
 * Parses the membership card reply into an errCode and an ItemBean holding only the card's _id;
 * item is null when absent.
 */
package com.syritra.pandora.network.bean;

import java.io.Serializable;

/**
 * The membership card.
 */
public class MineDarkCardBean implements Serializable {
    private int errCode;
    private ItemBean item;

    public int getErrCode() {
        return errCode;
    }

    public ItemBean getItem() {
        return item;
    }

    public static class ItemBean {
        private String _id;

        public String get_id() {
            return _id;
        }
    }
}
