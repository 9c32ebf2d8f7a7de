/*
 * Lays out a fill-in-the-blank sentence as a list of pieces, each either fixed text or a blank. A
 * blank shows its styled text once it is done and shows the container view while it is not. Fixed
 * text restores the look the holder recorded at inflation, since a recycled holder may have been
 * styled by a blank row. Pieces whose text contains a line break get view type 1, whose rows are
 * stretched to the parent's full width. The list is kept by reference, so changes to it show only
 * after the adapter is notified.
 */
package com.syritra.pandora.ui.course.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syritra.pandora.ViewTextPairBinding;
import com.syritra.pandora.network.bean.CourseTiankongBean;

import java.util.List;

public class FillBlankAdapter extends RecyclerView.Adapter<FillBlankAdapter.FillBlankViewHolder> {

    private Context context;
    private List<CourseTiankongBean> items;

    public FillBlankAdapter(Context context, List<CourseTiankongBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public void onBindViewHolder(@NonNull FillBlankViewHolder holder, int position) {
        if (items.get(position).isBlank()) {
            String des = items.get(position).getDes();
            // A blank's text is shown on one line, but the raw text, line break included, still
            // decides the view type.
            if (des.contains("\n")) {
                des = des.replaceAll("\n","");
            }
            holder.binding.titleText.setText(des);
            holder.binding.titleText.setBackgroundResource(2131230950);
            // 30 px of padding on the left and right, 0 at top and bottom; plain rows put the
            // recorded padding back.
            holder.binding.titleText.setPadding(30,0,30,0);
            // Done and not-done are mutually exclusive: exactly one of the title and the container
            // is visible.
            holder.binding.titleText.setVisibility(items.get(position).isDone() ? View.VISIBLE : View.GONE);
            holder.binding.container.setVisibility(items.get(position).isDone() ? View.GONE : View.VISIBLE);
            holder.binding.titleText.setBackgroundResource(2131230870);
        } else {
            if (holder.binding != null) {
                holder.binding.titleText.setText(items.get(position).getDes());
                // Restore the inflated state a blank row may have changed.
                holder.binding.titleText.setVisibility(holder.titleVisibility);
                holder.binding.container.setVisibility(holder.containerVisibility);
                // May be null when the inflated title had no background, which then clears it.
                holder.binding.titleText.setBackgroundDrawable(holder.titleBackground);
                holder.binding.titleText.setPadding(holder.titlePadding[0], holder.titlePadding[1],
                        holder.titlePadding[2], holder.titlePadding[3]);
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    // Items containing a line break get a full-width layout
    @Override
    public int getItemViewType(int position) {
        return items.get(position).getDes().contains("\n") ? 1 : 0;
    }

    @NonNull
    @Override
    public FillBlankViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching gives the view layout params from its
        // XML; the null branch covers a view that still has none.
        View view =
                LayoutInflater.from(context).inflate(2131492993, parent, false);
        if (viewType == 1) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            if (params == null)
                params = new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
            else {
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            view.setLayoutParams(params);
        }
        return new FillBlankViewHolder(view);
    }

    /**
     * Snapshot of the title and container state, taken once at inflation before any bind; plain
     * rows restore these values.
     */
    class FillBlankViewHolder extends RecyclerView.ViewHolder {

        private final ViewTextPairBinding binding;
        private final Drawable titleBackground;
        private final int[] titlePadding;
        private final int titleVisibility;
        private final int containerVisibility;

        public FillBlankViewHolder(@NonNull View view) {
            super(view);
            this.binding = DataBindingUtil.bind(view);
            // Without a binding, the snapshot falls back to no background, no padding, a visible
            // title and a gone container. Plain rows then skip restoring because the binding is
            // null.
            View title = binding != null ? binding.titleText : null;
            this.titleBackground = title != null ? title.getBackground() : null;
            this.titlePadding = title != null ? new int[]{title.getPaddingLeft(), title.getPaddingTop(),
                    title.getPaddingRight(), title.getPaddingBottom()} : null;
            this.titleVisibility = title != null ? title.getVisibility() : View.VISIBLE;
            this.containerVisibility = binding != null ? binding.container.getVisibility() : View.GONE;
        }
    }
}
