/*
 * Screen that hosts DiscoveryFragment in frameContent and reports its page start to JAnalytics.
 */
package com.syritra.pandora.ui.discover;

import android.os.Bundle;

import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.syritra.pandora.ActivityDiscoveryBinding;
import com.syritra.pandora.R;
import com.syritra.pandora.base.BaseActivity;
import com.syritra.pandora.viewmodle.discover.DiscoverActivityViewModel;

public class DiscoveryActivity extends BaseActivity<DiscoverActivityViewModel, ActivityDiscoveryBinding> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discovery);
        // The fragment is added only on first creation; after recreation the fragment manager
        // restores it, so adding it again would stack a duplicate.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.frameContent, new DiscoveryFragment(), "fragment").commit();
        }
        // The canonical class name is sent as the page name.
        JAnalyticsInterface.onPageStart(this, getClass().getCanonicalName());
        initBinding();
    }

    @Override
    public int getPageType() {
        return 2;
    }

}
