/*
 * Replaces BadgeView's Badge (q.rorbin.badgeview), written from its callers: the fluent settings
 * of a badge drawn over a target view, and its number.
 */
package q.rorbin.badgeview;

import android.view.View;

public interface Badge {

    /**
     * A positive number shows it, 0 hides the badge, a negative one shows a dot.
     */
    Badge setBadgeNumber(int badgeNumber);

    /**
     * When off, numbers above 99 show as "99+".
     */
    Badge setExactMode(boolean isExact);

    Badge setShowShadow(boolean showShadow);

    Badge setBadgeBackgroundColor(int color);

    Badge setBadgePadding(float padding, boolean isDpValue);

    /**
     * Moves the badge in from the target's top-end corner.
     */
    Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue);

    /**
     * Puts the badge over the target view, which is wrapped together with the badge in a frame in
     * the target's place.
     */
    Badge bindTarget(View targetView);
}
