package com.syritra.pandora;

/**
 * MagicIndicator's PositionData under the app's name: where one title view sits in the navigator,
 * in pixels.
 */
public class PositionData {
    public int mLeft;
    public int mTop;
    public int mRight;
    public int mBottom;
}
