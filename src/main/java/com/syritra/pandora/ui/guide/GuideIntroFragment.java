/*
 * Opening guide page that runs a timed sequence and then asks the host activity to show the next
 * page. Every step is posted with a fixed delay from initView: header in at 500 ms, title in at
 * 750, character animation at 1000, header out at 3600, title out at 3700, and the page change at
 * 4000. Each visual step first checks that the fragment is still attached, so leaving early does
 * not touch a missing activity.
 */
package com.syritra.pandora.ui.guide;

import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.syritra.pandora.GuideEnterFragmentBinding;
import me.alnerix.imaging.R;
import com.syritra.pandora.base.ui.BindingFragment;
import com.syritra.pandora.utils.ImageLoader;

public class GuideIntroFragment extends BindingFragment<GuideEnterFragmentBinding> {

    private GuideQuestionActivity host;
    private String title;

    @Override
    protected int getLayoutId() {
        return R.layout.guide_enter_fragment;
    }

    /**
     * Must be called before the view is built; an empty or null title keeps the layout's own text.
     */
    public void setTitle(String title){
        this.title = title;
    }

    @Override
    public void initView() {
        if(!TextUtils.isEmpty(title)){
            binding.titleText.setText(title);
        }
        // The cast sits outside the try, so this fragment may only be hosted by
        // GuideQuestionActivity.
        host = (GuideQuestionActivity) getActivity();
            try {
                binding.headerView.postDelayed(() -> {
                    if (getActivity() != null) {
                        binding.headerView.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.in_down));
                        binding.headerView.setVisibility(View.VISIBLE);
                    }
                },500);

                binding.titleText.postDelayed(() -> {
                    if (getActivity() != null) {
                        binding.titleText.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.in_down));
                        binding.titleText.setVisibility(View.VISIBLE);
                    }
                },750);

                binding.titleText.postDelayed(() -> {
                    if (getActivity() != null) {
                        ImageLoader.loadGif(getActivity(), R.drawable.guide_character, binding.characterImage);
                    }
                },1000);

                binding.headerView.postDelayed(() -> {
                    if (getActivity() != null) {
                        binding.headerView.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.out_back));
                        binding.headerView.setVisibility(View.INVISIBLE);
                    }
                },3600);

                binding.titleText.postDelayed(() -> {
                    if (getActivity() != null) {
                        binding.titleText.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.out_back));
                        binding.titleText.setVisibility(View.INVISIBLE);
                    }
                },3700);

                // This step is guarded by the stored host rather than by attachment, so the page
                // change still fires whenever that reference is set.
                binding.rootLayout.postDelayed(()->{
                    if(host != null){
                        host.showNextFragment();
                    }
                },4000);
            }catch (Exception e) {
                e.printStackTrace();
            }


    }
}
