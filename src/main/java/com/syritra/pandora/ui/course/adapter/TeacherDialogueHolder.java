/*
 * Binds a teacher row whose text is hidden behind a show-text button. A tap reveals the text only
 * once the fragment's recordReady is set. It then tells the fragment the row was shown, marks the
 * item so rebinds keep the button hidden, and hides the button.
 */
package com.syritra.pandora.ui.course.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.syritra.pandora.bean.DialogueItem;
import com.syritra.pandora.DataBindingBase3;
import com.syritra.pandora.CourseDialogueFragment;
import com.syritra.pandora.utils.ImageLoader;
import com.syritra.pandora.utils.widget.onerecycler.OneViewHolder;

public class TeacherDialogueHolder extends OneViewHolder<DialogueItem, DataBindingBase3> {
    private CourseDialogueFragment fragment;

    public TeacherDialogueHolder(ViewGroup parent, CourseDialogueFragment fragment) {
        super(parent, 2131492956);
        this.fragment = fragment;
    }

    @Override
    public void bind(int position, DialogueItem item) {
        ImageLoader.loadWithPlaceholder(fragment.getActivity(), item.getTeacherUrl(), binding.avatarImage);
        // INVISIBLE rather than GONE keeps the button's space, so the row does not change size
        // when the button is hidden.
        binding.showTextButton.setVisibility(item.isDisplayText() ? View.INVISIBLE : View.VISIBLE);
        binding.showTextButton.setOnClickListener(v -> {
            // Taps before the fragment is ready do nothing and are not queued.
            if (fragment.recordReady) {
                fragment.onItemShown(position);
                item.setDisplayText(true);
                binding.showTextButton.setVisibility(View.INVISIBLE);
            }
        });
    }
}
