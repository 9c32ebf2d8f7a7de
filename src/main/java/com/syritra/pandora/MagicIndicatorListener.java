/*
 * Callbacks for attach and detach, plus the three page-selected and scroll events of a pager
 * indicator.
 */
package com.syritra.pandora;

/**
 * @describe 位置监听的监听器
 */
public interface MagicIndicatorListener {

    void onAttachToMagicIndicator();

    void onDetachFromMagicIndicator();

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);
}
