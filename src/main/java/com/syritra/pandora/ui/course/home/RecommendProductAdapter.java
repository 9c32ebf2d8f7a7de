/*
 * Binds recommended products into fixed-size list rows showing an image, a name, a feature line,
 * an optional learner count and advertorial text. The owner passes the list and a context to the
 * constructor and may set a source string. When a row is tapped, that source is forwarded to the
 * purchase web page together with the product's link, id and type. The constructor stores the list
 * reference as given, so later changes to it appear only after the owner notifies the adapter.
 */
package com.syritra.pandora.ui.course.home;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import me.alnerix.imaging.R;
import com.bumptech.glide.Glide;
import com.syritra.pandora.RecommendProductItemBinding;
import com.syritra.pandora.network.bean.CourseHomeBean;
import com.syritra.pandora.utils.DensityUtils;
import com.syritra.pandora.utils.ImageLoader;
import com.syritra.pandora.utils.widget.web.WebBuyActivity;

import java.util.List;

public class RecommendProductAdapter extends RecyclerView.Adapter<RecommendProductAdapter.ProductViewHolder> {

    List<CourseHomeBean.RecommendProductsBean> products ;
    private Context context ;
    private String source ;

    public RecommendProductAdapter(List<CourseHomeBean.RecommendProductsBean> products, Context context) {
        this.context = context ;
        this.products = products ;
    }

    public void setSource(String source) {
        this.source = source ;
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of failing.
        int result = 0 ;
        if (products != null) {
            result = products.size() ;
        }
        return result;
    }

    @Override
    public void onBindViewHolder(@NonNull ProductViewHolder holder, int i) {
        final CourseHomeBean.RecommendProductsBean productsBean = products.get(i);
        // Hides the separator under the final row only; INVISIBLE keeps its space so row heights
        // stay equal.
        holder.binding.divider.setVisibility(i == products.size() - 1 ? View.INVISIBLE : View.VISIBLE);
        ViewGroup.LayoutParams mainBoardLayoutParams = holder.binding.productImage.getLayoutParams();
        // Forces the image to 75 by 94 dp on every bind, whatever the layout file says.
        mainBoardLayoutParams.width = DensityUtils.dpToPx(75.0F);
        mainBoardLayoutParams.height = DensityUtils.dpToPx(94.0F);
        holder.binding.productImage.setLayoutParams(mainBoardLayoutParams);
        if (!TextUtils.isEmpty(productsBean.getImageUrl())) {
            ImageLoader.loadWithPlaceholder(context, productsBean.getImageUrl(), holder.binding.productImage);
        } else {
            // Clears any image left from a recycled row when this product has no URL.
            Glide.with(context).clear(holder.binding.productImage);
        }
        holder.binding.productName.setText(productsBean.getName());
        holder.binding.featureText.setText(productsBean.getCourseFeature());
        if (productsBean.isIsShowQuantity()) {
            int quantity = productsBean.getLearnQuantity();
            // Counts above 100000 are shown in units of ten thousand using integer division:
            // 123456 gives "12万+", while exactly 100000 is shown in full.
            holder.binding.learnCountText.setText(String.format("%s人学习",
                    quantity > 100000 ? quantity / 10000 + "万+" : String.valueOf(quantity)));
            holder.binding.learnCountText.setVisibility(View.VISIBLE);
        } else {
            holder.binding.learnCountText.setVisibility(View.GONE);
        }

        if (productsBean.isHotVip()) {
            // Changes the bean itself, so hot VIP products report type 2 on click and keep that
            // type afterwards.
            productsBean.setType(2);
        }

        // Posted so it runs after layout, when the feature text has a real width. The advertorial
        // is capped at that width minus 13 dp, and it is reset to empty so recycled rows do not
        // keep old text.
        holder.binding.featureText.post(() -> {
            holder.binding.advertorialText.setMaxWidth(holder.binding.featureText.getWidth() - DensityUtils.dpToPx(13.0F));
            if (!TextUtils.isEmpty(productsBean.getAdvertorial())) {
                holder.binding.advertorialText.setText(productsBean.getAdvertorial());
            } else {
                holder.binding.advertorialText.setText("");
            }
        });

        holder.itemView.setOnClickListener(v -> {
            // Source is null unless setSource was called before the tap.
            WebBuyActivity.startWithSource(context, context.getString(R.string.app_name), source, "", productsBean.getHref(), productsBean.getProductId(), String.valueOf(productsBean.getType()));
            // This is a static field, so the value is shared across the app and overwritten by
            // each tap.
            WebBuyActivity.pendingUrl = "personalRecommend";
        });
    }

    @NonNull
    @Override
    public ProductViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ProductViewHolder(LayoutInflater.from(context).inflate(R.layout.course_recommend_item, viewGroup, false));
    }

    class ProductViewHolder extends RecyclerView.ViewHolder {

        private RecommendProductItemBinding binding;

        private ProductViewHolder(View itemView) {
            super(itemView);
            // Bound once per holder and reused on every rebind.
            binding = (RecommendProductItemBinding) DataBindingUtil.bind(itemView);
        }
    }
}
