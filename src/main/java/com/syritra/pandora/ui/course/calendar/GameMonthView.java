/*
 * Draws each month-calendar day cell: the day number (or 今 for today) and, for marked days, an
 * icon, a small coloured caption, or both. A marked day's scheme string holds a caption and a type
 * joined by "#split#". That type (data, side or both) picks what onDrawScheme draws and which
 * paint onDrawText uses. The calendar's scheme type (punch, repairPunch, study, unpunch or other)
 * picks the icon and the caption colour.
 */
package com.syritra.pandora.ui.course.calendar;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.MonthView;
import com.syritra.pandora.R;

/**
 * 描述: 游戏自定义的月视图
 */

public class GameMonthView extends MonthView {

    private Context mContext;
    public static final String SCHEME_TYPE_DATA = "data";//日期特殊标记
    public static final String SCHEME_TYPE_SIDE = "side";//侧边特殊标记
    public static final String SCHEME_TYPE_BOTH = "both";//既是日期也是侧边标记
    private int mRadius;
    private int mColorScheme;

    public GameMonthView(Context context) {
        super(context);
        mContext = context;
        mColorScheme = mContext.getResources().getColor(R.color.bg_322);
        mSchemeTextPaint.setFakeBoldText(false);
        mCurMonthTextPaint.setFakeBoldText(false);
    }

    /**
     * 此方法在绘制月视图之前
     * 建议用于计算尺寸，用于优化加载速度，避免不必要的循环计算
     */
    @Override
    protected void onPreviewHook() {
        mRadius = Math.min(mItemWidth, mItemHeight) / 3;
        mSchemePaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
        // The icon is centred horizontally and raised a sixth of the cell height above the cell's
        // middle. With y = 0 and mItemHeight = 120, cy = 60 + 0 - 20 = 40.
        int cx = x + mItemWidth / 2;
        int cy = mItemHeight / 2 + y - mItemHeight / 6;
        // The caption baseline sits below the day-number baseline by the smaller of a.a(8.5f) and
        // a quarter of the cell width, plus 4 pixels. That same smaller value is used as the
        // caption text size.
        float topY = mTextBaseLine + y + Math.min(com.blankj.utilcode.util.a.a(8.5f), mItemWidth/4) + (float) 4;
        String schemeDate = calendar.getScheme();
        // The scheme must contain "#split#" with the type after it; parts[0] is the caption and
        // parts[1] the type.
        String[] parts = schemeDate.split("#split#");
        switch (parts[1]) {
            case SCHEME_TYPE_DATA:
                // An empty scheme type draws no icon; the bitmap is centred on cx, cy by
                // subtracting half its width and height.
                if(!TextUtils.isEmpty(calendar.getSchemeType())){
                    Bitmap mBitmap = getSchemeBitmap(calendar.getSchemeType(),mContext);
                    canvas.drawBitmap(mBitmap,cx-mBitmap.getWidth()/2,cy-mBitmap.getHeight()/2,new Paint());
                }
                break;
            case SCHEME_TYPE_BOTH:
                if(!TextUtils.isEmpty(calendar.getSchemeType())){
                    Bitmap mBitmap = getSchemeBitmap(calendar.getSchemeType(),mContext);
                    canvas.drawBitmap(mBitmap,cx-mBitmap.getWidth()/2,cy-mBitmap.getHeight()/2,new Paint());
                }
                mSchemeTextPaint.setColor(mContext.getResources().getColor(toSetSchemeTextColor(calendar)));
                mSchemeTextPaint.setTextSize(Math.min(com.blankj.utilcode.util.a.a(8.5f), mItemWidth/4));
                canvas.drawText(String.valueOf(parts[0]),
                        cx,
                        topY,
                        mSchemeTextPaint);
                break;
            case SCHEME_TYPE_SIDE:
            default:
                mSchemeTextPaint.setColor(mContext.getResources().getColor(toSetSchemeTextColor(calendar)));
                mSchemeTextPaint.setTextSize(Math.min(com.blankj.utilcode.util.a.a(8.5f),mItemWidth/4));
                canvas.drawText(String.valueOf(parts[0]),
                        cx,
                        topY,
                        mSchemeTextPaint);
                break;
        }

    }
    /**
     * Maps the scheme type to a colour resource id, resolved later through getColor. Study and
     * punch give bg_42c, repairPunch gives bg_ff8, unpunch gives bg_949, and any other or empty
     * type gives bg_322.
     */
    private int toSetSchemeTextColor(Calendar calendar) {
        int schemeColor = 0;
        if (!TextUtils.isEmpty(calendar.getSchemeType())) {
            schemeColor = ((calendar.getSchemeType().equals("study") | calendar.getSchemeType().equals("punch")) ? R.color.bg_42c
                    : (calendar.getSchemeType().equals("repairPunch") ? R.color.bg_ff8
                    : (calendar.getSchemeType().equals("unpunch") ? R.color.bg_949
                    : R.color.bg_322)));
        } else {
            schemeColor = R.color.bg_322;
        }
        return schemeColor;
    }
    /**
     * 绘制select背景
     *
     * @param canvas    canvas
     * @param x         日历Card x起点坐标
     * @param y         日历Card y起点坐标
     * @param isSelected 是否选中
     * @return 是否绘制select背景，true 绘制，假如不绘制，那么将由onDrawText绘制字体颜色
     */
    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean isSelected) {
        return true;
    }

    /**
     * 绘制文本
     *
     * @param canvas     canvas
     * @param calendar   日历日历calendar
     * @param x          日历Card x起点坐标
     * @param y          日历Card y起点坐标
     * @param hasScheme  是否是标记的日期
     * @param isSelected 是否选中
     */
    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y,
                              boolean hasScheme, boolean isSelected) {
        // Lifted by a sixth of the cell height, like the icon, which leaves room for the caption
        // drawn below at topY.
        float baselineY = mTextBaseLine + y - mItemHeight / 6;
        int cx = x + mItemWidth / 2;
        // The shared scheme paint is reset to white at month text size on every call, replacing
        // the colour and size onDrawScheme sets on it.
        mSchemeTextPaint.setColor(Color.WHITE);
        mSchemeTextPaint.setTextSize(mCurMonthTextPaint.getTextSize());
        Paint paint = null;
        if (hasScheme) {
            String schemeDate = calendar.getScheme();
            String[] parts = schemeDate.split("#split#");
            // Side marks keep the normal month paint because no icon is drawn under them; data and
            // both use the white paint.
            paint = SCHEME_TYPE_SIDE.equals(parts[1])?mCurMonthTextPaint:mSchemeTextPaint;
        } else {
            paint = mCurMonthTextPaint;
        }
        // Today shows the character 今 instead of its day number.
        if (calendar.isCurrentDay()) {
            canvas.drawText("今",cx, baselineY, paint);
        } else {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY, paint);
        }

    }

    /**
     * 获取日历样式
     */
    public Bitmap getSchemeBitmap(String schemeType,Context context){
        Drawable drawable;
        // Punch, repairPunch and study each have their own icon; any other type falls back to
        // calendar_un_mark.
        if (schemeType.equals("punch")){
            drawable = context.getResources().getDrawable(R.drawable.calendar_marked);
        }else if (schemeType.equals("repairPunch")){
            drawable = context.getResources().getDrawable(R.drawable.calendar_re_mark);
        }else if (schemeType.equals("study")){
            drawable = context.getResources().getDrawable(R.drawable.calendar_study);
        }else {
            drawable = context.getResources().getDrawable(R.drawable.calendar_un_mark);
        }

        // Each of these drawables must be a BitmapDrawable, or the cast throws ClassCastException.
        BitmapDrawable bd = (BitmapDrawable) drawable;
        Bitmap bm = bd.getBitmap();
        return bm;
    }
}
