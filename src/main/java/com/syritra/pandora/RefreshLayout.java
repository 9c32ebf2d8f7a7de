package com.syritra.pandora;

/**
 * SmartRefreshLayout's api.RefreshLayout under the app's name: the refresh layout passes itself as
 * this type to its listeners. No caller calls a member through it.
 */
public interface RefreshLayout {
}
