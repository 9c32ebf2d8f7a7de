/*
 * Binds the user's own voice row: the avatar from the userInfo preferences, the recording
 * duration, and a tap area that asks the fragment to play the recording. Unlike the teacher audio
 * row, it passes no progress bar, only the voice icon's animation.
 */
package com.syritra.pandora.ui.course.adapter;

import android.graphics.drawable.AnimationDrawable;
import android.view.ViewGroup;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.syritra.pandora.bean.DialogueItem;
import com.syritra.pandora.CourseDialogueFragment;
import com.syritra.pandora.SelfDialogueBinding;
import com.syritra.pandora.utils.ImageLoader;
import com.syritra.pandora.utils.widget.onerecycler.OneViewHolder;

public class SelfDialogueHolder extends OneViewHolder<DialogueItem, SelfDialogueBinding> {
    private AnimationDrawable animation;
    private CourseDialogueFragment fragment;

    public SelfDialogueHolder(ViewGroup parent, CourseDialogueFragment fragment) {
        super(parent, 2131492959);
        this.fragment = fragment;
        animation = (AnimationDrawable) binding.voiceIcon.getDrawable();
    }

    @Override
    public void bind(int position, DialogueItem item) {
        // Read on each bind, so a changed avatar shows as rows rebind; a missing key passes an
        // empty URL to the loader.
        String avatarUrl = SPUtils.getInstance("userInfo").getString("avatarUrl", "");
        ImageLoader.loadWithDefaultImage(fragment.getActivity(), avatarUrl, binding.avatarImage);
        binding.durationText.setText(StringUtils.getString(2131755270, item.getVoiceLen()));
        binding.voiceLayout.setOnClickListener(v -> {
            fragment.playVoice(item.getVoiceUrl(), position, animation, null);
        });
    }
}
