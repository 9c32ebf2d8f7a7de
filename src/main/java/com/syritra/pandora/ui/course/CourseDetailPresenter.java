/*
 * Presenter behind the course detail screen. It sends add or remove collection requests and
 * reports the result to the view, and restyles a course item's holder for the light or dark look.
 * It also runs the title entrance animation, picks the fragment class for each topic type, and
 * copies cached per-topic settings onto freshly loaded topics. The network call is bound to the
 * view's destroy event and switched to the main thread before it reaches the view, so setCollected
 * and the toasts run on the UI thread. The other methods work only on the arguments passed in.
 */
package com.syritra.pandora.ui.course;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.syritra.pandora.BaseObserver;
import com.syritra.pandora.ApiClient;
import com.syritra.pandora.ErrorMessageParser;
import com.syritra.pandora.utils.RxUtils;
import com.syritra.pandora.utils.ToastUtils;
import com.syritra.pandora.ui.course.fragment.spelling.SpellingFragment;
import com.syritra.pandora.ui.course.fragment.choice.ListenChoiceFragment;
import com.syritra.pandora.ui.course.fragment.choice.ImageChoiceFragment;
import com.syritra.pandora.CourseItemViewHolder;
import com.syritra.pandora.CourseDialogueFragment;
import com.syritra.pandora.base.BaseCourseFragment;
import com.syritra.pandora.base.ui.BasePresenter;
import com.syritra.pandora.bean.StudyDataBean;
import com.syritra.pandora.bean.event.CourseCollectionEvent;
import com.syritra.pandora.bean.request.CourseCollectionRequest;
import com.syritra.pandora.bean.response.CourseCollectionResponse;
import com.syritra.pandora.network.bean.CourseDetailBean;
import com.syritra.pandora.FallbackTopicFragment;
import com.syritra.pandora.LongVoiceFragment;
import com.syritra.pandora.PptFragment;
import com.syritra.pandora.FillBlankFragment;
import com.syritra.pandora.SpeakPracticeFragment;
import com.syritra.pandora.utils.DensityUtils;
import com.syritra.pandora.VideoFragment;
import com.syritra.pandora.PracticeWebFragment;

import java.util.List;

import me.alnerix.imaging.R;

import org.greenrobot.eventbus.EventBus;

public class CourseDetailPresenter extends BasePresenter<CourseDetailView> {
    /**
     * Sends exactly one request: removal when collect is true, addition otherwise. The view's
     * collected flag changes only after the server answers with errCode 0, and is then set to the
     * opposite of collect.
     */
    @SuppressWarnings("ConstantConditions")
    public void toggleCollection(final boolean collect, String practiceId, String channelId) {
        // collect is true while the course is collected, so the request removes it
        (collect ? ApiClient.getApiService().removeCollection(new CourseCollectionRequest(practiceId, channelId)) :
                ApiClient.getApiService().addCollection(new CourseCollectionRequest(practiceId, channelId)))
                .compose(view.bindUntilDestroy())
                .compose(RxUtils.ioToMainTransformer())
                .subscribe(new BaseObserver<CourseCollectionResponse>(view) {
                    // A non-zero errCode goes through onFailure with the parsed server message, so
                    // server rejections and transport errors share one error path. On success a
                    // CourseCollectionEvent is posted so other subscribers can refresh.
                    @Override
                    public void onSuccess(@NonNull CourseCollectionResponse collectionResponse) {
                        if (collectionResponse.getErrCode() == 0) {
                            EventBus.getDefault().post(new CourseCollectionEvent());
                            CourseDetailPresenter.this.view.setCollected(!collect);
                            // The toast text follows the original collect flag: true means the
                            // course was just removed from the collection.
                            ToastUtils.showWarning(collect ? "已取消收藏" : "收藏成功");
                        } else {
                            onFailure(new Throwable("fail"), ErrorMessageParser.parse(collectionResponse.getErrMsg()));
                        }
                    }

                    // Runs the base observer's handling first, then shows the server message. When
                    // that message is empty it shows a generic failure text chosen by the same
                    // collect flag.
                    @Override
                    public void onFailure(@NonNull Throwable t, @NonNull String msg) {
                        super.onFailure(t, msg);
                        if (TextUtils.isEmpty(msg)) {
                            ToastUtils.showError(collect ? "取消失败" : "收藏失败");
                        } else {
                            ToastUtils.showError(msg);
                        }
                    }
                });
    }

    /**
     * Restyles every themed part of one course item for the light look. Only the previous button's
     * alpha depends on position: 0.3 on the first item (position 0) and 1.0 elsewhere. It sets the
     * same views as applyDarkTheme, so either call fully overrides the other.
     */
    public void applyLightTheme(Context context, CourseItemViewHolder holder, int position) {
        holder.contentLayout.setBackgroundColor(Color.WHITE);
        holder.progressBar.setProgressDrawable(ContextCompat.getDrawable(context, 2131231015));
        holder.previousButton.setImageResource(2131230910);
        holder.previousButton.setAlpha(position == 0 ? 0.3f : 1.0f);
        holder.nextButton.setImageResource(2131230914);
        holder.todayText.setTextColor(Color.parseColor("#FF8E8E93"));
        Drawable todayDrawable = ContextCompat.getDrawable(context, 2131231041);
        // setCompoundDrawables uses the drawable's own bounds, so they are set to its minimum size
        // first; without this the icon would have zero size.
        todayDrawable.setBounds(0, 0, todayDrawable.getMinimumWidth(), todayDrawable.getMinimumHeight());
        holder.todayText.setCompoundDrawables(todayDrawable, null, null, null);
        holder.divider.setBackgroundColor(ContextCompat.getColor(context, R.color.color_e6));
        holder.bottomBar.setBackgroundColor(Color.parseColor("#FAFAFA"));
        holder.checkButton.setImageResource(2131230948);
        holder.pageText.setTextColor(Color.parseColor("#FF8E8E93"));
    }

    /**
     * Dark counterpart of applyLightTheme. It uses resource colors and a translucent bottom bar,
     * with the same position rule for the previous button.
     */
    public void applyDarkTheme(Context context, CourseItemViewHolder holder, int position) {
        holder.contentLayout.setBackgroundColor(ContextCompat.getColor(context, 2131099761));
        holder.progressBar.setProgressDrawable(ContextCompat.getDrawable(context, 2131231014));
        holder.previousButton.setImageResource(2131230911);
        holder.previousButton.setAlpha(position == 0 ? 0.3f : 1.0f);
        holder.nextButton.setImageResource(2131230913);
        holder.todayText.setTextColor(ContextCompat.getColor(context, 2131099946));
        Drawable todayDrawable = ContextCompat.getDrawable(context, 2131231040);
        todayDrawable.setBounds(0, 0, todayDrawable.getMinimumWidth(), todayDrawable.getMinimumHeight());
        holder.todayText.setCompoundDrawables(todayDrawable, null, null, null);
        holder.divider.setBackgroundColor(
                ContextCompat.getColor(context, 2131099943))
        ;
        holder.bottomBar.setBackgroundColor(Color.parseColor("#0AD8D8D8"));
        holder.checkButton.setImageResource(2131230947);
        holder.pageText.setTextColor(ContextCompat.getColor(context, 2131099946));
    }


    /**
     * Sets the title text, then slides the title layout up from 80dp and its background up from
     * 30dp while both fade in over 200 ms. The background starts 60 ms later, so run is called
     * when it ends, about 260 ms after the call. Start values are set before the layout becomes
     * visible, so its first drawn frame is already offset and transparent.
     */
    @SuppressWarnings("ConstantConditions")
    public void animateInTitle(CourseItemViewHolder vh, final String title, final Runnable run) {
        final View clTitle = vh.titleLayout;
        final View viewBg = vh.titleBackground;
        vh.titleText.setText(title);

        clTitle.setTranslationY(DensityUtils.dpToPx(80));
        clTitle.setAlpha(0);
        viewBg.setTranslationY(DensityUtils.dpToPx(30));
        viewBg.setAlpha(0);
        clTitle.setVisibility(View.VISIBLE);
        clTitle.animate()
                .alpha(1)
                .translationY(0)
                .setDuration(200)
                .setInterpolator(new DecelerateInterpolator())
                .start();
        viewBg.animate()
                .translationY(0)
                .alpha(1)
                .setDuration(200)
                .setStartDelay(60)
                .setInterpolator(new DecelerateInterpolator())
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        run.run();
                    }
                })
                .start();
    }

    /**
     * Maps the topic's type code to the fragment that renders it, and unknown codes get
     * FallbackTopicFragment. As a side effect, long voice, short voice, video and PPT topics are
     * marked skippable on the passed bean, so this call changes data.
     */
    public Class<? extends BaseCourseFragment> getTopicFragmentClass(CourseDetailBean.TopicsBean data, int position) {
        Class<? extends BaseCourseFragment> fragmentClass;
        switch (data.getTypeCode()) {
            case "tingxuan":
            case "danxuan":
                fragmentClass = ListenChoiceFragment.class;
                break;
            case "duihua":
                fragmentClass = CourseDialogueFragment.class;
                break;
            case "longvoice":
                data.setIsSkipEnable(true);
                fragmentClass = LongVoiceFragment.class;
                break;
            case "shortvoicedialog":
            case "shortvoice":
                data.setIsSkipEnable(true);
                fragmentClass = PracticeWebFragment.class;
                break;
            case "shipin":
                data.setIsSkipEnable(true);
                fragmentClass = VideoFragment.class;
                break;
            case "ppt":
                data.setIsSkipEnable(true);
                fragmentClass = PptFragment.class;
                break;
            case "kandu":
            case "tingdu":
                fragmentClass = SpeakPracticeFragment.class;
                break;
            case "tiankong":
            case "tingtian":
                // Blank-filling topics whose content type is exactly "word" use the spelling
                // fragment. Any other content type, including null, uses the fill-blank fragment.
                if ("word".equals(data.getContentType())) {
                    fragmentClass = SpellingFragment.class;
                } else {
                    fragmentClass = FillBlankFragment.class;
                }

                break;
            case "textImageSelect":
                // 图文选择
            case "voiceImageSelect":

                // 语音选择
                fragmentClass = ImageChoiceFragment.class;
                break;
            default:
                fragmentClass = FallbackTopicFragment.class;
        }
        return fragmentClass;
    }

    /**
     * Indexes cached topics by id. For each freshly loaded topic with a matching cached id, it
     * copies the minimum learn time and scope, the switch flag, the teacher head URL settings and
     * the dialog. Topics with no match stay unchanged, and if cached ids repeat, the later cached
     * entry wins.
     */
    public void mergeTopicStates(List<CourseDetailBean.TopicsBean> srcTopics, List<CourseDetailBean.TopicsBean> cacheTopics, ArrayMap<String, StudyDataBean> studyDataMap) {
        ArrayMap<String, CourseDetailBean.TopicsBean> cacheTopicMap = new ArrayMap<>();
        for (CourseDetailBean.TopicsBean bean : cacheTopics) {
            cacheTopicMap.put(bean.get_id(), bean);
        }

        for (CourseDetailBean.TopicsBean dst : srcTopics) {
            CourseDetailBean.TopicsBean src = cacheTopicMap.get(dst.get_id());
            if (src == null) {
                continue;
            }
            dst.setMinimumLearnTime(src.getMinimumLearnTime());
            dst.setMinimumLearnTimeScope(src.getMinimumLearnTimeScope());
            dst.setHasSwitch(src.isHasSwitch());
            dst.setTeacherHeadUrl(src.getTeacherHeadUrl());
            dst.setHasInnerTeacherHeadUrl(src.isHasInnerTeacherHeadUrl());
            dst.setDialog(src.getDialog());
        }
    }
}
