/*
 * Shows one announcement full screen. start passes the announcement in the Intent, and initBase
 * reads it back and fills the title, content and link text. The link row is shown only when the
 * announcement reports a link; tapping it opens a web page with the announcement's title and URL.
 * Closing slides the screen out to the right.
 */
package com.syritra.pandora.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.syritra.pandora.ActivityAnnouncementBinding;
import com.syritra.pandora.R;
import com.syritra.pandora.base.BaseActivity;
import com.syritra.pandora.network.bean.AnnouncementResponse;
import com.syritra.pandora.utils.ToastUtils;
import com.syritra.pandora.utils.widget.web.WebActivity;

import notchtools.geek.com.notchtools.NotchTools;

public class AnnouncementActivity extends BaseActivity<ActivityAnnouncementBinding> {
    private AnnouncementResponse  announcement;
    
    public static void start(final Context context, final AnnouncementResponse response) {
        Intent it = new Intent(context, AnnouncementActivity.class);
        // The key "bean" must match the one read in initBase, and because that side uses
        // getSerializableExtra, the announcement has to arrive as a Serializable extra.
        it.putExtra("bean", response);
        context.startActivity(it);
    }

    @Override
    protected boolean isToolbarEnabled() {
        return false;
    }
    
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_announcement);
        getLoadingDialog();
        initBase();
    }
    
    @Override
    protected void initBase() {
        super.initBase();
        NotchTools.getFullScreenTools().a(this);
        // Both listeners are attached before the announcement is read. The link lambda reads the
        // field only when tapped, so it sees the loaded value.
        binding.ivClose.setOnClickListener(view -> supportFinishAfterTransition());
        binding.tvLink.setOnClickListener(view -> WebActivity.startWebPageNoTitle(activity, true,
                announcement.getTitle(), announcement.getLinkURL()));
        announcement = (AnnouncementResponse) getIntent().getSerializableExtra("bean");
        // With no announcement, an error toast is shown and the views stay unfilled, but the close
        // button still works.
        if (announcement == null) {
            ToastUtils.showError("数据异常");
            return;
        }
        binding.tvTitle.setText(announcement.getTitle());
        binding.tvContent.setText(announcement.getContent());
        binding.tvLink.setText(announcement.getLinkText());
        binding.layoutLink.setVisibility(announcement.isLink() ? View.VISIBLE : View.GONE);
    }
    
    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so this slide-out animation replaces the default exit
        // transition; the close button's supportFinishAfterTransition also finishes through this
        // method.
        overridePendingTransition(R.anim.activity_slide_out_from_left,
                R.anim.activity_slide_out_to_right);
    }
}
