package com.syritra.pandora.utils.widget.flowlayout;

import com.google.android.flexbox.FlexboxLayoutManager;

/**
 * Lays a list's items out left to right, wrapping to a new line when the next one does not fit:
 * the flexbox manager in its default mode.
 */
public class FlowLayoutManager extends FlexboxLayoutManager {

    public FlowLayoutManager() {
        super(null);
    }
}
