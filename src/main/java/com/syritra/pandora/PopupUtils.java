/*
 * Runs the home screen's server-driven prompts: a trial offer dialog, an app-rating dialog, an
 * upgrade check and an ad poster. Each call asks the server, ties the request to the provider's
 * destroy lifecycle, and shows its UI only when the answer says so. The rating and ad calls first
 * move their saved timestamps from the "userInfo" preference store into the default one, then send
 * them so the server can decide whether to prompt again. Every prompt except the trial offer takes
 * onComplete, which runs when the method decides to show nothing, so callers can chain the prompts
 * one after another.
 */
package com.syritra.pandora;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.blankj.utilcode.util.SPUtils;
import com.syritra.pandora.base.ui.LifecycleProvider;
import com.syritra.pandora.network.bean.AdReportTrialRequest;
import com.syritra.pandora.network.bean.HighPraiseBean;
import com.syritra.pandora.network.bean.HomeGuideExperienceBean;
import com.syritra.pandora.network.bean.RequestActivityInfoBean;
import com.syritra.pandora.network.bean.ResponseUpgradeAPPBean;
import com.syritra.pandora.ui.course.CourseDetailActivity;
import com.syritra.pandora.ui.course.home.CourseHomeFragment;
import com.syritra.pandora.utils.AppInfoUtils;
import com.syritra.pandora.utils.AppMarketUtils;
import com.syritra.pandora.utils.RxUtils;
import com.syritra.pandora.utils.upgrade.SelfUpgradeActivity;
import com.syritra.pandora.utils.widget.dialog.DialogFactory;
import com.syritra.pandora.utils.widget.web.WebActivity;
import com.syritra.pandora.utils.widget.web.WebBuyActivity;

public class PopupUtils {

    public static void showGuideExperience(final Context context, LifecycleProvider provider) {
        ApiRequests.getGuideExperience(provider.bindUntilDestroy(), new ResultCallback<HomeGuideExperienceBean>() {

            @Override
            public void onSuccess(@NonNull final HomeGuideExperienceBean bean) {
                // A non-zero error code ends here silently; unlike the other prompts there is no
                // completion callback to run.
                if (bean.getErrCode() != 0) {
                    return;
                }
                if (bean.isIsShowPopup()) {
                    final HomeGuideExperienceBean.EnterExperienceBean enterExperience = bean.getEnterExperience();
                    DialogFactory.showGuideExperienceDialog(context,
                            bean,
                            (View v) -> {
                                // The experience button tracks the click and reports the trial to
                                // the ad report helper. It then opens the trial course with the
                                // server's experience id, jump url and channel id.
                                StudyTracker.trackEvent("giveExperienceFrame", "experienceClick");
                                // 立即体验，上报广告打点
                                AdReportHelper.reportAdTrial(null, AdReportTrialRequest.getInstance(3, enterExperience.getExperienceId(), enterExperience.getChannelId()));
                                CourseDetailActivity.startTrial(context, enterExperience.getExperienceId(), enterExperience.getJumpUrl(), enterExperience.getChannelId(), "giveExperienceFrame");
                            },
                            (View v) -> {
                                // The buy button opens the purchase web page at the same jump url
                                // and channel.
                                StudyTracker.trackEvent("giveExperienceFrame", "buyClick");
                                WebBuyActivity.start(context, "giveExperienceFrame", "", enterExperience.getJumpUrl(), enterExperience.getChannelId(), "0");
                            },
                            (View v) -> {
                                StudyTracker.trackEvent("giveExperienceFrame", "closeFrame");
                            });
                }
            }
        });
    }

    public static void showHighPraise(final Context context, LifecycleProvider provider, Runnable onComplete) {
        // The time saved under "userInfo" is copied to the default store only if it is positive,
        // but the old key is removed either way, so the migration happens at most once.
        final SPUtils tempSp = SPUtils.getInstance("userInfo");
        final SPUtils spUtils = SPUtils.getInstance();
        long tempHighPraiseTime = tempSp.getLong("high_praise_show_time", 0);
        if (tempHighPraiseTime > 0) {
            spUtils.put("high_praise_show_time", tempHighPraiseTime);
        }
        tempSp.remove("high_praise_show_time");

        // Zero means the dialog was never shown; the server uses this last show time to decide
        // whether to prompt again.
        long highPraiseTime = spUtils.getLong("high_praise_show_time", 0);
        ApiClient.getApiService().getRateConfig("app-marketing/rateConfig/popup", highPraiseTime)
            .compose(RxUtils.ioToMainTransformer())
            .compose(provider.bindUntilDestroy())
            .subscribe(new BaseObserver<HighPraiseBean>() {
                @Override
                public void onSuccess(@NonNull HighPraiseBean data) {
                    if (!data.isIsShowPopup() || data.getRateConfig() == null) {
                        if (onComplete != null) {
                            onComplete.run();
                        }
                        return;
                    }

                    // The time is recorded only when the dialog is really going to show, so the
                    // next request carries it.
                    spUtils.put("high_praise_show_time", System.currentTimeMillis());

                    final HighPraiseBean.RateConfigBean rateConfig = data.getRateConfig();
                    // The first action opens the suggestion web page under a localised title; the
                    // second opens the app market page for this app's own package. onComplete is
                    // not passed on here.
                    DialogFactory.showEvaluateDialog(context,
                            rateConfig.getBackImgUrl(),
                            rateConfig.getSuggestBtnDesc(),
                            rateConfig.getRateBtnDesc(),
                            () -> WebActivity.startWebPageWithTitle(context, context.getResources().getString(R.string.common_title_suggestion), rateConfig.getSuggestBtnUrl(), false),
                            () -> AppMarketUtils.openAppMarket(context, context.getPackageName(), ""));
                }
            });
    }

    public static void checkUpgrade(final Context context, LifecycleProvider provider, Runnable onComplete) {
        ApiClient.getApiService().checkUpgrade(AppInfoUtils.getVersionCode())
                .compose(RxUtils.ioToMainTransformer())
                .compose(provider.bindUntilDestroy())
                .subscribe(new BaseObserver<ResponseUpgradeAPPBean>() {
                    @Override
                    public void onSuccess(@NonNull ResponseUpgradeAPPBean responseUpgradeAPPBean) {
                        int code = responseUpgradeAPPBean.getErrCode();
                        // An upgrade needs a zero error code, the update flag and version details.
                        // In that case the home fragment's buy popup flag is set, the upgrade
                        // screen opens, and onComplete is not run.
                        if (code == 0 && responseUpgradeAPPBean.isUpdate() && responseUpgradeAPPBean.getVersionMange() != null) {
                            CourseHomeFragment.shouldShowBuyPop = true;
                            SelfUpgradeActivity.start(context, responseUpgradeAPPBean.getVersionMange());
                        } else {
                            if (onComplete != null) {
                                onComplete.run();
                            }
                        }
                    }
                });
    }

    public static void showAdPopup(final Context context, LifecycleProvider provider, final String posterText, Runnable onComplete) {
        RequestActivityInfoBean activityInfo = new RequestActivityInfoBean();
        final SPUtils tempSpUtil = SPUtils.getInstance("userInfo");
        final SPUtils spUtils = SPUtils.getInstance();

        long tempShowTime = tempSpUtil.getLong("showTime", 0);
        long tempEffectiveTime = tempSpUtil.getLong("effectiveTime", 0);

        // 将旧存储中的时间迁移到默认存储
        if (tempShowTime > 0 || tempEffectiveTime > 0) {
            // Both keys are copied when either is positive, so a zero in one also overwrites that
            // key in the default store.
            spUtils.put("showTime", tempShowTime);
            spUtils.put("effectiveTime", tempEffectiveTime);
        }
        // The old keys are cleared unconditionally, so later calls read only the default store.
        tempSpUtil.remove("showTime");
        tempSpUtil.remove("effectiveTime");

        // 初始化值
        long showTime = spUtils.getLong("showTime", 0);
        long effectiveTime = spUtils.getLong("effectiveTime", 0);
        // Without a recorded show (a time below 1), any stored effective time is ignored and both
        // go out as zero; for example, a stored showTime 0 and effectiveTime 5000 are sent as 0
        // and 0.
        if (showTime < 1) {
            activityInfo.setEffectiveTime(0);
            activityInfo.setShowTime(0);
        } else {
            activityInfo.setEffectiveTime(effectiveTime);
            activityInfo.setShowTime(showTime);
        }

        // The times travel as query parameters inside the path string itself, for example
        // "...getAdPopup?showTime=0&effectiveTime=0" on a first run.
        String url = "app-marketing/appBaseInfo/getAdPopup?showTime=" + activityInfo.getShowTime()
                + "&effectiveTime=" + activityInfo.getEffectiveTime();
        Logger2.log(url);
        // When a popup is due, the callback writes back to these same two keys in the default
        // store.
        ApiRequests.getHomePopNotice(url, provider.bindUntilDestroy(), new AdPopupCallback(spUtils, "showTime", "effectiveTime", context, posterText, onComplete));
    }
}
