package com.syritra.pandora;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.syritra.pandora.utils.AppInfoUtils;
import com.syritra.pandora.utils.ToastUtils;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Shares to WeChat through the WeChat SDK: a web page or an image to a chat (session) or to
 * Moments (timeline), opens WeChat, and launches the mini program. Without WeChat installed each
 * call shows the "not installed" toast and sends nothing. Callers name the chat share
 * shareToMessage, shareToSession, shareToFriend, shareToWechat, shareToAppMessage or
 * shareWebPage, and the Moments share shareToTimeline or shareToMoments.
 */
public class ShareUtils {

    private static final String APP_ID = "YOUR_WX_APP_ID";
    /** The mini program's original id (gh_...), as registered with WeChat. */
    private static final String MINI_PROGRAM_ID = "YOUR_WX_MINI_PROGRAM_ID";
    private static final int THUMB_SIZE = 150;

    /**
     * The SDK, registered with the app id; null (after the toast) when WeChat is not installed.
     */
    private static IWXAPI api(Context context) {
        if (!AppInfoUtils.isWeChatInstalled(context)) {
            ToastUtils.showError(context.getString(R.string.tips_no_wechat_installed));
            return null;
        }
        IWXAPI api = WXAPIFactory.createWXAPI(context, APP_ID, true);
        api.registerApp(APP_ID);
        return api;
    }

    private static boolean shareWebPage(Context context, String title, Bitmap thumb, String desc, String url, int scene) {
        IWXAPI api = api(context);
        if (api == null) {
            return false;
        }
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage message = new WXMediaMessage(webpage);
        message.title = title;
        message.description = desc;
        if (thumb != null) {
            message.setThumbImage(Bitmap.createScaledBitmap(thumb, THUMB_SIZE, THUMB_SIZE, true));
        }
        return send(api, "webpage", message, scene);
    }

    private static boolean shareImage(Context context, Bitmap bitmap, String path, int scene) {
        IWXAPI api = api(context);
        if (api == null) {
            return false;
        }
        WXImageObject image = bitmap != null ? new WXImageObject(bitmap) : new WXImageObject();
        if (path != null) {
            image.setImagePath(path);
        }
        WXMediaMessage message = new WXMediaMessage(image);
        if (bitmap != null) {
            message.setThumbImage(Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true));
        }
        return send(api, "img", message, scene);
    }

    private static boolean send(IWXAPI api, String type, WXMediaMessage message, int scene) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = type + System.currentTimeMillis();
        req.message = message;
        req.scene = scene;
        return api.sendReq(req);
    }

    /**
     * The steps of loading a share image: onShareCancel when the load starts (callers show their
     * loading there), onBitmapReady with the image, then onShareClick to share, which also comes
     * when the image fails to load (callers then share with the thumbnail they already hold).
     */
    public interface ShareListener {
        void onBitmapReady(Bitmap bitmap);

        void onShareCancel();

        void onShareClick();
    }

    /** Loads the image at url for a share, reporting to listener as ShareListener describes. */
    public static void loadBitmap(String url, ShareListener listener) {
        Glide.with(App.getAppContext()).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onLoadStarted(@Nullable Drawable placeholder) {
                listener.onShareCancel();
            }

            @Override
            public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                listener.onBitmapReady(bitmap);
                listener.onShareClick();
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                listener.onShareClick();
            }
        });
    }

    public static void shareImageFromUrl(String url, ShareListener listener) {
        loadBitmap(url, listener);
    }

    public static boolean shareToMessage(Context context, String title, Bitmap thumb, String desc, String url) {
        return shareWebPage(context, title, thumb, desc, url, SendMessageToWX.Req.WXSceneSession);
    }

    public static boolean shareToSession(Context context, String title, Bitmap thumb, String desc, String url) {
        return shareToMessage(context, title, thumb, desc, url);
    }

    public static boolean shareToFriend(Context context, String title, Bitmap thumb, String desc, String url) {
        return shareToMessage(context, title, thumb, desc, url);
    }

    public static boolean shareToWechat(Context context, String title, Bitmap thumb, String desc, String url) {
        return shareToMessage(context, title, thumb, desc, url);
    }

    public static boolean shareToAppMessage(Context context, String title, Bitmap thumb, String desc, String url) {
        return shareToMessage(context, title, thumb, desc, url);
    }

    public static boolean shareWebPage(Context context, String title, Bitmap thumb, String desc, String url) {
        return shareToMessage(context, title, thumb, desc, url);
    }

    public static boolean shareToTimeline(Context context, String title, Bitmap thumb, String desc, String url) {
        return shareWebPage(context, title, thumb, desc, url, SendMessageToWX.Req.WXSceneTimeline);
    }

    public static boolean shareToMoments(Context context, String title, Bitmap thumb, String desc, String url) {
        return shareToTimeline(context, title, thumb, desc, url);
    }

    /** Shares an image (a captured report) to a chat. */
    public static boolean shareImage(Bitmap bitmap) {
        return shareImage(App.getAppContext(), bitmap, null, SendMessageToWX.Req.WXSceneSession);
    }

    public static boolean shareBitmap(Bitmap bitmap) {
        return shareImage(bitmap);
    }

    /** Shares a saved image file (a poster) to a chat. */
    public static boolean shareToFriend(String imagePath) {
        return shareImage(App.getAppContext(), null, imagePath, SendMessageToWX.Req.WXSceneSession);
    }

    /** Shares a saved image file (a poster) to Moments. */
    public static boolean shareToMoments(String imagePath) {
        return shareImage(App.getAppContext(), null, imagePath, SendMessageToWX.Req.WXSceneTimeline);
    }

    public static boolean openWeChat(Context context) {
        IWXAPI api = api(context);
        return api != null && api.openWXApp();
    }

    /** Opens the mini program at path (page and query). */
    public static boolean openMiniProgram(Context context, String path) {
        IWXAPI api = api(context);
        if (api == null) {
            return false;
        }
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = MINI_PROGRAM_ID;
        req.path = path;
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        return api.sendReq(req);
    }

    public static boolean launchMiniProgram(Context context, String path) {
        return openMiniProgram(context, path);
    }

    public static boolean startMiniProgram(Context context, String path) {
        return openMiniProgram(context, path);
    }

}
