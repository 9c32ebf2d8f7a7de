/*
 * Binds one teacher audio row of the dialogue list: avatar, duration title, subtitle and two tap
 * areas. Playback belongs to the fragment's playVoice; this holder only hands it the voice URL,
 * row position, its speaker animation and its progress bar. It does so on bind when the item is
 * marked auto-play and on each tap of the bottom area. Tapping the top area flips the item's
 * display-text flag, so the state lives in the item and survives recycling.
 */
package com.syritra.pandora.ui.course.adapter;

import android.animation.ObjectAnimator;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.StringUtils;
import com.syritra.pandora.bean.DialogueItem;
import com.syritra.pandora.CourseDialogueFragment;
import com.syritra.pandora.AvatarProgressBinding;
import com.syritra.pandora.utils.ImageLoader;
import com.syritra.pandora.utils.timer.TimerManager;
import com.syritra.pandora.utils.widget.onerecycler.OneViewHolder;

public class AudioDialogueHolder extends OneViewHolder<DialogueItem, AvatarProgressBinding> {
    private AnimationDrawable animation;
    private CourseDialogueFragment fragment;

    public AudioDialogueHolder(ViewGroup parent, CourseDialogueFragment fragment) {
        super(parent, 2131492958);
        this.fragment = fragment;
        // Fetched once per holder; the cast requires the icon's drawable to be an
        // AnimationDrawable, and the same instance goes to every playVoice call from this row.
        animation = (AnimationDrawable) binding.rightIcon.getDrawable();
    }

    @Override
    public void bind(int position, DialogueItem item) {
        // The auto-play flag is not cleared here, so each rebind of an auto-play item calls
        // playVoice again.
        if (item.isAutoPlay())
            fragment.playVoice(item.getVoiceUrl(), position, animation, binding.progressBar);
        ImageLoader.loadWithPlaceholder(fragment.getActivity(), item.getTeacherUrl(), binding.avatarImage);
        binding.subtitleText.setText(item.getContent());
        binding.subtitleText.setVisibility(item.isDisplayText() ? View.VISIBLE : View.GONE);
        binding.titleText.setText(StringUtils.getString(2131755270, item.getVoiceLen()));

        binding.bottomLayout.setOnClickListener(v-> {
            fragment.playVoice(item.getVoiceUrl(), position, animation, binding.progressBar);
        });

        boolean isDisplayText = item.isDisplayText();
        // Set without animation so a recycled row shows its new item's arrow at once: 180 degrees
        // when the subtitle is shown, 0 when hidden.
        binding.leftIcon.setRotation(isDisplayText ? 180f : 0f);
        binding.subtitleText.setVisibility(isDisplayText ? View.VISIBLE : View.GONE);
        binding.topLayout.setOnClickListener(v -> {
            TimerManager.getInstance().pauseDelayed();
            boolean displayed = !item.isDisplayText();
            item.setDisplayText(displayed);
            binding.subtitleText.setVisibility(displayed ? View.VISIBLE : View.GONE);
            // Rotates from wherever the arrow currently is to the new target over 200 ms.
            ObjectAnimator animator = ObjectAnimator.ofFloat(binding.leftIcon, "rotation", displayed ? 180f : 0f);
            animator.setDuration(200);
            animator.start();

        });
    }
}
