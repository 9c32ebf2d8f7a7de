package com.syritra.pandora;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;

/**
 * Receives a long-pressed PPT slide as a file and opens it in the fragment's image editor.
 */
class PptTarget extends CustomTarget<File> {

    private final PptFragment fragment;

    PptTarget(PptFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
        fragment.openImageEditor(resource);
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
    }
}
