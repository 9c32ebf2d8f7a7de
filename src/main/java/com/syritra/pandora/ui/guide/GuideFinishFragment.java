/*
 * Final guide page. It plays the start animation and records that the new-user guide finished.
 * After a short pause it sends the user either to the main screen's first tab or to phone binding,
 * depending on a stored flag.
 */
package com.syritra.pandora.ui.guide;

import me.alnerix.imaging.R;
import com.syritra.pandora.SingleImageBinding;
import com.syritra.pandora.base.ui.BindingFragment;
import com.syritra.pandora.bean.track.StateBean;
import com.syritra.pandora.ui.MainActivity;
import com.syritra.pandora.ui.login.LoginBindPhoneActivity;
import com.syritra.pandora.utils.ImageLoader;
import com.syritra.pandora.StudyTracker;

public class GuideFinishFragment extends BindingFragment<SingleImageBinding>{

    @Override
    protected int getLayoutId() {
        return R.layout.guide_out_fragment;
    }

    @Override
    public void initView() {
        try {
            ImageLoader.loadGif(getActivity(), R.drawable.guide_start, binding.avatarImage);
            StudyTracker.trackState("newGuide", "finished", new StateBean());
            // The 1900 ms delay lets the animation play. The check skips navigation if the
            // fragment has been detached or no user preferences are available by then.
            binding.avatarImage.postDelayed(() -> {
                if (getActivity() != null && userInfo != null) {
                    try{
                        // A missing key counts as unbound, which routes to phone binding.
                        if(userInfo.getBoolean("phoneTypeBind", false)){
                            MainActivity.startInTab(getActivity(), "", 0);
                        } else {
                            LoginBindPhoneActivity.launch(getActivity(),true);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 1900);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
