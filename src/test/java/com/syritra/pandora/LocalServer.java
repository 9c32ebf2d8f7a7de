package com.syritra.pandora;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.provider.Settings;

import com.blankj.utilcode.util.SPUtils;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import server.StandInServer;

/**
 * The stand-in server for the tests: one per test run, on a free loopback port. use() points the
 * app at it the way a run does (host type "local", port under "local_port") and rebuilds ApiClient.
 */
public final class LocalServer {

    private static StandInServer server;

    public static synchronized StandInServer use() {
        // Each test has a new Application: AccountManager's singleton must not keep the last one's
        // preferences.
        try {
            java.lang.reflect.Field instance = AccountManager.class.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // As on a phone, a screen the manifest does not declare cannot be started; the phone's own
        // screens that the app hands over to (permission request, settings, installer, browser) are there.
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).checkActivities(true);
        ComponentName system = new ComponentName(
                String.valueOf(app.getPackageManager().getPermissionControllerPackageName()), "SystemActivity");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(system);
        IntentFilter[] filters = {new IntentFilter(), new IntentFilter(),
                IntentFilter.create(Intent.ACTION_VIEW, "application/vnd.android.package-archive")};
        for (String action : new String[]{PackageManager.ACTION_REQUEST_PERMISSIONS, Settings.ACTION_SETTINGS,
                Settings.ACTION_APP_NOTIFICATION_SETTINGS, Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Intent.ACTION_VIEW, Intent.ACTION_CHOOSER}) {
            for (IntentFilter filter : filters) {
                filter.addAction(action);
            }
        }
        for (String scheme : new String[]{"package", "http", "https", "market", "content", "file"}) {
            filters[1].addDataScheme(scheme);
            filters[2].addDataScheme(scheme);
        }
        for (IntentFilter filter : filters) {
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            shadowOf(app.getPackageManager()).addIntentFilterForActivity(system, filter);
        }
        if (server == null) {
            server = StandInServer.start(0);
        }
        // Stored before UrlConfig loads, so its URL constants are built for this server too.
        SPUtils.getInstance().put("host_type", "local");
        SPUtils.getInstance().put("local_port", server.getPort());
        UrlConfig.setHost("local");
        ApiClient.reset();
        return server;
    }

    /** What an ApiRequests call delivered: the response, or the error and its message. */
    public static final class Result<T> extends ResultCallback<T> {
        public volatile T response;
        public volatile Throwable error;
        public volatile String errorMsg;

        @Override
        public void onSuccess(T response) {
            this.response = response;
        }

        @Override
        public void onError(Throwable e, String errorMsg) {
            this.error = e;
            this.errorMsg = errorMsg;
        }

        /** Runs the main looper (where results are delivered) until the call has answered. */
        public Result<T> await() {
            long end = System.currentTimeMillis() + 10_000;
            while (response == null && error == null && System.currentTimeMillis() < end) {
                ShadowLooper.idleMainLooper();
                try {
                    Thread.sleep(5);
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
            }
            if (response == null && error == null) {
                throw new AssertionError("no answer from the server");
            }
            return this;
        }
    }

    /** Runs a request and returns the SMS code the server printed to its log for the phone. */
    public static String smsCodeOf(String phone, Runnable request) {
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setOut(new PrintStream(log, true));
        try {
            request.run();
        } finally {
            System.setOut(out);
        }
        out.print(log);
        Matcher m = Pattern.compile("SMS code for " + phone + ": (\\d+)").matcher(log.toString());
        if (!m.find()) {
            throw new AssertionError("no SMS code in the server's log");
        }
        return m.group(1);
    }

}
