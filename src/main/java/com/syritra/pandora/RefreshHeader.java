package com.syritra.pandora;

/**
 * SmartRefreshLayout's RefreshHeader under the app's name: the view above the content.
 */
public interface RefreshHeader extends BaseChainedInterface {
}
