/*
 * Abstract data-binding holder for a detail screen. Its constructor receives the root view and a
 * long, fixed sequence of child views, and keeps a subset of them as public final fields for
 * callers to read. Subclasses supply the views by position, so only argument order ties each field
 * to its view. The @NonNull marks are annotations only and no null check runs, so whoever calls
 * the constructor must pass real views.
 */
package com.syritra.pandora;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syritra.pandora.utils.widget.drawable.RoundedImageView;

public abstract class DetailPageBinding extends ViewDataBinding {

    /**
     * First of the stored views and the first view argument; levelText and codeText follow four
     * arguments later, after headerLayout and two ImageViews.
     */
    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView levelText;

    @NonNull
    public final TextView codeText;

    @NonNull
    public final ImageView avatar;

    /**
     * Typed as RoundedImageView rather than ImageView, so callers can reach that widget's own
     * methods without a cast; the matching parameter has the same type, so a plain ImageView
     * cannot be passed in this slot.
     */
    @NonNull
    public final RoundedImageView coverImage;

    /**
     * Also a RoundedImageView and the argument right after coverImage; the compiler treats the two
     * slots alike, so swapping them in a subclass call still compiles.
     */
    @NonNull
    public final RoundedImageView thumbImage;

    @NonNull
    public final ImageView shareIcon;

    @NonNull
    public final ImageView closeIcon;

    @NonNull
    public final RelativeLayout bannerLayout;

    @NonNull
    public final ImageView bannerImage;

    @NonNull
    public final RelativeLayout actionLayout;

    /**
     * priceText and originPriceText are adjacent TextView parameters; exchanging them in a
     * subclass call compiles and shows each value in the other's view.
     */
    @NonNull
    public final TextView priceText;

    @NonNull
    public final TextView originPriceText;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final TextView descText;

    @NonNull
    public final TextView tipText;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final TextView countText;

    @NonNull
    public final TextView rankText;

    @NonNull
    public final TextView sortText;

    @NonNull
    public final TextView noteText;

    @NonNull
    public final TextView labelText;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final TextView unitText;

    @NonNull
    public final TextView amountText;

    @NonNull
    public final TextView totalText;

    @NonNull
    public final TextView remarkText;

    /**
     * The only WebView, passed as the last constructor argument after the run of TextViews.
     */
    @NonNull
    public final WebView webView;

    /**
     * Takes 52 views after the three ViewDataBinding arguments but stores only the 29 that have
     * fields. Parameters such as headerLayout, the infoLayout and welfareLayout rows and introText
     * are accepted but not kept, so reading one of them takes a new field and an assignment below.
     */
    protected DetailPageBinding(Object obj, View view, int i,
                               TextView nameText,
                               RelativeLayout headerLayout,
                               ImageView backgroundImage,
                               ImageView headerImage,
                               TextView levelText,
                               TextView codeText,
                               ImageView avatar,
                               RoundedImageView coverImage,
                               RoundedImageView thumbImage,
                               ImageView decorImage,
                               ImageView iconImage,
                               ImageView dividerView,
                               ImageView logoImage,
                               ImageView imageView,
                               ImageView shareIcon,
                               ImageView closeIcon,
                               LinearLayout contentLayout,
                               LinearLayout footerLayout,
                               RelativeLayout topLayout,
                               RelativeLayout infoLayout1,
                               RelativeLayout infoLayout2,
                               RelativeLayout infoLayout3,
                               RelativeLayout infoLayout4,
                               RelativeLayout infoLayout5,
                               RelativeLayout infoLayout6,
                               RelativeLayout infoLayout7,
                               RelativeLayout infoLayout8,
                               RelativeLayout bannerLayout,
                               RelativeLayout welfareLayout1,
                               RelativeLayout welfareLayout2,
                               RelativeLayout welfareLayout3,
                               ImageView bannerImage,
                               RelativeLayout actionLayout,
                               TextView priceText,
                               TextView originPriceText,
                               TextView dateText,
                               TextView timeText,
                               TextView descText,
                               TextView tipText,
                               TextView statusText,
                               TextView countText,
                               TextView rankText,
                               TextView sortText,
                               TextView noteText,
                               TextView labelText,
                               TextView introText,
                               TextView hintText,
                               TextView unitText,
                               TextView amountText,
                               TextView totalText,
                               TextView remarkText,
                               WebView webView) {
        // Passes the binding component, root view and local field count straight to
        // ViewDataBinding; this class adds nothing to them.
        super(obj, view, i);
        // Each field is set exactly once, in declaration order. Being final, none can be repointed
        // later, so showing a different view needs a new binding instance.
        this.nameText = nameText;
        this.levelText = levelText;
        this.codeText = codeText;
        this.avatar = avatar;
        this.coverImage = coverImage;
        this.thumbImage = thumbImage;
        this.shareIcon = shareIcon;
        this.closeIcon = closeIcon;
        this.bannerLayout = bannerLayout;
        this.bannerImage = bannerImage;
        this.actionLayout = actionLayout;
        this.priceText = priceText;
        this.originPriceText = originPriceText;
        this.dateText = dateText;
        this.timeText = timeText;
        this.descText = descText;
        this.tipText = tipText;
        this.statusText = statusText;
        this.countText = countText;
        this.rankText = rankText;
        this.sortText = sortText;
        this.noteText = noteText;
        this.labelText = labelText;
        this.hintText = hintText;
        this.unitText = unitText;
        this.amountText = amountText;
        this.totalText = totalText;
        this.remarkText = remarkText;
        this.webView = webView;
    }

}
