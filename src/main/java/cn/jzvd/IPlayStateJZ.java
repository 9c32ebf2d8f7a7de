/*
 * Callbacks for a player's preparing step and forward seeks.
 */
package cn.jzvd;

public   interface IPlayStateJZ {

    void onPreparing();

    void onForward(long duration);
}
