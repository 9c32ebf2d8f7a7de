/*
 * Holders for the kinds of course topic data: an empty placeholder, an image scaled to the screen
 * width, HTML text with bulleted lists, and two plain text layouts that bind the same content.
 * Each holder gives its layout to the base holder and fills its binding from the item's content in
 * bind. The HTML holder reads the shared static text size on every bind. A change to that size
 * therefore applies to rows bound afterwards, not to rows already on screen.
 */
package com.syritra.pandora.ui.course.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.TypedValue;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ScreenUtils;
import com.syritra.pandora.ImageTopicBinding;
import com.syritra.pandora.BaseBinding;
import com.syritra.pandora.TextTopicBinding;
import com.syritra.pandora.HtmlTopicBinding;
import com.syritra.pandora.AltTextTopicBinding;
import com.syritra.pandora.network.bean.CourseDetailBean;
import com.syritra.pandora.BulletImageSpan;
import com.syritra.pandora.utils.ImageLoader;
import com.syritra.pandora.utils.CommonUtils;
import com.syritra.pandora.utils.DensityUtils;
import com.syritra.pandora.utils.widget.onerecycler.OneViewHolder;

public class CourseDetailHolders {
    /**
     * Size in sp, read only by HtmlTopicHolder.
     */
    public static int textSize = 15;

    /**
     * Shows its layout as is; bind writes nothing.
     */
    public static class BlankTopicHolder extends OneViewHolder<CourseDetailBean.TopicsBean.DatumBean, BaseBinding> {
        public BlankTopicHolder(ViewGroup parent) {
            super(parent, 2131492971);
        }

        @Override
        public void bind(int position, CourseDetailBean.TopicsBean.DatumBean item) {
        }
    }

    public static class ImageTopicHolder extends OneViewHolder<CourseDetailBean.TopicsBean.DatumBean, ImageTopicBinding> {
        public ImageTopicHolder(ViewGroup parent) {
            super(parent, 2131492970);
        }

        @Override
        public void bind(int position, CourseDetailBean.TopicsBean.DatumBean item) {
            Context context = binding.getRoot().getContext();
            // For a finishing or destroyed activity, bind returns before any image load is started
            // or the view is resized.
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                if (activity.isFinishing() || activity.isDestroyed())
                    return;
            }
            // Scale the image to the screen width while keeping its aspect ratio
            int width = ScreenUtils.getScreenWidth() - DensityUtils.dpToPx(50.0F);
            // With a 1080 px screen and 50 dp = 150 px, width is 930; a 600x400 image gives ratio
            // 1.5 and height 620. An image height of 0 makes the ratio infinite or NaN, and the
            // height comes out as 0.
            int height = (int) (width / (item.getImageWidth() * 1f / item.getImageHeight()));
            ImageLoader.loadWithPlaceholder(context, item.getContent(), binding.topicImage);
            CommonUtils.setSize(binding.topicImage, width, height);
        }
    }

    public static class HtmlTopicHolder extends OneViewHolder<CourseDetailBean.TopicsBean.DatumBean, HtmlTopicBinding> {
        public HtmlTopicHolder(ViewGroup parent) {
            super(parent, 2131492973);
        }

        @Override
        public void bind(int position, CourseDetailBean.TopicsBean.DatumBean item) {
            binding.htmlText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            String text = item.getContent();
            // The tag handler receives tags that Html does not render itself and writes straight
            // into the output being built, so appended text lands at the tag's position.
            binding.htmlText.setText(Html.fromHtml(text, null, (opening, tag, output, xmlReader) -> {
                // Closing a list adds a line break so the text that follows does not run onto the
                // last item.
                if ((tag.equals("ul") && !opening) || (tag.equals("ol") && !opening)) {
                    output.append("\n");
                }
                // List items start on a new line with a bullet image
                if (tag.equals("li") && opening) {
                    // A single space carries the bullet image span; the exclusive-exclusive flag
                    // keeps the span from growing over text appended after it.
                    SpannableString span = new SpannableString(" ");
                    Drawable d = ContextCompat.getDrawable(binding.getRoot().getContext(), 2131231063);
                    // Image spans draw within the drawable's bounds, so the bounds are set to its
                    // natural size first.
                    d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
                    span.setSpan(new BulletImageSpan(d, -100, 0, DensityUtils.dpToPx(8.0F)), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    output.append("\n\t").append(span);
                }
            }));
        }
    }

    /**
     * Same binding logic as AltTextTopicHolder; only the layout and binding type differ.
     */
    public static class TextTopicHolder extends OneViewHolder<CourseDetailBean.TopicsBean.DatumBean, TextTopicBinding> {
        public TextTopicHolder(ViewGroup parent) {
            super(parent, 2131492972);
        }

        @Override
        public void bind(int position, CourseDetailBean.TopicsBean.DatumBean item) {
            binding.contentText.setText(item.getContent());
        }
    }

    public static class AltTextTopicHolder extends OneViewHolder<CourseDetailBean.TopicsBean.DatumBean, AltTextTopicBinding> {
        public AltTextTopicHolder(ViewGroup parent) {
            super(parent, 2131492974);
        }

        @Override
        public void bind(int position, CourseDetailBean.TopicsBean.DatumBean item) {
            binding.contentText.setText(item.getContent());
        }
    }
}
