package com.syritra.pandora;

import com.syritra.pandora.base.ui.BaseView;

/**
 * The dialogue topic as DialoguePresenter sees it: asked to show a line's hint with its voice.
 */
public interface DialogueView extends BaseView {

    void onPlayVoiceRequest(String hint, String voice);
}
