/*
 * Subclasses FileProvider without changes, giving it its own class name.
 */
package com.syritra.pandora.utils;

import android.support.v4.content.FileProvider;

public class BuglyFileProvider extends FileProvider {
}
