/*
 * Describes one entry with an action label, title, reward text, an int icon and a Runnable tied to
 * the action, all set and read through plain accessors.
 */
package com.syritra.pandora.bean;

public class DiamondGainBean {
    private String actionName;
    private String title;
    private String reward;
    private int icon;
    /**
     * Stays null until setActionCallback runs, and the bean never calls it itself, so a caller
     * must check for null before invoking run().
     */
    private Runnable actionCallback;

    public Runnable getActionCallback() {
        return actionCallback;
    }

    public String getActionName() {
        return actionName;
    }

    public int getIcon() {
        return icon;
    }

    public String getReward() {
        return reward;
    }

    public String getTitle() {
        return title;
    }

    public void setActionCallback(Runnable actionCallback) {
        this.actionCallback = actionCallback;
    }

    public void setActionName(String actionName) {
        this.actionName = actionName;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setReward(String reward) {
        this.reward = reward;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
