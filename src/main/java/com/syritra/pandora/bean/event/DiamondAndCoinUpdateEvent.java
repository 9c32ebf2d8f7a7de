/*
 * Carries diamond and coin counts, with hasValue telling whether the counts were supplied.
 */
package com.syritra.pandora.bean.event;

/**
 * 钻石和金币数量更新
 */
public class DiamondAndCoinUpdateEvent {

    /**
     * Stays false after the no-argument constructor, where both counts stay zero; only the
     * two-argument constructor sets it true.
     */
    public boolean hasValue = false;

    public int diamondCount;

    public int coinCount;

    public DiamondAndCoinUpdateEvent(int diamondCount, int coinCount) {
        this.hasValue = true;
        this.diamondCount = diamondCount;
        this.coinCount = coinCount;
    }

    public DiamondAndCoinUpdateEvent() {
    }

}
