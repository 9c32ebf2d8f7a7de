/*
 * Four callbacks, each given an index and a count; onEnter and onLeave add a float position and a
 * boolean.
 */
package com.syritra.pandora;

public interface OnSelectionChangeListener {

    void onSelected(int index, int count);

    void onDeselected(int index, int count);

    void onEnter(int index, int count, float position, boolean fromLeft);

    void onLeave(int index, int count, float position, boolean fromLeftOnRight);
}
