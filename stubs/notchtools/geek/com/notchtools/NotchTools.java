// Replaces notchtools.geek.com.notchtools.NotchTools (NotchTools, JitPack only): full-screen and
// translucent status bar modes that lay content out into a display cutout, and a callback that
// tells whether the window has a cutout.
package notchtools.geek.com.notchtools;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;

@SuppressWarnings("deprecation")
public class NotchTools {

    private static final NotchTools TOOLS = new NotchTools();

    /** Receives the notch property once the window is attached. */
    public interface OnNotchCallBack {
        void onNotchPropertyCallback(NotchProperty property);
    }

    /** Whether the window has a cutout; a() and isFlag() are the names callers read. */
    public static class NotchProperty {
        private final boolean notch;

        NotchProperty(boolean notch) {
            this.notch = notch;
        }

        public boolean a() {
            return notch;
        }

        public boolean isFlag() {
            return a();
        }
    }

    public static NotchTools getFullScreenTools() {
        return TOOLS;
    }

    private static void useCutout(Window window) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            window.setAttributes(lp);
        }
    }

    /** Full screen: the status bar is hidden and the content also fills the cutout area. */
    public void a(Activity activity) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        useCutout(window);
    }

    /** As a(activity), then tells callback, once the window is attached, whether it has a cutout. */
    public void a(Activity activity, OnNotchCallBack callback) {
        a(activity);
        View decor = activity.getWindow().getDecorView();
        decor.post(() -> {
            boolean notch = false;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                WindowInsets insets = decor.getRootWindowInsets();
                notch = insets != null && insets.getDisplayCutout() != null;
            }
            if (callback != null) {
                callback.onNotchPropertyCallback(new NotchProperty(notch));
            }
        });
    }

    /** Translucent status bar: it stays visible and transparent, with the content laid out under it. */
    public void b(Activity activity) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        useCutout(window);
    }

    /** Re-applies the full-screen mode of a(activity), as after a window focus change. */
    public void c(Activity activity) {
        a(activity);
    }
}
