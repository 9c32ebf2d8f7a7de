/*
 * Static helpers used across the app: score-coloured HTML from speech-marking results, a video
 * frame grab, cached-file lookup by url, order status checks, window and keyboard tweaks,
 * invitation url building, view sizing and scrolling, and null-tolerant checks. getCachedFilePath
 * depends on getShortFileName, buildHtmlLines depends on shouldColorByScore, and setWidthByScreen
 * depends on DensityUtils.
 */
package com.syritra.pandora.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.PopupWindow;

import com.blankj.utilcode.util.ScreenUtils;
import com.syritra.pandora.App;
import com.syritra.pandora.base.BaseApp;
import com.syritra.pandora.network.bean.CourseVoiceMarkBean;
import com.syritra.pandora.UrlConfig;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

public class CommonUtils {


    /**
     * 根据分数设置不同颜色高亮
     */
    public static Spanned buildHtmlLines(List<CourseVoiceMarkBean.LinesBean> linesBeans) {

        // Null or empty input returns null, not an empty Spanned.
        if (isEmpty(linesBeans)) return null;

        StringBuilder stringBuilder = new StringBuilder();
        // The colour carries over from word to word and from line to line. A word gets a new
        // colour only when it has no space and shouldColorByScore accepts it; otherwise it reuses
        // the previous word's colour.
        String color = "#ffffff";
        for (CourseVoiceMarkBean.LinesBean lines : linesBeans) {
            List<CourseVoiceMarkBean.LinesBean.WordsBean> words = lines.getWords();
            for (CourseVoiceMarkBean.LinesBean.WordsBean wordsBean : words) {
                if (!wordsBean.getText().contains(" ") && shouldColorByScore(wordsBean.getText())) {
                    // A score of exactly 0 gives red, a score above 6 gives green, and anything
                    // else, including 6 itself, gives white. For example, scores 0, 6.5 and 3 give
                    // red, green and white.
                    if (wordsBean.getScore() == 0d) {
                        color = "'#eb3b55'";//red
                    } else if (wordsBean.getScore() > 6) {
                        color = "'#24cf5f'";//green
                    } else {
                        color = "'#ffffff'";
                    }
                }
                // No separator is added between words, so any spacing must come from the word
                // texts. Each line ends with a br tag.
                stringBuilder.append("<font color=").append(color).append(">").append(wordsBean.getText()).append("</font>");
            }
            stringBuilder.append("<br>");
        }

        Spanned spanned;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            spanned = Html.fromHtml(stringBuilder.toString(), Html.FROM_HTML_MODE_LEGACY);
        } else {
            spanned = Html.fromHtml(stringBuilder.toString());
        }
        return spanned;
    }

    public static boolean isEmpty(Collection collection) {
        return (collection == null || collection.isEmpty());
    }

    public static boolean isNotEmpty(Collection collection) {
       return !isEmpty(collection);
    }



    //获取视频第一帧图片
    public static Bitmap getVideoFrame(String mUri) {
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        Bitmap bitmap = null;
        try {
            mmr.setDataSource(mUri, new HashMap());
            // If getFrameAtTime returns null, compress throws; the exception is printed and null
            // is returned. If a later step fails, the frame as retrieved is returned.
            bitmap = mmr.getFrameAtTime();
            ByteArrayOutputStream output = new ByteArrayOutputStream();//初始化一个流对象
            // Encoding to JPEG at quality 100 and decoding the bytes back gives a new bitmap built
            // from the retrieved frame.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, output);//把bitmap100%高质量压缩 到output对象里
            byte[] result = output.toByteArray();//转换成功了
            bitmap = BitmapFactory.decodeByteArray(result, 0, result.length);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The retriever is released whether or not retrieval succeeded; an IOException from
            // release is ignored.
            try { mmr.release(); } catch (java.io.IOException ignored) { }
        }

        return bitmap;
    }

    /**
     * 检测字符串非空
     * @param content
     * @return 非空返回true
     */
    public static boolean isNotEmptyString(String content) {
        return !TextUtils.isEmpty(content);
    }

    /**
     * 获取文件的保存路径 没有则返回null
     */
    public static String getCachedFilePath(String url) {
        // For a url of 18 characters or fewer, the short name is empty. The path is then the cache
        // directory itself, isFile is false, and null is returned.
        String fileCan = App.getApplication().getCacheDir().getAbsolutePath() +"/" + CommonUtils.getShortFileName(url);
        File file = new File(fileCan);

        if (file.isFile()) {
            return fileCan;
        }

        return null;
    }

    public static String getShortFileName(String url) {
        // Keeps only the last 18 characters and changes each slash to a dash, so the name is a
        // single path segment. Example: x/yy/abcdefghijkl.mp3 (21 characters) becomes
        // y/abcdefghijkl.mp3, then y-abcdefghijkl.mp3. Urls that share their last 18 characters
        // map to the same file.
        if (TextUtils.isEmpty(url) || url.length() <= 18) {
            return "";
        }
        String third = url.substring(url.length() - 18);
        if (third.contains("/")) {
            third =  third.replaceAll("/", "-");
        }
        return third;
    }

    //是否特殊订单状态
    public static boolean isSpecialStatus(int status) {

        // A linear scan over 18 fixed codes; the array is rebuilt on each call.
        int[] specialOrderStatus = new int[] {2,8,9,10,12,13,14,16,17,18,21,22,23,24,25,26,101,201};
        for (int i = 0; i < specialOrderStatus.length; i++) {
            if (specialOrderStatus[i] == status) {
                return true;
            }
        }
        return false;
    }

    /**
     * 设置透明状态栏
     * @param activity
     */
    public static void setTransparentStatusBar(@NonNull Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }

        // On API 21 and above, the window draws its own status bar background and the translucent
        // flag is cleared, so the status bar colour set here takes effect. Colour 0 makes the bar
        // fully transparent, and the navigation bar is made translucent. API 19 and 20 can only
        // set the translucent status flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            activity.getWindow().setStatusBarColor(0);

        } else {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * 长度大于2或不含标点时返回 true
     */
    private static boolean shouldColorByScore(String text) {
        // Example: "a," strips to "a", so the lengths differ and the result is false, and the word
        // keeps the previous colour. "ok" keeps its length and returns true.
        if (text.length() > 2) {
            return true;
        }
        String stripped = text.replaceAll("\\p{P}","");//去除标点
        if (stripped.length() != text.length() ) {
            return false;
        }
        return true;
    }

    public static void measureView(View view) {
        // UNSPECIFIED lets the view choose its own size, so getMeasuredWidth and getMeasuredHeight
        // then report its natural size, even before it has been laid out.
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(w, h);
    }

    public static Resources getResources() {
        return BaseApp.getAppInstance().getResources();
    }

    public static String getStringById(int stringId) {
        return getResources().getString(stringId);
    }

    /**
     * 软键盘隐藏
     */
    public static void hideKeyboard(Context context,View editText) {
        try {
            editText.setFocusable(true);
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                // HIDE_NOT_ALWAYS hides the keyboard unless it was shown with SHOW_FORCED. Any
                // exception, such as one from a null view, is printed and ignored.
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(editText.getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        } catch (Exception ex) {

            ex.printStackTrace();
        }
    }

    public static String buildUrl(String channelId, String suffix, String sourceTag) {
        return buildUrl(channelId, suffix, sourceTag, "");
    }

    /**
     * @param channelId thirdId
     * @param suffix 具体 path
     * @param sourceTag 传统参数
     * @return url
     */
    public static String buildUrl(String channelId, String suffix, String sourceTag, String extra) {

        // params
        StringBuilder params = new StringBuilder();
        // The url is UrlConfig.invitationUrl plus suffix. channelId, when present, is the first
        // query parameter. sourceTag is then appended after & when channelId is present, or after
        // ? when it is not.
        params.append(UrlConfig.invitationUrl).append(suffix);
        if (!TextUtils.isEmpty(channelId)) {
            params.append("?channelId=");
            params.append(channelId);

            if (!TextUtils.isEmpty(sourceTag)) {
                // calendarInit with a non-empty extra is sent as calendar_ plus extra. Example: no
                // channelId, sourceTag calendarInit and extra 7 give suffix?sourceTag=calendar_7.
                if (sourceTag.equals("calendarInit") && !TextUtils.isEmpty(extra)) {
                    params.append("&sourceTag=")
                            .append("calendar")
                            .append("_")
                            .append(extra);
                } else {
                    params.append("&sourceTag=")
                            .append(sourceTag);
                }

            }

        } else {
            if (!TextUtils.isEmpty(sourceTag)) {
                if (sourceTag.equals("calendarInit") && !TextUtils.isEmpty(extra)) {
                    params.append("?sourceTag=")
                            .append("calendar")
                            .append("_")
                            .append(extra);
                } else {
                    params.append("?sourceTag=")
                            .append(sourceTag);
                }
            }

        }

        return params.toString();
    }

    public static void setWidthByScreen(View view, int margin, float widthByHeight) {

        int width;
        // margin is the total width in dp taken off the screen width. Height is width times
        // widthByHeight, truncated. Example: a 1080 px screen, margin 0 and ratio 0.5625 give 1080
        // by 607.
        if (margin == 0) {
            width = ScreenUtils.getScreenWidth();
        } else {
            width = ScreenUtils.getScreenWidth() - DensityUtils.dpToPx(margin);
        }
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // A view that has no layout params yet, for example one not attached to a parent, is left
        // unchanged.
        if (layoutParams == null) {return;}
        layoutParams.width = width;
        layoutParams.height = (int) (width * widthByHeight);
        view.setLayoutParams(layoutParams);
    }

    public static void setSize(View view, int width, int height) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams == null) {return;}
        layoutParams.width = width;
        layoutParams.height = height;
        view.setLayoutParams(layoutParams);
    }

    public static void setAspectRatio(View view, float ratio) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams == null) {return;}
        // Height comes from the width already stored in the layout params. Example: width 600 and
        // ratio 1.5 give height 400.
        layoutParams.height = (int) (layoutParams.width / ratio);
        view.setLayoutParams(layoutParams);
    }

    public static void scrollToPosition(RecyclerView recyclerView, int pos, Runnable failedAction) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Visible positions can only be read from a LinearLayoutManager; any other layout manager
        // makes this method do nothing.
        if (!(layoutManager instanceof LinearLayoutManager)) {
            return;
        }
        LinearLayoutManager llm = (LinearLayoutManager) layoutManager;
        int firstVisibleItemPosition = llm.findFirstVisibleItemPosition();
        int lastVisibleItemPosition = llm.findLastVisibleItemPosition();
        // A position above the visible range uses smoothScrollToPosition. A visible position
        // scrolls by its child's top, which brings that item to the top edge. A position below the
        // range uses smoothScrollToPosition and then runs failedAction at once, without waiting
        // for the scroll to end.
        if (pos < firstVisibleItemPosition) {
            recyclerView.smoothScrollToPosition(pos);
        } else if (pos <= lastVisibleItemPosition) {
            // Example: with position 5 first visible, pos 7 is child 2.
            int moveChildIndex = pos - firstVisibleItemPosition;
            if (moveChildIndex < 0 || moveChildIndex >= recyclerView.getChildCount()) {
                return;
            }
            View view = recyclerView.getChildAt(moveChildIndex);
            int top = view.getTop();
            recyclerView.smoothScrollBy(0, top);
        } else {
            recyclerView.smoothScrollToPosition(pos);
            if (failedAction != null) {
                failedAction.run();
            }
        }
    }

    public static boolean isActivityAlive(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return false;
        }
        return !activity.isDestroyed();
    }

    public static void dismissPopup(PopupWindow popupWindow) {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public static void dismissDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public static int sizeOf(Collection collection) {
        return collection == null ? 0 : collection.size();
    }
}
