/*
 * Grants only when both rules pass. The camera rule runs first, and because && short-circuits, the
 * default rule is skipped when the camera rule fails.
 */
package com.syritra.pandora;

import android.content.Context;

/**
 * 组合两个权限检查规则的权限检查器
 */
public final class PermissionChecker implements PermissionRule {
    
    private static final PermissionRule secondaryChecker = new CameraPermissionRule();
    private static final PermissionRule primaryChecker = new DefaultPermissionRule();

    @Override
    public boolean hasPermissions(Context context, String... permissions) {
        return secondaryChecker.hasPermissions(context, permissions) && primaryChecker.hasPermissions(context, permissions);
    }
}
