/*
 * Runs the new-user guide as a sequence of fragments. It loads the guide configuration, builds an
 * intro page, one options page per question and a finish page, and shows them one at a time. Pages
 * advance themselves by calling showNextFragment, which keeps the shared index. guideResult is the
 * shared answer store: each options page writes its choices into the slot at its position, and the
 * last page asks this activity to submit it. Skipping sends a request and then routes the user the
 * same way the finish page does.
 */
package com.syritra.pandora.ui.guide;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.SPUtils;
import com.syritra.pandora.GuideQuestionActivityBinding;
import com.syritra.pandora.AdReportHelper;
import com.syritra.pandora.ApiRequests;
import com.syritra.pandora.ResultCallback;
import com.syritra.pandora.StudyTracker;
import com.syritra.pandora.base.BaseActivity;
import com.syritra.pandora.base.ui.BindingFragment;
import com.syritra.pandora.bean.track.StateBean;
import com.syritra.pandora.network.bean.AdReportTrialRequest;
import com.syritra.pandora.network.bean.AppUpDataBean;
import com.syritra.pandora.network.bean.GuideQuestionBean;
import com.syritra.pandora.network.bean.RequestGuideBean;
import com.syritra.pandora.network.bean.RequestGuideResultBean;
import com.syritra.pandora.ui.MainActivity;
import com.syritra.pandora.ui.login.LoginBindPhoneActivity;
import com.syritra.pandora.utils.ActivityStack;
import com.syritra.pandora.utils.CommonUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import me.alnerix.imaging.R;

public class GuideQuestionActivity extends BaseActivity<GuideQuestionActivityBinding> {

    private String title;
    private List<GuideQuestionBean.ItemBean.QuestionsBean> questions;
    private List<BindingFragment> fragments;
    private int fragmentIndex = 0;
    private GuideFinishFragment finishFragment;
    private GuideIntroFragment introFragment;
    /**
     * Holds one options entry per question, in question order; GuideOptionsFragment indexes it by
     * its position, so the two orders must match.
     */
    public RequestGuideResultBean guideResult;

    @Override
    protected void initBase() {
        super.initBase();
        getLoadingDialog();
        // Marks trialPop in the userInfo preferences as soon as the guide starts.
        SPUtils.getInstance("userInfo").put("trialPop", true);
        ApiRequests.getGuideConfig(bindUntilDestroy(), new ResultCallback<GuideQuestionBean>() {

            @Override
            public void onSubscribe(Disposable disposable) {
                showLoading();
            }

            @Override
            public void onSuccess(@NonNull GuideQuestionBean guideQuestionBean) {
                showContent();
                try {
                    // Fragments are built only for a zero error code with an item present;
                    // otherwise no page is shown.
                    if (guideQuestionBean.getErrCode() == 0 && guideQuestionBean.getItem() != null) {
                        title = guideQuestionBean.getItem().getTitle();
                        questions = guideQuestionBean.getItem().getQuestions();
                        buildFragments();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(@NonNull Throwable throwable, @NonNull String error) {
                super.onError(throwable, error);
                showContent();
            }
        });
    }

    private void buildFragments() {
        // Fresh result with an empty config id, filled in from the first question below.
        guideResult = new RequestGuideResultBean("", new ArrayList<>());
        fragments = new ArrayList<>();
        introFragment = new GuideIntroFragment();
        introFragment.setTitle(title);
        finishFragment = new GuideFinishFragment();
        fragments.add(introFragment);
        if (CommonUtils.isNotEmpty(questions)) {
            // Every answer is sent under the first question's config id.
            guideResult.setGuideConfigId(questions.get(0).get_guideConfig());
            for (int i = 0; i < questions.size(); i++) {
                guideResult.getOptions().add(new RequestGuideResultBean.OptionsBean(questions.get(i).get_id()));
                GuideOptionsFragment optionsFragment = new GuideOptionsFragment();      // 跳过功能只在第一个问题出现
                optionsFragment.setQuestion(questions.get(i));
                optionsFragment.setPosition(i);
                // Both branches reduce to marking only the final question as last. With three
                // questions, pages 0 and 1 get false and page 2 gets true; a single question is
                // both first and last.
                if (questions.size() > 1) {
                    if (i == questions.size() - 1) {
                        optionsFragment.setLastQuestion(true);
                    } else {
                        optionsFragment.setLastQuestion(false);
                    }
                } else {
                    optionsFragment.setLastQuestion(true);
                }
                // The resulting order is intro, each question, then finish; with no questions the
                // intro leads straight to the finish page.
                fragments.add(optionsFragment);
            }
        }
        fragments.add(finishFragment);
        // Shows the intro; later pages are advanced from within the fragments.
        showNextFragment();
    }

    public void skipGuide() {
        // Posts a request body built from RequestGuideBean(false) to the app update endpoint
        // before leaving the guide.
        ApiRequests.checkAppUpdate((JSONObject) JSON.toJSON(new RequestGuideBean(false)),
                bindUntilDestroy(), new ResultCallback<AppUpDataBean>() {

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        showLoading();
                        StudyTracker.trackState("newGuide", "jumpClick", new StateBean());
                    }

                    @Override
                    public void onSuccess(@NonNull AppUpDataBean appUpDataBean) {
                        showContent();
                        try {
                            // Same routing as the finish page: the main screen's first tab when a
                            // phone is bound, phone binding otherwise.
                            if(userInfo.getBoolean("phoneTypeBind", false)){
                                MainActivity.startInTab(GuideQuestionActivity.this, "", 0);
                            } else {
                                LoginBindPhoneActivity.launch(GuideQuestionActivity.this, true);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable throwable, @NonNull String error) {
                        super.onError(throwable, error);
                        showContent();
                    }
                });
    }

    public void submitGuide() {
        // Reports a trial event and sends the collected answers; the simple callback ignores the
        // response.
        AdReportHelper.reportAdTrial(bindUntilDestroy(), AdReportTrialRequest.getInstance(1));
        ApiRequests.updateGuideUser((JSONObject) JSON.toJSON(guideResult),
                bindUntilDestroy(), new ResultCallback.Simple());
    }

    public void showNextFragment() {
        // Extra calls after the last page do nothing, and no page is shown while the activity is
        // finishing.
        if (fragmentIndex < fragments.size() && !isFinishing()) {
            // Allows state loss because pages call this from delayed callbacks, which may run
            // after the activity's state is saved.
            getSupportFragmentManager().beginTransaction().replace(R.id.container, fragments.get(fragmentIndex)).commitAllowingStateLoss();
            // Incremented after the commit, so the index always names the next page to show.
            fragmentIndex++;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(me.alnerix.imaging.R.layout.guide_question_activity);
        showContent();
        // Starts the configuration request that builds the pages.
        initBase();
        // Called last, after this screen has started its own setup.
        ActivityStack.finishAllActivities();
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, GuideQuestionActivity.class);
        context.startActivity(intent);
    }
}
