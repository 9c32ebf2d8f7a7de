package com.syritra.pandora.ui.market;

/**
 * The view side of one rank tab (RankListFragment); it declares no members.
 */
public interface RankListView {
}
