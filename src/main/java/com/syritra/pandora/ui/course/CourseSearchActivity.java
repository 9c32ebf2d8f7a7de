/*
 * Lets the user search practices within one channel. onCreate reads the channel extras, binds the
 * layout, raises the keyboard after 500 ms, then sets up the list and the listeners. The text
 * watcher keeps the shared keyword field current on every edit. The keyboard search action calls
 * search(), which sends a request built from channelId, keyword and the hot-VIP flag. The callback
 * then switches among four exclusive views (loading, empty, error, results) through the show*State
 * methods, and the error view retries the same search. Tapping a result either opens the course
 * detail or opens a handouts page in a web screen.
 */
package com.syritra.pandora.ui.course;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.blankj.utilcode.util.KeyboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syritra.pandora.ActivityCourseSearchBinding;
import com.syritra.pandora.ApiRequests;
import me.alnerix.imaging.R;
import com.syritra.pandora.ResultCallback;
import com.syritra.pandora.StudyTracker;
import com.syritra.pandora.UrlConfig;
import com.syritra.pandora.base.ui.BaseCompatActivity;
import com.syritra.pandora.bean.track.TrackExceptionBean;
import com.syritra.pandora.network.bean.CourseSearchBean;
import com.syritra.pandora.network.bean.RequestCourseSearchBean;
import com.syritra.pandora.ui.course.adapter.CourseSearchAdapter;
import com.syritra.pandora.utils.widget.web.WebActivity;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class CourseSearchActivity extends BaseCompatActivity {
    /**
     * Filled from the launching intent in onCreate. channelId goes into both the search request
     * and the handouts URL, and it is null when the extra is absent.
     */
    private String channelId;
    private String channelName;
    private String channelGroupId;
    private String channelGroupName;
    private CourseSearchAdapter adapter;
    private RequestCourseSearchBean searchRequest;
    /**
     * The last successful result list, handed straight to the adapter.
     */
    private List<CourseSearchBean.PracticesBean> practices;
    private boolean isHotVip;
    private ActivityCourseSearchBinding binding;
    private LinearLayoutManager layoutManager;
    /**
     * The current trimmed query. It starts empty, so a search() before any typing shows the empty
     * state instead of sending a request.
     */
    private String keyword = "";

    /**
     * dismiss the search view & the parent view
     */
    private void dismissAndFinish() {
        // The search panel is hidden first, so the exit transition applied in finish() runs
        // without it.
        binding.searchLayout.setVisibility(View.GONE);
        finishActivity();
    }

    private void finishActivity() {
        finish();
    }

    private void initListeners() {
        binding.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Stores the trimmed text on every edit, so afterTextChanged and a later search()
                // read the latest value; for example, "  math " becomes "math".
                keyword = s.toString().trim();
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon shows only while the trimmed text is non-empty, so a field
                // holding only spaces keeps it hidden.
                if (!TextUtils.isEmpty(keyword)) {
                    binding.ivClear.setVisibility(View.VISIBLE);
                } else {
                    binding.ivClear.setVisibility(View.GONE);
                }
            }


        });

        binding.etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Re-reads the field directly, then consumes the search action by returning true.
                // Other IME actions return false and keep their default handling.
                keyword = binding.etSearch.getText().toString().trim();
                search();
                return true;
            }
            return false;
        });

        binding.ivClear.setOnClickListener(v -> {
            // Clearing the text fires the watcher, which empties keyword and hides this icon; no
            // search runs.
            binding.etSearch.setText("");
        });

        binding.tvCancel.setOnClickListener(v -> {
            // Goes through the overridden finish(), so the keyboard is hidden and the custom
            // transition applies.
            finishActivity();
        });

    }


    private void initRecyclerView() {
        layoutManager = new LinearLayoutManager(activity);
        binding.rvResult.setLayoutManager(layoutManager);


        adapter = new CourseSearchAdapter(activity);
        // With a fixed size, RecyclerView can skip re-measuring itself when the adapter contents
        // change.
        binding.rvResult.setHasFixedSize(true);

        binding.rvResult.setAdapter(adapter);
        // Child clicks are routed by view id. The lambda's adapter parameter shadows the field,
        // which is why this.adapter is used to fetch the item.
        adapter.setOnItemChildClickListener((BaseQuickAdapter adapter, View view, int position) -> {
            CourseSearchBean.PracticesBean item = this.adapter.getItem(position);
            // A position that no longer maps to an item is ignored.
            if (item == null) {
                return;
            }
            switch (view.getId()) {
                case R.id.search_item_action:
                    openCourseDetail(item.get_id());
                    break;
                case R.id.search_item_dialog:

                    // With channel "c1", practice "p9" and group name "g2" this gives HANDOUTS_URL +
                    // "c1/p9?groupName=g2". The parameter carries the "groupName" extra.
                    String handoutsUrl = UrlConfig.handoutsUrl + channelId + "/" + item.get_id() + "?groupName=" + channelGroupName;
                    // Opens the built URL in the in-app web screen, with its title taken from a
                    // string resource.
                    WebActivity.startWebPage(activity, activity.getString(2131755193), handoutsUrl);

                    break;
            }
        });
    }

    /**
     * 网络请求, 搜索接口
     */
    public void search() {

        // An empty keyword never reaches the network and just shows the empty state.
        if (TextUtils.isEmpty(keyword)) {
            showEmptyState();
        } else {
            // Hides old results and writes the keyword back into the field before closing the
            // keyboard. setText triggers the watcher again with the same trimmed text.
            binding.rvResult.setVisibility(View.GONE);
            binding.etSearch.setText(keyword);
            KeyboardUtils.hideSoftInput(this);
            // The request is passed to the API as its toString() form.
            searchRequest = new RequestCourseSearchBean(channelId, keyword, isHotVip);
            ApiRequests.searchPastPractice(
                    searchRequest.toString(),
                    bindUntilDestroy(),
                    new ResultCallback<CourseSearchBean>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // The loading state appears as soon as the request is subscribed,
                            // before any response arrives.
                            showLoadingState();
                        }

                        @Override
                        public void onSuccess(@NonNull CourseSearchBean result) {
                            try {
                                // errCode 0 with at least one practice shows the results. An empty
                                // list or any other code shows the empty state.
                                if (result.getErrCode() == 0) {

                                    practices = result.getPractices();
                                    if (practices.size() > 0) {
                                        adapter.setNewData(practices);
                                        showResultState();
                                    } else {
                                        showEmptyState();
                                    }

                                } else {
                                    showEmptyState();
                                }
                                binding.etSearch.setSelection(binding.etSearch.getText().toString().length()); // 光标移到后面

                            } catch (Exception e) {
                                showErrorState();
                                e.printStackTrace();
                            }

                        }

                        @Override
                        public void onError(@NonNull Throwable e, @NonNull String errMsg) {
                            super.onError(e, errMsg);
                            // The failure is reported to the tracker with the endpoint path and
                            // the throwable message joined to errMsg, then the retry view is
                            // shown.
                            StudyTracker.trackState(
                                    "EXCEPTION ",
                                    "LearnData",
                                    new TrackExceptionBean("/api/searchPastPractice", e.getMessage() + errMsg));
                            showErrorState();
                        }
                    });
        }
    }

    /**
     * Each of the four state methods sets all four views, so after any call exactly one of list,
     * loading, empty and error is visible.
     */
    public void showErrorState() {
        binding.loadingView.setVisibility(View.GONE);
        binding.emptyView.setVisibility(View.GONE);
        binding.rvResult.setVisibility(View.GONE);
        binding.errorView.setVisibility(View.VISIBLE);
        // Tapping the error view reruns search() with the current keyword.
        binding.errorView.setOnClickListener(v -> search());
    }

    public void showEmptyState() {
        binding.rvResult.setVisibility(View.GONE);
        binding.loadingView.setVisibility(View.GONE);
        binding.errorView.setVisibility(View.GONE);
        binding.emptyView.setVisibility(View.VISIBLE);
    }

    public void showLoadingState() {
        binding.rvResult.setVisibility(View.GONE);
        binding.loadingView.setVisibility(View.VISIBLE);
        binding.errorView.setVisibility(View.GONE);
        binding.emptyView.setVisibility(View.GONE);
    }

    public void showResultState() {
        binding.rvResult.setVisibility(View.VISIBLE);
        binding.loadingView.setVisibility(View.GONE);
        binding.errorView.setVisibility(View.GONE);
        binding.emptyView.setVisibility(View.GONE);
    }

    public void openCourseDetail(String practiceId) {

        // The trailing callback is empty, so nothing runs here when it is invoked.
        CourseDetailActivity.start(activity, channelId, practiceId, channelName, () -> {
        });
    }

    @Override
    public void finish() {
        // Every exit path, including cancel and back, ends here: the keyboard is hidden and a
        // custom transition replaces the default.
        super.finish();
        KeyboardUtils.hideSoftInput(this);
        overridePendingTransition(2130771991, 2130771990);
    }

    @Override
    public void onBackPressed() {
        // Back skips the default handling and goes through dismissAndFinish().
        dismissAndFinish();
    }

    /**
     * Packs the channel data under the keys onCreate reads; the group name is stored under
     * "groupName". The screen is started with request code 0.
     */
    public static void start(Activity activity, String channelId, String channelName, String channelGroupId, String channelGroup, boolean isHotVip) {
        Intent intent = new Intent(activity, CourseSearchActivity.class);
        intent.putExtra("channelId", channelId);
        intent.putExtra("channelName", channelName);
        intent.putExtra("channelGroupId", channelGroupId);
        intent.putExtra("groupName", channelGroup);
        intent.putExtra("is_hot_vip", isHotVip);
        activity.startActivityForResult(intent, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // binding is set first because every step below reaches views through it.
        binding = DataBindingUtil.setContentView(this, 2131492976);
        initBase();
        // Missing extras leave the string fields null and isHotVip false.
        if (getIntent() != null) {
            channelId = getIntent().getStringExtra("channelId");  // 获取到的频道id
            channelName = getIntent().getStringExtra("channelName");
            channelGroupId = getIntent().getStringExtra("channelGroupId");
            channelGroupName = getIntent().getStringExtra("groupName");
            isHotVip = getIntent().getBooleanExtra("is_hot_vip",false);
        }
        // 进来就自动弹出键盘
        binding.etSearch.postDelayed(() -> KeyboardUtils.showSoftInput(binding.etSearch), 500L);

        // The list is set up before the listeners, so a search action always finds the adapter
        // ready.
        initRecyclerView();

        initListeners();
    }

}
