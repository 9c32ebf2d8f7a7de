/*
 * Class with no members of its own that implements the interface com.yanzhenjie.permission.c.a.
 */
package com.syritra.pandora;

public class PermissionCallback implements com.yanzhenjie.permission.c.a {
}
