package com.syritra.pandora.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.ViewGroup;

import android.support.annotation.NonNull;

import com.syritra.pandora.AccountManager;
import com.syritra.pandora.ActiveReporter;
import com.syritra.pandora.ApiClient;
import com.syritra.pandora.BaseObserver;
import com.syritra.pandora.bean.response.GuestSwitchResponse;
import com.syritra.pandora.ui.login.LoginActivity;
import com.syritra.pandora.utils.RxUtils;
import com.syritra.pandora.R;
import com.syritra.pandora.bean.event.HomeScrollEvent;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The main screen: four tabs, course home, review, mall and me, switched from the bottom bar.
 */
public class MainActivity extends AppCompatActivity {

    private static final String EXTRA_SOURCE = "source";
    private static final String EXTRA_TAB = "tab";

    /**
     * Each tab's fragment, by class name: a tab whose fragment is not in the build yet stays
     * empty.
     */
    private static final String[] TAB_FRAGMENTS = {
            "com.syritra.pandora.ui.course.home.CourseHomeFragment",
            "com.syritra.pandora.ReviewPartFragment",
            "com.syritra.pandora.ui.market.MallFragment",
            "com.syritra.pandora.ui.me.mine.MineFragment",
    };

    /** The tab on show. */
    public int selectedPosition = -1;
    /** Set once the tabs are built. */
    public boolean isReady;
    /** The guest-switch request, ended with the screen. */
    private Disposable guestSwitch;
    /** Where the screen was opened from, for tracking; the tab that reads it clears it. */
    private String source;

    private ViewGroup bottomBar;

    public static void start(Context context, String source, int tab) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra(EXTRA_SOURCE, source);
        intent.putExtra(EXTRA_TAB, tab);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void start(Context context, String source) {
        start(context, source, -1);
    }

    public static void startInTab(Context context, String source, int tab) {
        start(context, source, tab);
    }

    public static void startFromSource(Context context, String source) {
        start(context, source, -1);
    }

    public static void startWithSource(Context context, String source) {
        start(context, source, -1);
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_activity_main);
        bottomBar = findViewById(R.id.bottom_bar);
        for (int i = 0; i < bottomBar.getChildCount(); i++) {
            final int tab = i;
            bottomBar.getChildAt(i).setOnClickListener(v -> selectTab(tab));
        }
        isReady = true;
        ActiveReporter.reportOnLaunch(this);
        // Nobody logged in: the server's guest switch decides between guest mode and the login screen.
        if (!AccountManager.getInstance().isLoggedIn()) {
            ApiClient.getApiService().getGuestSwitch(getPackageName()).compose(RxUtils.ioToMainTransformer())
                    .doOnSubscribe(disposable -> guestSwitch = disposable)
                    .subscribe(new BaseObserver<GuestSwitchResponse>() {
                        @Override
                        public void onSuccess(@NonNull GuestSwitchResponse response) {
                            AccountManager.setGuestMode(response.isGuestSwitch());
                            if (!response.isGuestSwitch()) {
                                LoginActivity.startInNewTask(MainActivity.this);
                            } else if (selectedPosition < 0) {
                                selectTab(0);
                            }
                        }
                    });
        }
        handleIntent(getIntent());
        // A first start waits for the guest switch above, so the home's first load is a guest's.
        if (selectedPosition < 0 && (AccountManager.getInstance().isLoggedIn() || AccountManager.isGuestMode())) {
            selectTab(0);
        }
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleIntent(intent);
    }

    /** Results of screens a tab starts from this activity (the home's all-courses grid) go to the tabs. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if ((requestCode >> 16) != 0) {
            return; // a fragment's own request: the support library has handed it on
        }
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        if (guestSwitch != null) {
            guestSwitch.dispose();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /** HomeScrollEvent: back to the course home tab. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHomeScroll(HomeScrollEvent event) {
        selectTab(0);
    }

    private void handleIntent(Intent intent) {
        if (intent.hasExtra(EXTRA_SOURCE)) {
            source = intent.getStringExtra(EXTRA_SOURCE);
        }
        int tab = intent.getIntExtra(EXTRA_TAB, -1);
        if (tab >= 0 && tab < TAB_FRAGMENTS.length) {
            selectTab(tab);
        }
    }

    /** Shows the tab's fragment, made on first use, and hides the others. */
    public void selectTab(int position) {
        if (position == selectedPosition) {
            return;
        }
        selectedPosition = position;
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        for (int i = 0; i < TAB_FRAGMENTS.length; i++) {
            Fragment fragment = fm.findFragmentByTag(TAB_FRAGMENTS[i]);
            if (i == position) {
                if (fragment == null) {
                    fragment = createTab(i);
                    ft.add(R.id.fl_container, fragment, TAB_FRAGMENTS[i]);
                } else {
                    ft.show(fragment);
                }
                // The tab fragments load lazily, once they are told they are visible.
                fragment.setUserVisibleHint(true);
            } else if (fragment != null) {
                ft.hide(fragment);
                fragment.setUserVisibleHint(false);
            }
            bottomBar.getChildAt(i).setSelected(i == position);
        }
        ft.commitNowAllowingStateLoss();
    }

    private Fragment createTab(int position) {
        try {
            return (Fragment) Class.forName(TAB_FRAGMENTS[position]).newInstance();
        } catch (ReflectiveOperationException e) {
            return new Fragment();
        }
    }
}
