package com.syritra.pandora;

import com.blankj.utilcode.util.SPUtils;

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
