package com.wx.wheelview.common;

/**
 * Replaces WheelConstants of WheelView (com.wx:wheelview, not served), under its shrunk name: the
 * default colours of the wheel.
 */
public final class a {

    /** Background of the wheel. */
    public static final int a = 0xFFF7F7F7;

    /** Band behind the selected row. */
    public static final int c = 0xFFEFEFEF;

    /** Lines above and below the selected row. */
    public static final int d = 0xFFCCCCCC;

    /** Side borders. */
    public static final int e = 0xFFB5B5B5;

    private a() {
    }
}
