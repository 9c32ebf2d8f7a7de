/*
 * One guide question page. It turns the question's option strings into a two-column selectable
 * grid, enforces the allowed number of choices, and writes the chosen names into the host
 * activity's shared result at this page's position. The host must call setQuestion, setPosition
 * and setLastQuestion before the view is built. Entry and exit are staggered animations over the
 * children of the container layout, whose third child holds the option grid. The confirm button
 * triggers the exit and, on the last question, submission before the exit runs.
 */
package com.syritra.pandora.ui.guide;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.TextView;

import com.syritra.pandora.GridBinding;
import me.alnerix.imaging.R;
import com.syritra.pandora.base.ui.BindingFragment;
import com.syritra.pandora.bean.GuideOptionsBean;
import com.syritra.pandora.network.bean.GuideQuestionBean;
import com.syritra.pandora.utils.CommonUtils;
import com.syritra.pandora.utils.SpaceItemDecoration;
import com.syritra.pandora.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class GuideOptionsFragment extends BindingFragment<GridBinding> {

    /**
     * Backing list for the grid, filled in initView with every option unselected.
     */
    private List<GuideOptionsBean> options;
    private OptionsAdapter optionsAdapter;
    private GridLayoutManager gridLayoutManager;
    private GuideQuestionActivity host;
    /**
     * The default empty question is replaced by setQuestion before the view is built.
     */
    private GuideQuestionBean.ItemBean.QuestionsBean question;
    /**
     * Taken from the question's amount: 1 means single choice, and larger values cap multiple
     * choice.
     */
    private int maxChoices;
    private int position;
    private boolean lastQuestion;
    /**
     * Recounted from scratch on each multiple-choice tap.
     */
    private int selectedCount;
    /**
     * Recomputed on each confirm tap.
     */
    private boolean hasSelection;
    /**
     * Number of container children, captured in initView and used as the loop bound for both
     * animations.
     */
    private int optionCount;

    public GuideOptionsFragment() {
        options = new ArrayList<>();
        question = new GuideQuestionBean.ItemBean.QuestionsBean();
        lastQuestion = false;
        new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                int what = msg.what;
            }
        };
    }

    // 退场动画
    private void playExitAnimation() {
        // Every 150 ms the next container child leaves, at 0 ms, 150 ms, 300 ms and so on.
        for (int i = 0; i < optionCount; i++) {
            int finalI = i;
            binding.container.postDelayed(() -> {
                // The third child is the grid, which is emptied two cells at a time.
                if (finalI == 2) {
                    int childCount = binding.gridView.getChildCount();
                    for (int n = 0; n < childCount; n++) {
                        int finalN = n;
                        // Each task hides cell n and cell n+1; with six cells the tasks run at 0,
                        // 80 and 160 ms after the grid's turn.
                        binding.gridView.postDelayed(() -> {
                            if (getActivity() != null) {
                                binding.gridView.getChildAt(finalN).setAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.out_back));
                                binding.gridView.getChildAt(finalN).setVisibility(View.INVISIBLE);
                                if (finalN + 1 < childCount) {
                                    binding.gridView.getChildAt(finalN + 1).startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.out_back));
                                    binding.gridView.getChildAt(finalN + 1).setVisibility(View.INVISIBLE);
                                }
                            }
                        }, n * 40);
                        // This second increment makes the loop step by two, matching the pair each
                        // task handles.
                        n++;
                    }
                } else {
                    if (getActivity() != null) {
                        binding.container.getChildAt(finalI).setVisibility(View.INVISIBLE);
                        binding.container.getChildAt(finalI).setAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.out_back));
                    }
                }
            }, i * 150);
        }
        // A fixed 840 ms, independent of optionCount, after which the host shows the next page.
        binding.container.postDelayed(() -> host.showNextFragment(), 840);
    }

    private void initRecyclerView() {
        // Two-column grid with 15 spacing, built only when the entry animation reaches the grid's
        // slot.
        gridLayoutManager = new GridLayoutManager(getContext(), 2);
        binding.gridView.setLayoutManager(gridLayoutManager);
        optionsAdapter = new OptionsAdapter();
        binding.gridView.setAdapter(optionsAdapter);
        binding.gridView.addItemDecoration(new SpaceItemDecoration(15));
        applyLayoutAnimation(binding.gridView, R.anim.layout_health_item);
    }

    // 入场动画，第 3 个子视图处改为构建选项列表
    private void playEnterAnimation() {
        // Children appear every 200 ms. Reaching index 2 creates the grid instead of animating
        // that child, and the grid's own layout animation brings the options in.
        for (int i = 0; i < optionCount; i++) {
            int finalI = i;
            binding.container.getChildAt(i).postDelayed(() -> {
                if (finalI == 2) {
                    initRecyclerView();
                } else {
                    if (getActivity() != null) {
                        binding.container.getChildAt(finalI).startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.in_down));
                        binding.container.getChildAt(finalI).setVisibility(View.VISIBLE);
                    }
                }
            }, i * 200);
        }
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setLastQuestion(boolean lastQuestion) {
        this.lastQuestion = lastQuestion;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.guide_question_fragment;
    }

    @Override
    public void initView() {
        if (CommonUtils.isNotEmpty(question.getOptions())) {
            // Each option string becomes an unselected entry, in question order.
            for (String opt : question.getOptions()) {
                options.add(new GuideOptionsBean(opt, false));
            }
        }
        host = (GuideQuestionActivity) getActivity();
        this.maxChoices = question.getAmount();
        // Skip is offered only on the first question page.
        binding.textSecond.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        if (!TextUtils.isEmpty(question.getName())) {
            binding.textFourth.setText(question.getName());
        }
        // The limit hint appears only for multiple choice, for example (最多3项) when the amount is
        // 3.
        if (this.maxChoices > 1) {
            binding.textFirst.setText(String.format("(最多%d项)", this.maxChoices));
        }
        // The confirm button label differs on the last question.
        if (!lastQuestion) {
            binding.textThird.setText(R.string.question_done);
        } else {
            binding.textThird.setText("开启潘多拉英语之旅");
        }
        // Measured after the texts are set and before the entry animation, which depends on it.
        optionCount = binding.container.getChildCount();
        playEnterAnimation();
        // 直接跳过
        binding.textSecond.setOnClickListener(v -> host.skipGuide());
        binding.textThird.setOnClickListener(v -> {
            hasSelection = false;
            // This page's answer slot is cleared first, so the names are rebuilt from the current
            // selection in option order on every press.
            host.guideResult.getOptions().get(position).getOptions().clear();
            for (GuideOptionsBean bean : options) {
                if (bean.isSelect()) {
                    hasSelection = true;
                    host.guideResult.getOptions().get(position).getOptions().add(bean.getName());
                }
            }
            if (hasSelection) {
                // Disabled so repeated taps cannot submit twice or restart the exit animation.
                v.setEnabled(false);
                if (lastQuestion) {
                    // Submission is sent before the exit animation starts, because this page's
                    // answer has just been written and the shared result is now complete.
                    host.submitGuide();
                }
                playExitAnimation();
            } else {
                // With nothing chosen, the page stays and shows an error.
                ToastUtils.showError(getString(R.string.selection_empty));
            }
        });
    }

    public void setQuestion(GuideQuestionBean.ItemBean.QuestionsBean question) {
        this.question = question;
    }

    /**
     * Sets the layout animation, refreshes the adapter if one is attached, then schedules the
     * animation so it runs on the next layout pass.
     */
    private void applyLayoutAnimation(RecyclerView recyclerView, int anim) {
        Context context = recyclerView.getContext();
        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(context, anim);
        recyclerView.setLayoutAnimation(controller);
        if (recyclerView.getAdapter() != null) {
            recyclerView.getAdapter().notifyDataSetChanged();
        }
        recyclerView.scheduleLayoutAnimation();
    }

    public class OptionsAdapter extends RecyclerView.Adapter<OptionsAdapter.OptionViewHolder> {

        @Override
        public void onBindViewHolder(OptionViewHolder holder, int position) {
            // Row visibility follows the option's own flag.
            holder.textView.setVisibility(options.get(position).isVisiable() ? View.VISIBLE : View.INVISIBLE);
            if (!TextUtils.isEmpty(options.get(position).getName())) {
                holder.textView.setText(options.get(position).getName());
            }
            // Selected rows use the highlighted background and text colour; the rest use the
            // normal ones.
            holder.textView.setBackground(getResources().getDrawable(options.get(position).isSelect() ? R.drawable.bg_tv_hl : R.drawable.bg_tv_nr));
            holder.textView.setTextColor(getResources().getColor(options.get(position).isSelect() ? R.color.text_7284FF : R.color.text_7080A6));
            holder.itemView.setOnClickListener(v -> {
                // Tapping a selected option always deselects it, even in single choice.
                if (options.get(position).isSelect()) {
                    options.get(position).setSelect(false);
                } else {
                    // Single choice behaves like a radio group: clear all, then select this one.
                    if (maxChoices == 1) {
                        for (GuideOptionsBean item : options) {
                            item.setSelect(false);
                        }
                        options.get(position).setSelect(!options.get(position).isSelect());
                    } else {
                        // Counts current selections; with a limit of 3 and 3 already chosen, the
                        // tap is refused with a toast.
                        selectedCount = 0;
                        for (GuideOptionsBean item : options) {
                            if(item.isSelect()){
                                selectedCount++;
                            }
                        }
                        if(selectedCount < maxChoices){
                            options.get(position).setSelect(true);
                        } else {
                            ToastUtils.showError(String.format("最多选择%d项哦", maxChoices));
                        }
                    }
                }
                // Rebinds every row so all highlights and click listeners reflect the new state.
                notifyDataSetChanged();
            });
        }

        @Override
        public int getItemCount() {
            return options.size();
        }

        @NonNull
        @Override
        public OptionViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());
            return new OptionViewHolder(layoutInflater.inflate(R.layout.guide_options_item, viewGroup, false));
        }

        class OptionViewHolder extends RecyclerView.ViewHolder {
            TextView textView;

            public OptionViewHolder(View itemView) {
                super(itemView);
                textView = itemView.findViewById(R.id.cb);
            }
        }
    }
}
