/*
 * Shows one leaderboard tab (daily, weekly or all-time) for coins in mall mode or diamonds
 * otherwise, with a switch between the current and the previous period. Once the fragment is first
 * visible it reads its arguments, sets up titles, recycler item types and the period listener,
 * then loads. Each load sends rankType and rankPeriod; the callback stores the list and the user's
 * own ranking info, stamps every entry, redraws the user's summary card and hands the list to the
 * recycler. The recycler's item-type matchers read the shared rankList field, so it must always
 * hold the list that was last given to the recycler.
 */
package com.syritra.pandora.ui.market;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.syritra.pandora.ApiRequests;
import com.syritra.pandora.Logger2;
import com.syritra.pandora.FragmentMallRankListBinding;
import com.syritra.pandora.R;
import com.syritra.pandora.RankListAdapter;
import com.syritra.pandora.RankListAdapter2;
import com.syritra.pandora.RankListAdapter3;
import com.syritra.pandora.RankListSecondAdapter;
import com.syritra.pandora.ResultCallback;
import com.syritra.pandora.base.ui.BindingFragment;
import com.syritra.pandora.bean.event.MallRankEvent;
import com.syritra.pandora.bean.event.OpenActivityEvent;
import com.syritra.pandora.network.bean.ResponseRankListBean;
import com.syritra.pandora.utils.ImageLoader;
import com.syritra.pandora.utils.StringUtils;
import com.syritra.pandora.utils.widget.dialog.DiamondRuleDialog;
import com.syritra.pandora.utils.widget.onerecycler.OneItemType;
import com.syritra.pandora.utils.widget.onerecycler.OneViewHolder;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class RankListFragment extends BindingFragment<FragmentMallRankListBinding> implements RankListView {
    private boolean isMall = false;
    private Context mContext;
    private MallRankListActivity rankActivity;
    private View footerView;
    /**
     * Replaced by the bean from each successful load.
     */
    public ResponseRankListBean response = new ResponseRankListBean();
    /**
     * These start empty and are replaced by the server's objects in onSuccess; refreshUi reads
     * them only after that has happened.
     */
    private ResponseRankListBean.UserInfoBean userInfoBean = new ResponseRankListBean.UserInfoBean();
    private List<ResponseRankListBean.RankListBean> rankList = new ArrayList<>();
    private int tabIndex;
    /**
     * The defaults match tab 0 with the current period, and both values are sent with every
     * request.
     */
    private String rankType = "dayRank", rankPeriod = "current";
    private boolean isCurrent;

    private int lackValue, userRanking;
    private String lackValueText;
    private SpannableString lackSpannable;
    private ForegroundColorSpan colorSpan;

    @Override
    protected int getLayoutId() {
        return R.layout.mall_diamond_fragment;
    }

    @Override
    public void initView() {

    }

    /**
     * Must run after onSuccess has assigned rankList, userInfoBean and userRanking, and
     * userInfoBean.getInfo() must not be null; rules applied later in the method override the
     * visibility set earlier, so their order matters.
     */
    private void refreshUi() {
        if (!StringUtils.isEmpty(rankList)) {
            footerView = View.inflate(getContext(), R.layout.view_rank_list_empty, null);
            binding.recyclerView.addFooter(footerView, -1, -2);
        } else {
            binding.recyclerView.removeFooter();
        }

        //头像
        ImageLoader.loadWithPlaceholder(mContext, userInfoBean.getInfo().getAvatarUrl(), binding.ivAvatar);

        binding.tvNickname.setText("" + userInfoBean.getInfo().getNickName());

        {
            if (userInfoBean.isIsRanking()) {
                binding.tvRanking.setText(String.valueOf(userRanking));
            }
            // An empty list forces "not ranked" even if the server reported a ranking, so the
            // number is hidden and tvNoRank is shown instead.
            if (rankList.size() == 0)
                userInfoBean.setIsRanking(false);
            binding.tvRanking.setVisibility(userInfoBean.isIsRanking() ? View.VISIBLE : View.INVISIBLE);
            binding.tvNoRank.setVisibility(!userInfoBean.isIsRanking() ? View.VISIBLE : View.INVISIBLE);
            // Ranks 1 to 3 show a medal image in place of the rank number, whose text is cleared;
            // any other value, including 0, hides the medal.
            switch (userRanking) {
                case 1:
                    binding.ivMedal.setBackground(getResources().getDrawable(2131231272));
                    binding.tvRanking.setText("");
                    binding.ivMedal.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    binding.ivMedal.setBackground(getResources().getDrawable(2131231278));
                    binding.tvRanking.setText("");
                    binding.ivMedal.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    binding.ivMedal.setBackground(getResources().getDrawable(2131231279));
                    binding.tvRanking.setText("");
                    binding.ivMedal.setVisibility(View.VISIBLE);
                    break;
                default:
                    binding.ivMedal.setVisibility(View.GONE);
                    break;
            }

            binding.tvNoRank.setText(userInfoBean.getGainCount() == 0 ? "暂无" : "未上榜");
            // With a gain count of 0 the tip names the period from tabIndex; for example tab 1 in
            // diamond mode gives "本周尚未开始任务，暂无排名", and tab 2 gives no period prefix.
            binding.tvRankTip.setText(userInfoBean.getGainCount() == 0 ? (tabIndex == 2 ? "" : (tabIndex == 0 ? "今日" : "本周")) + "尚未开始" + (isMall ? "学习" : "任务") + "，暂无排名" : (isMall ? "你还未上榜，快去学习赚金币吧～" : "你还未上榜，快去做任务赢钻石吧～"));
            binding.tvRankTip.setVisibility(!userInfoBean.isIsRanking() ? View.VISIBLE : View.GONE);
            binding.tvUnit.setText(isMall ? "个" : "颗");
            binding.tvLackTip.setVisibility(!userInfoBean.isIsRanking() ? View.GONE : View.VISIBLE);
            lackValueText = String.valueOf(userInfoBean.getLackValue());
            // The fixed prefix "距离第1名只差" is 7 characters long, so the colour span starts at index
            // 7 and covers as many characters as the lack value; a lack value of 25 colours
            // indices 7 to 8, the text "25".
            lackSpannable = new SpannableString("距离第1名只差" + userInfoBean.getLackValue() + (isMall ? "个金币了，去学习赢更多金币" : "颗钻石了，做任务赢更多钻石"));
            colorSpan = new ForegroundColorSpan(Color.parseColor(isMall ? "#FF8800" : "#FF4648"));
            lackSpannable.setSpan(colorSpan, 7, lackValueText.length() + 7, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            binding.tvLackTip.setText(lackSpannable);

            // The icon, the gain-count colour, the button background and the button label all
            // follow the mall/diamond mode.
            Glide.with(mContext).load(isMall ? 2131231262 : 2131231264).into(binding.ivGainIcon);
            binding.tvGainCount.setTextColor(mContext.getResources().getColor(isMall ? R.color.c_FF8800 : R.color.c_11A1FF));
            binding.tvGainCount.setText(userInfoBean.getGainCount() + "");
            binding.tvAction.setBackground(mContext.getResources().getDrawable(isMall ? 2131231266 : 2131231268));
            binding.tvAction.setText(isMall ? "立即学习" : "获取钻石");
            // A top-three user with a non-empty list sees a congratulation message in place of the
            // lack tip, overriding the visibility chosen above.
            if (rankList.size() != 0 && (userRanking <= 3 && userRanking > 0)) {
                binding.tvLackTip.setVisibility(View.GONE);
                binding.tvRankTip.setVisibility(View.VISIBLE);
                binding.tvRankTip.setText(String.format("恭喜你，获得第%d名！", userRanking));
            }
            // Applied last, so in the previous period both tips stay hidden whatever the rank.
            if ("previous".equals(rankPeriod)) {
                binding.tvLackTip.setVisibility(View.GONE);
                binding.tvRankTip.setVisibility(View.GONE);
            }
        }
        // The listener is set again on every refresh; both branches also post a taskClick event
        // after their own action.
        binding.tvAction.setOnClickListener(v -> {
            if (isMall) {
                //跳转到课程
                EventBus.getDefault().post(new OpenActivityEvent("mineCourse"));
            } else {
                new DiamondRuleDialog(getActivity()).show();
            }
            EventBus.getDefault().post(new MallRankEvent("taskClick"));
        });
    }

    /**
     * 根据从MallRankListActivity传递过来的tabposition 设置对应的tabTitle
     */
    private void initTabTitles() {
        // Must run before initRecycler, because the holders it creates use mContext and isMall;
        // the cast requires the host activity to be a MallRankListActivity.
        mContext = getActivity();
        rankActivity = (MallRankListActivity) getActivity();
        if (getArguments() != null) {
            tabIndex = getArguments().getInt("index", 0);
            isMall = getArguments().getBoolean("mall", false);
        }

        // An index outside 0 to 2 leaves the layout's button texts and the default "dayRank"
        // unchanged.
        switch (tabIndex) {
            case 0:
                binding.rbCur.setText("今日榜");
                binding.rbLast.setText("昨日榜");
                rankType = "dayRank";
                break;
            case 1:
                binding.rbCur.setText("本周榜");
                binding.rbLast.setText("上周榜");
                rankType = "weekRank";
                break;
            case 2:
                binding.rbCur.setText("总榜");
                binding.rbLast.setText("昨日总榜");
                rankType = "allRank";
                break;
            default:
                break;

        }
    }

    /**
     * 初始化recycler
     */
    private void initRecycler() {
        // Types are chosen by each entry's itemPosition: index 0, 1 and 2 each get their own
        // holder, and every later index gets the shared row holder.
        binding.recyclerView.init(new OneItemType() {
                           @Override
                           public OneViewHolder createHolder(ViewGroup parent) {
                               return binding.recyclerView.getEmptyHolder();
                           }

                           @Override
                           public boolean matches(int position, Object data) {
                               // Plain String data gets the recycler's empty-state holder.
                               return data instanceof String;
                           }
                       },
                new OneItemType() {
                    @Override
                    public OneViewHolder createHolder(ViewGroup parent) {
                        return new RankListAdapter3(parent, mContext, isMall);
                    }

                    @Override
                    public boolean matches(int position, Object data) {
                        // The position looks up rankList directly, so this depends on rankList
                        // matching the recycler's data and on itemPosition having been set to the
                        // entry's index.
                        return rankList.get(position).getItemPosition() == 0;
                    }
                },
                new OneItemType() {
                    @Override
                    public OneViewHolder createHolder(ViewGroup parent) {
                        return new RankListSecondAdapter(parent, mContext, isMall);
                    }

                    @Override
                    public boolean matches(int position, Object data) {
                        return rankList.get(position).getItemPosition() == 1;
                    }
                },
                new OneItemType() {
                    @Override
                    public OneViewHolder createHolder(ViewGroup parent) {
                        return new RankListAdapter2(parent, mContext, isMall);
                    }

                    @Override
                    public boolean matches(int position, Object data) {
                        return rankList.get(position).getItemPosition() == 2;
                    }
                },
                new OneItemType() {
                    @Override
                    public OneViewHolder createHolder(ViewGroup parent) {
                        return new RankListAdapter(parent, mContext, isMall);
                    }

                    @Override
                    public boolean matches(int position, Object data) {
                        return rankList.get(position).getItemPosition() > 2;
                    }
                });

        // Empty state shown when the loaded list has no entries; the image follows the mode.
        binding.recyclerView.setEmptyText(getString(R.string.rank_today_not_started));
        binding.recyclerView.setEmptyImage(isMall ? 2131231261 : 2131231263);
        binding.recyclerView.setEmptyImageMagin(50);
        binding.recyclerView.setEmptyViewClickListenerNone();

    }

    /**
     * 设置当前/上期tab的切换及监听
     */
    private void initTabListener() {
        // The checked tint uses the same colours as the lack-tip highlight in refreshUi.
        binding.rgPeriod.setTintColor(isMall ? 0xFFFF8800 : 0xFFFF4648, 0xFFFFFFFF);
        binding.rgPeriod.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                // Each branch sets the period, posts a MallRankEvent describing the time range for
                // the current tab, then reloads with the new period.
                switch (id) {
                    case R.id.rb_cur:
                        rankPeriod = "current";
                        isCurrent = true;
                        switch (tabIndex) {
                            case 0:
                                EventBus.getDefault().post(new MallRankEvent("今日00:00-24:00，排名实时更新”"));
                                break;
                            case 1:
                                EventBus.getDefault().post(new MallRankEvent("本周周一00:00-周日24:00，排名实时更新"));
                                break;
                            case 2:
                                EventBus.getDefault().post(new MallRankEvent("当前总排名，实时更新"));
                                break;
                            default:
                                break;
                        }
                        loadRankList();
                        break;
                    case R.id.rb_last:
                        isCurrent = false;
                        rankPeriod = "previous";
                        switch (tabIndex) {
                            case 0:
                                EventBus.getDefault().post(new MallRankEvent("统计时间：昨日00:00-24:00"));
                                break;
                            case 1:
                                EventBus.getDefault().post(new MallRankEvent("统计时间：上周一00:00-上周日24:00"));
                                break;
                            case 2:
                                EventBus.getDefault().post(new MallRankEvent("统计时间：截止昨日24:00"));
                                break;
                            default:
                                break;
                        }
                        loadRankList();
                        break;
                    default:
                        break;
                }
            }
        });

    }

    @Override
    public void onFirstUserVisible2() {
        super.onFirstUserVisible2();
        initTabTitles();
        initRecycler();
        initTabListener();
        loadRankList();
    }

    /**
     * Returns true before the binding exists, otherwise whether the first item is fully visible,
     * which means the list is at its top; the layout manager must be a LinearLayoutManager.
     */
    public boolean dispatchVisible() {
        if (null == binding || null == binding.recyclerView)
            return true;
        return ((LinearLayoutManager) binding.recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition() == 0;
    }

    public void loadRankList() {
        // The endpoint depends on mode, and rankType and rankPeriod come from the tab and the
        // radio selection.
        ApiRequests.getRankList(isMall ? "rank/rankList/coin" : "rank/rankList/diamond", rankType, rankPeriod, bindUntilDestroy(),
                new ResultCallback<ResponseRankListBean>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        // rankActivity is null only if initTabTitles has not yet run.
                        if (rankActivity != null)
                            rankActivity.showLoading();
                    }

                    @Override
                    public void onSuccess(@NonNull ResponseRankListBean response) {
                        try {
                            Logger2.d(JSON.toJSONString(response));
                            RankListFragment.this.response = (response);
                            rankList = RankListFragment.this.response.getRankList();
                            userInfoBean = RankListFragment.this.response.getUserInfo();
                            userRanking = userInfoBean.getRanking();
                            lackValue = userInfoBean.getLackValue();

                            // Every entry carries the list length and the user's own ranking, so a
                            // holder can read them from its entry alone.
                            for (ResponseRankListBean.RankListBean rankListBean : rankList) {
                                rankListBean.setLength(rankList.size());
                                rankListBean.setRanking(userRanking);
                            }
                            // refreshUi does not use itemPosition, but the loop below must finish
                            // before setData, because the item-type matchers read itemPosition.
                            refreshUi();
                            for (int i = 0; i < rankList.size(); i++) {
                                rankList.get(i).setItemPosition(i);
                            }
                            binding.recyclerView.setData(rankList);
                            // Posted so that the scroll to the top runs after the recycler has
                            // taken the new data.
                            binding.recyclerView.post(() -> {
                                binding.recyclerView.scrollToPosition(0);
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            if (rankActivity != null)
                                rankActivity.refresh();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e, @NonNull String msg) {
                        super.onError(e, msg);
                        if (rankActivity != null)
                            rankActivity.refresh();
                    }
                });
    }


    /**
     * The keys "index" and "mall" are the ones initTabTitles reads back.
     */
    public static RankListFragment newInstance(int index, boolean mall) {
        RankListFragment fragment = new RankListFragment();
        Bundle args = new Bundle();
        args.putInt("index", index);
        args.putBoolean("mall", mall);
        fragment.setArguments(args);
        return fragment;
    }
}
