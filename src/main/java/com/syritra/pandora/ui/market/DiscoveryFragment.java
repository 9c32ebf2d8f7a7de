/*
 * Shows a pull-to-refresh list of recommended products fetched from the server. Once the activity
 * exists, the recycler gets a refresh listener and an item type that builds DiscoveryItemHolder
 * rows. Each time the fragment becomes visible, and on each pull, loadRecommendProducts requests
 * the list and replaces items with the result. A row click opens WebBuyActivity with the item's
 * link, and dispatchVisible records a tracking state when the host MainActivity is on position 1.
 */
package com.syritra.pandora.ui.market;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.syritra.pandora.ApiRequests;
import com.syritra.pandora.DiscoveryItemBinding;
import com.syritra.pandora.OneRecyclerBinding3;
import me.alnerix.imaging.R;
import com.bumptech.glide.Glide;
import com.syritra.pandora.ResultCallback;
import com.syritra.pandora.StudyTracker;
import com.syritra.pandora.base.ui.BindingFragment;
import com.syritra.pandora.bean.track.StateBean;
import com.syritra.pandora.network.bean.DiscoveryBean;
import com.syritra.pandora.ui.MainActivity;
import com.syritra.pandora.utils.DensityUtils;
import com.syritra.pandora.utils.ImageLoader;
import com.syritra.pandora.utils.widget.onerecycler.OneItemType;
import com.syritra.pandora.utils.widget.onerecycler.OneViewHolder;
import com.syritra.pandora.utils.widget.web.WebBuyActivity;

import java.util.ArrayList;
import java.util.List;

public class DiscoveryFragment extends BindingFragment<OneRecyclerBinding3> {

    /**
     * Starts empty and is replaced by the list from each successful response, which is then handed
     * to the recycler.
     */
    private List<DiscoveryBean.ItemsBean> items = new ArrayList<>();

    /**
     * Acts only when the host is MainActivity, this fragment is user-visible and the main
     * selection is position 1. An empty source records the "Found"/"INIT" state. A non-empty
     * source is cleared instead, so a later call with the source now empty records it.
     */
    private void dispatchVisible() {

        if (getActivity() instanceof MainActivity && userVisible
                && ((MainActivity) getActivity()).selectedPosition==1) {
            if (TextUtils.isEmpty(((MainActivity) getActivity()).getSource())) {
                StudyTracker.trackState("Found", "INIT",
                        new StateBean("ownInit"));
            } else {
                ((MainActivity) getActivity()).setSource("");
            }
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        hideLoading();
        // The cast fixes the method reference's target type as
        // SwipeRefreshLayout.OnRefreshListener, so a pull-down calls loadRecommendProducts.
        binding.recycler.init((android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener) this::loadRecommendProducts, new OneItemType() {
            @Override
            public OneViewHolder createHolder(ViewGroup parent) {
                return new DiscoveryItemHolder(parent);
            }

            @Override
            public boolean matches(int position, Object itemData) {
                return false;
            }
        });

        binding.recycler.setEmptyText(R.string.no_data);
    }

    @Override
    public void onInvisible() {
        super.onInvisible();
    }

    @Override
    public void onResume() {
        super.onResume();
        tryLoad();
        if (userVisible) {
            dispatchVisible();
        }
    }

    @Override
    public void onVisible() {
        super.onVisible();

        // The list is requested again every time the fragment becomes visible, not only on first
        // show.
        loadRecommendProducts();
    }

    protected void loadRecommendProducts() {
        ApiRequests.getDiscovery("api/pay/recommendProducts", bindUntilDestroy(), new ResultCallback<DiscoveryBean>() {
            @Override
            public void onSuccess(@NonNull DiscoveryBean discoveryBean) {
                try {
                    // Loading and the refresh spinner are stopped before the data check, so
                    // neither stays on when items is null.
                    hideLoading();
                    binding.recycler.stopRefresh();
                    if (discoveryBean.getItems() != null) {
                        items = discoveryBean.getItems();
                        binding.recycler.setData(items);
                        binding.root.setVisibility(View.GONE);
                    } else {
                        binding.root.setVisibility(View.VISIBLE);
                        binding.emptyText.setOnClickListener(v -> loadRecommendProducts());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(@NonNull Throwable e, @NonNull String error) {
                super.onError(e, error);
                // On error only the indicators stop; items and the shown list keep their last
                // values.
                hideLoading();
                binding.recycler.stopRefresh();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.discovery_fragment;
    }

    @Override
    public void initView() {

    }

    /**
     * Binds one DiscoveryBean.ItemsBean to a discovery_item row. Every field is reset when its
     * value is empty, because holders are reused for other items.
     */
    private class DiscoveryItemHolder extends OneViewHolder<DiscoveryBean.ItemsBean, DiscoveryItemBinding> {

        public DiscoveryItemHolder(ViewGroup parent) {
            super(parent, R.layout.discovery_item);
        }

        @Override
        public void bind(int position, DiscoveryBean.ItemsBean data) {
            if (!TextUtils.isEmpty(data.getImageUrl())) {
                ImageLoader.loadWithPlaceholder(getContext(), data.getImageUrl(), binding.coverImage);
            } else {
                // Clearing the Glide request stops a reused row from keeping the image of the item
                // it showed before.
                Glide.with(binding.coverImage).clear(binding.coverImage);
            }

            if (!TextUtils.isEmpty(data.getName())) {
                binding.nameText.setText(data.getName());
            } else {
                binding.nameText.setText("");
            }

            if (!TextUtils.isEmpty(data.getCourseFeature())) {
                binding.featureText.setText(data.getCourseFeature());
            } else {
                binding.featureText.setText("");
            }

            // Posting defers the work until after layout, when featureText has a real width.
            // Example: a width of 300 px, with dpToPx(13) giving 26 px on a 2x screen, caps the
            // advertorial at 274 px.
            binding.featureText.post(() -> {
                binding.advertorialText.setMaxWidth(binding.featureText.getWidth() - DensityUtils.dpToPx(13.0F));

                if (!TextUtils.isEmpty(data.getAdvertorial())) {
                    binding.advertorialText.setText(data.getAdvertorial());
                } else {
                    binding.advertorialText.setText("");
                }
            });

            // The item type is turned into a string by concatenation before it is passed on with
            // the href and product id.
            itemView.setOnClickListener(v -> WebBuyActivity.start(getContext(), "Found", getString(R.string.title_discovery), data.getHref(), data.getProductId(), data.getType() + ""));
        }
    }
}
