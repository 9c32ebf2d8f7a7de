/*
 * Shows a score row: the teacher avatar and a line of star icons followed by a rating text chosen
 * by score band. bind builds that line as HTML with img tags whose sources are short codes. While
 * Html.fromHtml parses it, StarImageGetter turns each code into a scaled drawable. The getter
 * reads resources through the fragment's context during that parse inside bind.
 */
package com.syritra.pandora.ui.course.adapter;

import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.ViewGroup;

import com.blankj.utilcode.util.StringUtils;
import com.syritra.pandora.bean.DialogueItem;
import com.syritra.pandora.ScoreDialogueBinding;
import com.syritra.pandora.CourseDialogueFragment;
import com.syritra.pandora.utils.ImageLoader;
import com.syritra.pandora.utils.widget.onerecycler.OneViewHolder;

public class ScoreDialogueHolder extends OneViewHolder<DialogueItem, ScoreDialogueBinding> {
    private CourseDialogueFragment fragment;

    public ScoreDialogueHolder(ViewGroup parent, CourseDialogueFragment fragment) {
        super(parent, 2131492957);
        this.fragment = fragment;
    }

    @Override
    public void bind(int position, DialogueItem item) {
        ImageLoader.loadWithPlaceholder(fragment.getActivity(), item.getTeacherUrl(), binding.avatarImage);
        int score = item.getVoiceScore();
        // The img sources are resolved to star drawables by StarImageGetter
        String scoreText;
        // Below 40 gives one icon of code 4; 40 to 59 one of code 2; 60 to 69 one of code 3; 70 to
        // 79 two; 80 and up three. A score of 75 fails the first three tests and stops at below
        // 80, giving two icons.
        if (score < 40)
            scoreText = "<img src=\"4\">&nbsp;" + StringUtils.getString(2131755185);
        else if (score < 60)
            scoreText = "<img src=\"2\">&nbsp;" + StringUtils.getString(2131755186);
        else if (score < 70)
            scoreText = "<img src=\"3\">&nbsp;" + StringUtils.getString(2131755187);
        else if (score < 80)
            scoreText = "<img src=\"3\"><img src=\"3\">&nbsp;" + StringUtils.getString(2131755188);
        else
            scoreText = "<img src=\"3\"><img src=\"3\"><img src=\"3\">&nbsp;" + StringUtils.getString(2131755189);

        // A new getter per bind; it keeps no state of its own beyond the enclosing holder's
        // fragment.
        StarImageGetter starImageGetter = new StarImageGetter();
        binding.scoreText.setText(Html.fromHtml(scoreText, starImageGetter, null));
    }

    private class StarImageGetter implements Html.ImageGetter {

        @Override
        public Drawable getDrawable(String source) {
            int resId;
            // Codes other than 1 to 4 return null, leaving that image to Html's own handling.
            if (source.equals("1"))
                resId = 2131231099;
            else if (source.equals("3"))
                resId = 2131231097;
            else if (source.equals("2"))
                resId = 2131231100;
            else if (source.equals("4"))
                resId = 2131231098;
            else return null;
            Drawable drawable = fragment.getContext().getResources().getDrawable(resId);
            float factor = 0.7f;
            // Scales to 70% with truncation: a 60x60 icon gets 42x42 bounds, and a 25 px side
            // becomes 17.
            drawable.setBounds(0, 0, (int) (drawable.getIntrinsicWidth() * factor), (int) (drawable.getIntrinsicHeight() * factor));
            return drawable;
        }
    }
}
