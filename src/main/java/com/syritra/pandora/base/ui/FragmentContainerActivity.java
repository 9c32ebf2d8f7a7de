/*
 * Activity that hosts one fragment, named by class in its intent, inside fragment_container.
 * startContainer packs the class, a toolbar flag and optional extras into the intent. onCreate
 * reads the flag through isToolbarEnabled during initBase. Only on a fresh start does it create
 * the fragment, with the intent's extras as its arguments.
 */
package com.syritra.pandora.base.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.syritra.pandora.base.R;

/**
 * Fragment容器Activity
 */
public class FragmentContainerActivity extends BaseCompatActivity {

    public static void start(Context context, Class<? extends Fragment> fragmentClass) {
        // This shortcut always turns the toolbar styling on, whereas a missing extra means off.
        startContainer(context, fragmentClass, true, null);
    }

    @Override
    protected boolean isToolbarEnabled() {
        return getIntent().getBooleanExtra("toolbar", false);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_container);

        initBase();

        if (savedInstanceState != null) {
            // After recreation the fragment manager has already restored the fragment, and adding
            // it again would show two.
            return;
        }
        try {
            // Needs a public no-argument constructor. Any failure here is only printed, which
            // leaves the container empty.
            Fragment fragment = ((Class<? extends Fragment>) getIntent().getSerializableExtra("fragmentClass")).newInstance();
            // The arguments are all of the intent extras, fragmentClass and toolbar included.
            fragment.setArguments(getIntent().getExtras());
            FragmentTransaction ft = this.getSupportFragmentManager().beginTransaction();
            ft.add(R.id.fragment_container, fragment);
            ft.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 启动Fragment容器Activity
     *
     * @param context       上下文
     * @param fragmentClass Fragment Class
     * @param toolbar       是否开启Toolbar
     * @param extras        传递的数据
     */
    public static void startContainer(Context context, Class<? extends Fragment> fragmentClass, boolean toolbar, Bundle extras) {
        Intent intent = new Intent(context, FragmentContainerActivity.class);
        intent.putExtra("fragmentClass", fragmentClass);
        intent.putExtra("toolbar", toolbar);
        if (extras != null) {
            // Added after the two fixed keys, so extras named fragmentClass or toolbar replace
            // them.
            intent.putExtras(extras);
        }
        context.startActivity(intent);
    }
}
