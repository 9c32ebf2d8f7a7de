/*
 * Hosts the discovery list. The activity sets the shared frame layout, runs base setup, places one
 * DiscoveryFragment in the frame container and then shows the content.
 */
package com.syritra.pandora.ui.market;

import android.os.Bundle;

import com.syritra.pandora.FrameBinding;
import me.alnerix.imaging.R;
import com.syritra.pandora.base.BaseActivity;

public class DiscoveryActivity extends BaseActivity<FrameBinding> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frame);
        initBase();
    }

    @Override
    protected void initBase() {
        super.initBase();
        // The tag lookup finds a fragment that the fragment manager restored after recreation, so
        // a second copy is not added.
        if (getSupportFragmentManager().findFragmentByTag("fragment") == null) getSupportFragmentManager().beginTransaction()
                .add(R.id.ui_frame, new DiscoveryFragment(), "fragment")
                .commit();
        showContent();
    }
}
