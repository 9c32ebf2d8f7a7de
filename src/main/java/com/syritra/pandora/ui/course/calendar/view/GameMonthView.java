/*
 * Draws each day cell of a month calendar with marks taken from the day's scheme string and scheme
 * type. onDrawScheme reads the display mode after "#split#" and draws the type's icon, the scheme
 * text, or both. onDrawText then draws the day number, or a fixed label for today, in a paint
 * chosen by the same mode. Text colours follow the scheme type.
 */
package com.syritra.pandora.ui.course.calendar.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.blankj.utilcode.util.SizeUtils;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.MonthView;
import me.alnerix.imaging.R;

public class GameMonthView extends MonthView {

    /**
     * These are the display modes: both draws the icon and the text, side draws only the text, and
     * data draws only the icon. Any unknown mode is drawn like side.
     */
    public static final String SCHEME_TYPE_BOTH = "both";

    public static final String SCHEME_TYPE_SIDE = "side";

    public static final String SCHEME_TYPE_DATA = "data";

    private int mColorScheme;

    private int mRadius;

    private Context mContext;

    public GameMonthView(Context context) {
        super(context);

        mContext=context;
        mColorScheme = context.getResources().getColor(R.color.pinkMd);

        mSchemeTextPaint.setFakeBoldText(false);
        mCurMonthTextPaint.setFakeBoldText(false);
    }

    /**
     * Returns a colour resource id, not a colour value, so callers resolve it through getColor.
     * study and punch give green, repairPunch gives gray, unpunch gives dark pink, and an empty or
     * unknown type gives the default pink.
     */
    private int toSetSchemeTextColor(Calendar calendar) {
        if (!TextUtils.isEmpty(calendar.getSchemeType())) {
            if (calendar.getSchemeType().equals("study") |
                    calendar.getSchemeType().equals("punch")) {
                return R.color.green;
            } else if (calendar.getSchemeType().equals("repairPunch")) {
                return R.color.grayLight;
            } else if (calendar.getSchemeType().equals("unpunch")) {
                return R.color.pinkDark;
            }
        }
        return R.color.pinkMd;
    }

    /**
     * punch, study and repairPunch each have their own icon, and any other type falls back to the
     * weekly background drawable. Each resource is cast to BitmapDrawable, so it has to be a
     * bitmap.
     */
    public Bitmap getSchemeBitmap(String schemeType, Context context) {
        Drawable drawable;
        switch (schemeType.equals("punch") ? "punch" : schemeType) {
            case "study":
                drawable = context.getResources().getDrawable(R.drawable.calendar_study_icon);
                break;
            case "repairPunch":
                drawable = context.getResources().getDrawable(R.drawable.calendar_repair_punch_icon);
                break;
            case "punch":
                drawable = context.getResources().getDrawable(R.drawable.calendar_punch_icon);
                break;
            default:
                drawable = context.getResources().getDrawable(R.drawable.weekly_calendar_bg);
                break;
        }
        return ((BitmapDrawable) drawable).getBitmap();
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
        int cx = x + mItemWidth / 2;

        // The icon centre sits one sixth of the cell height above the cell's middle. For a 120px
        // cell at y=0, cy is 60-20=40.
        int cy = y+mItemHeight/2-mItemHeight/6;


        // The same min(SizeUtils.sp2px(8.5f), mItemWidth / 4) is used as the text size below, so
        // the offset grows with the text.
        float textBaseline = mTextBaseLine + y + Math.min(SizeUtils.sp2px(8.5f), mItemWidth / 4)+4;

        // scheme is "<text>#split#<display type>"
        String scheme = calendar.getScheme();
        // The text to draw is at index 0, and index 1 chooses the case below.
        String[] schemes = scheme.split("#split#");
        switch (schemes[1]) {
            case SCHEME_TYPE_DATA:

            // An icon is drawn only when a scheme type is set, so a data-mode day without a type
            // draws nothing.
            if (!TextUtils.isEmpty(calendar.getSchemeType())) {
                Bitmap bitmap = getSchemeBitmap(calendar.getSchemeType(),mContext);
                canvas.drawBitmap(bitmap,cx-bitmap.getWidth()/2,cy-bitmap.getHeight()/2,new Paint());
            }


                break;

            case SCHEME_TYPE_BOTH:
                if (!TextUtils.isEmpty(calendar.getSchemeType())) {
                    Bitmap bitmap = getSchemeBitmap(calendar.getSchemeType(),mContext);
                    canvas.drawBitmap(bitmap,cx-bitmap.getWidth()/2,cy-bitmap.getHeight()/2,new Paint());
                }

                mSchemeTextPaint.setColor(mContext.getResources().getColor(toSetSchemeTextColor(calendar)));
                mSchemeTextPaint.setTextSize(Math.min(SizeUtils.sp2px(8.5f), mItemWidth / 4));
                canvas.drawText(String.valueOf(schemes[0]), cx, textBaseline, mSchemeTextPaint);
                break;

            case SCHEME_TYPE_SIDE:
            default:
                mSchemeTextPaint.setColor(mContext.getResources().getColor(toSetSchemeTextColor(calendar)));
                mSchemeTextPaint.setTextSize(Math.min(SizeUtils.sp2px(8.5f), mItemWidth / 4));
                canvas.drawText(String.valueOf(schemes[0]), cx, textBaseline, mSchemeTextPaint);
                break;
        }
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        // The number is raised by the same sixth of the cell height as the icon centre in
        // onDrawScheme.
        float baselineY = mTextBaseLine + y-mItemHeight/6;

        int cx = x + mItemWidth / 2;
        // Both draw methods set the colour and size of the shared mSchemeTextPaint before each
        // use.
        mSchemeTextPaint.setColor(Color.WHITE);
        mSchemeTextPaint.setTextSize(mCurMonthTextPaint.getTextSize());
        Paint paint = mCurMonthTextPaint;
        // With a scheme, only side mode keeps the normal month paint. Every other mode draws the
        // number in white.
        if (hasScheme) {
            String scheme = calendar.getScheme();
            if (SCHEME_TYPE_SIDE.equals(scheme.split("#split#")[1])) {
                paint = mCurMonthTextPaint;
            } else {
                paint = mSchemeTextPaint;
            }
        }
        if (calendar.isCurrentDay()){
            canvas.drawText("今", cx, baselineY, paint);
        }else {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY, paint);
        }
    }

    @Override
    protected void onPreviewHook() {
        mRadius = Math.min(mItemWidth, mItemHeight) / 3;
        mSchemePaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        return true;
    }
}
