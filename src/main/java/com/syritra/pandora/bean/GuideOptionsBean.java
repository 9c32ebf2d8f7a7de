/*
 * Holds one named option with a selected flag and a visibility flag, each readable and writable
 * through accessors.
 */
package com.syritra.pandora.bean;

public class GuideOptionsBean {
    /**
     * Visibility is forced to true here, so every option built through this constructor starts
     * visible whatever its selection state, and only setVisiable can hide it.
     */
    public GuideOptionsBean(String name, boolean isSelect) {
        this.name = name;
        this.isSelect = isSelect;
        this.isVisiable = true;
    }

    private String name;
    private boolean isSelect;
    private boolean isVisiable;

    public String getName() {
        return name;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public boolean isVisiable() {
        return isVisiable;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setVisiable(boolean visiable) {
        isVisiable = visiable;
    }
}
