/*
 * Bottom sheet listing ways to earn diamonds, with one row per rule: an icon, a title, bulleted
 * reward text and an action button. onCreate sizes the window and calls loadRules, which uses
 * rules JSON cached in SPUtils under "diamond_rules" or else requests them through ApiRequests.
 * showRules maps each valid rule by gainType to a DiamondGainBean, then inflates one row per bean
 * into rulesContainer. Each row button closes the sheet and then runs its bean's callback, which
 * opens a web page, a further dialog or another screen; types 1 to 4 also log a StudyTracker
 * event.
 */
package com.syritra.pandora.utils.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.syritra.pandora.BulletImageSpan;
import com.syritra.pandora.DiamondRuleBinding;
import com.syritra.pandora.ResultCallback;
import com.syritra.pandora.RuleItemBinding;
import com.syritra.pandora.ApiRequests;
import com.syritra.pandora.UrlConfig;
import com.syritra.pandora.StudyTracker;
import com.syritra.pandora.AccountManager;
import com.syritra.pandora.base.extension.ContextExtKt;
import com.syritra.pandora.bean.DiamondGainBean;
import com.syritra.pandora.bean.event.DiamondGainRulesEvent;
import com.syritra.pandora.bean.track.TrackMallBean;
import com.syritra.pandora.network.bean.ResponseDiamondGainRuleBean;
import com.syritra.pandora.ui.MainActivity;
import com.syritra.pandora.ui.market.DiamondRuleActivity;
import com.syritra.pandora.ui.market.MallFragment;
import com.syritra.pandora.ui.market.MallWebActivity;
import com.syritra.pandora.utils.DensityUtils;
import com.syritra.pandora.utils.RxUtils;
import com.syritra.pandora.utils.ToastUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * description: 获得钻石规则弹窗
 * <p>
 */

public class DiamondRuleDialog extends Dialog {

    private DiamondRuleBinding binding;
    /**
     * Host activity, used as the context for the follow-up dialogs and for
     * MainActivity.startFromSource.
     */
    private Activity activity;
    /**
     * Subscription of the rules request, set in onSubscribe; it stays null when the rules come
     * from the cache.
     */
    private Disposable disposable;

    public DiamondRuleDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public void dismiss() {
        // The subscription is handed to RxUtils.disposeQuietly before the normal dismissal,
        // whether or not a request was made.
        RxUtils.disposeQuietly(disposable);
        super.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), 2131493032, null, false);
        setContentView(binding.getRoot());

        // Unlike ConfirmDialog, this sheet closes on back press and on taps outside it.
        setCanceledOnTouchOutside(true);
        setCancelable(true);

        binding.closeView.setOnClickListener(view -> dismiss());

        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Width comes from getScreenWidth(). Zero decor padding lets the content fill that width,
        // anchored to the bottom edge.
        layoutParams.width = ScreenUtils.getScreenWidth();
        window.setAttributes(layoutParams);
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(2131820550);
        // Loading runs after the binding exists, because showRules writes rows into
        // binding.rulesContainer.
        loadRules();
    }

    /**
     * Cached JSON takes priority: a non-empty cached string is parsed and shown synchronously, and
     * no request is made. Otherwise the request is started, and showRules runs only from
     * onSuccess.
     */
    private void loadRules() {
        SPUtils spUtils = SPUtils.getInstance();
        String rulesJson = spUtils.getString("diamond_rules");

        if (!TextUtils.isEmpty(rulesJson)) {
            // A cached string that parses to a bean with no rules still takes showRules'
            // empty-list path and closes the sheet.
            ResponseDiamondGainRuleBean diamondGainRuleBean = JSON.parseObject(rulesJson, ResponseDiamondGainRuleBean.class);
            showRules(diamondGainRuleBean);
            return;
        }
        ApiRequests.getDiamondGainRules(null, new ResultCallback<ResponseDiamondGainRuleBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
            }

            @Override
            public void onSuccess(@NonNull ResponseDiamondGainRuleBean bean) {
                showRules(bean);
            }
        });
    }

    /**
     * Combined with buildGainIdParam, this gives a suffix such as "?projectId=P&gainId=G" that is
     * appended to a base URL.
     */
    private String buildProjectQuery() {
        return "?projectId=" + AccountManager.getProjectId();
    }

    private String buildGainIdParam(String gainId) {
        return "&gainId=" + gainId;
    }

    /**
     * Rules marked invalid and rules with an unknown gainType are dropped, so the rows follow the
     * response order of the rules that remain.
     */
    private void showRules(ResponseDiamondGainRuleBean bean) {
        // With no rules (null or an empty list), show a toast, post a DiamondGainRulesEvent
        // through EventBus, and close.
        if (bean.getDiamondGainRules() == null
                || bean.getDiamondGainRules().isEmpty()) {
            ToastUtils.showToast("获取失败");
            EventBus.getDefault().post(new DiamondGainRulesEvent());
            this.dismiss();
            return;
        }

        // The loading view is removed only once there are rules to show.
        binding.rulesContainer.removeView(binding.loadingView);
        // Rows are built in two passes, first collecting beans and then inflating, so skipped
        // rules never create a view.
        List<DiamondGainBean> list = new ArrayList<>();
        for (ResponseDiamondGainRuleBean.DiamondGainRulesBean rule : bean.getDiamondGainRules()) {
            if (!rule.isIsValid())
                continue;
            DiamondGainBean item = new DiamondGainBean();
            // Types 1 to 3 share a reward fallback: when gainDesc is empty, a string resource is
            // formatted with gainCount.
            if (rule.getGainType() == 1) {
                item.setIcon(2131231295);
                item.setTitle("邀请好友：关注微信公众号");
                if (!TextUtils.isEmpty(rule.getGainDesc())) {
                    item.setReward(rule.getGainDesc());
                } else {
                    item.setReward(String.format(Locale.CHINA, getContext().getString(2131755288), rule.getGainCount()));
                }
                item.setActionName("立即邀请");
                // The callback captures this rule, so the URL uses its id when tapped. It reads
                // MallFragment.coinCount and diamondCount at tap time, not when the row is built.
                item.setActionCallback(() -> {
                    MallWebActivity.start(
                            getContext(),
                            "邀请好友",
                            UrlConfig.diamondGzhUrl + buildProjectQuery() + buildGainIdParam(rule.get_id()));
                    StudyTracker.trackState("store", "invitationClick",
                            new TrackMallBean(MallFragment.coinCount, MallFragment.diamondCount));

                });
            } else if (rule.getGainType() == 2) {
                item.setIcon(2131231269);
                item.setTitle("免费赠送课程");
                if (!TextUtils.isEmpty(rule.getGainDesc())) {
                    item.setReward(rule.getGainDesc());
                } else {
                    item.setReward(String.format(Locale.CHINA, getContext().getString(2131755288), rule.getGainCount()));
                }
                item.setActionName("立即赠送");
                item.setActionCallback(() -> {
                    MallWebActivity.start(
                            getContext(),
                            "赠送课程",
                            UrlConfig.diamondGrabUrl + buildProjectQuery() + buildGainIdParam(rule.get_id()));
                    StudyTracker.trackState("store", "giveClick",
                            new TrackMallBean(MallFragment.coinCount, MallFragment.diamondCount));

                });
            } else if (rule.getGainType() == 3) {
                item.setIcon(2131231271);
                item.setTitle("好友进入打卡页");
                if (!TextUtils.isEmpty(rule.getGainDesc())) {
                    item.setReward(rule.getGainDesc());
                } else {
                    item.setReward(String.format(Locale.CHINA, getContext().getString(2131755288), rule.getGainCount()));
                }
                item.setActionName("立即打卡");
                item.setActionCallback(() -> {
                    StudyTracker.trackState("store", "punchClick",
                            new TrackMallBean(MallFragment.coinCount, MallFragment.diamondCount));
                    // This runs after the sheet has been dismissed by the row handler, so the
                    // follow-up dialog is built on the host activity. It shows gainRule, and its
                    // button logs a second event and opens MainActivity.
                    DialogFactory.showLegacyDialog((Context) activity, "获取规则", "立即学习打卡", (CharSequence) rule.getGainRule(), () -> {
                        StudyTracker.trackState("store", "studyClick",
                                new TrackMallBean(MallFragment.coinCount, MallFragment.diamondCount));

                        MainActivity.startFromSource(activity, "");

                    });
                });
            } else if (rule.getGainType() == 4) {
                item.setIcon(2131231270);
                item.setTitle("邀请好友：成功购买课程");
                if (!TextUtils.isEmpty(rule.getGainDesc())) {
                    item.setReward(rule.getGainDesc());
                } else {
                    // Type 4 falls back to fixed text rather than the formatted resource; type 5
                    // below falls back to an empty string, which leaves only the bullet.
                    item.setReward("奖励钻石");
                }
                item.setActionName("邀请购买");
                item.setActionCallback(() -> {
                    StudyTracker.trackState("store", "inviteBuyClick",
                            new TrackMallBean(MallFragment.coinCount, MallFragment.diamondCount));

                    // The web page opens only after the button in this warning ConfirmDialog is
                    // tapped; its close icon just closes the warning. The two string resources
                    // become the message and the underlined content.
                    new ConfirmDialog(activity,
                            getContext().getString(2131755281),
                            getContext().getString(2131755280),
                            "重要提示",
                            "已明确并继续",
                            view -> MallWebActivity.start(
                                    getContext(),
                                    "邀请购买",
                                    UrlConfig.diamondBuyUrl + buildProjectQuery() + buildGainIdParam(rule.get_id())
                            )
                    ).show();

                });
            } else if (rule.getGainType() == 5) {
                item.setIcon(2131231265);
                item.setTitle("浏览App页面");
                if (!TextUtils.isEmpty(rule.getGainDesc())) {
                    item.setReward(rule.getGainDesc());
                } else {
                    item.setReward("");
                }
                item.setActionName("立即参与");
                // Type 5 opens DiamondRuleActivity and logs no tracking event.
                item.setActionCallback(() -> com.blankj.utilcode.util.ActivityUtils.startActivity(DiamondRuleActivity.class));
            } else {
                // An unknown gainType produces no row.
                continue;
            }
            list.add(item);
        }

        for (DiamondGainBean item : list) {
            RuleItemBinding ruleItemBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), 2131493098, binding.rulesContainer, false);
            ruleItemBinding.iconView.setImageResource(item.getIcon());
            // The sheet closes before the callback runs, so whatever screen or dialog the callback
            // opens appears after the sheet is gone.
            ruleItemBinding.actionView.setOnClickListener(view -> {
                this.dismiss();
                item.getActionCallback().run();

            });
            ruleItemBinding.titleView.setText(item.getTitle());
            ruleItemBinding.rewardView.setText(buildRewardText(item));
            ruleItemBinding.actionView.setText(item.getActionName());

            binding.rulesContainer.addView(ruleItemBinding.getRoot());
        }
    }

    /**
     * Prefixes the reward with a single space carrying a BulletImageSpan, so the indicator
     * drawable is drawn in that character's place and the reward text follows it.
     */
    private CharSequence buildRewardText(DiamondGainBean item) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        SpannableString placeholder = new SpannableString(" ");
        Drawable indicator = ContextExtKt.getDrawableWithBounds(getContext(), 2131231139);
        BulletImageSpan bulletSpan = new BulletImageSpan(indicator, -100, 0, DensityUtils.dpToPx(3.0F));
        placeholder.setSpan(bulletSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(placeholder).append(item.getReward());

        return builder;
    }
}
