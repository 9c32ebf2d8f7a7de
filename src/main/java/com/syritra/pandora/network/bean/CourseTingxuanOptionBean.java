/*
 * Holds one option with its text des and three flags, isRight, isSelect and isWrong, set through
 * constructors or setters. No rule ties the flags to each other.
 */
package com.syritra.pandora.network.bean;

import java.io.Serializable;

public class CourseTingxuanOptionBean implements Serializable {
    private String des;
    private boolean isRight;
    private boolean isSelect;
    private boolean isWrong;

    /**
     * Leaves all three flags false.
     */
    public CourseTingxuanOptionBean(String des) {
        this.des = des;
    }

    public CourseTingxuanOptionBean(String des, boolean isRight, boolean isSelect) {
        this.des = des;
        this.isRight = isRight;
        this.isSelect = isSelect;
    }

    /**
     * isSelect comes last here but third in the three-argument form. For example, ("b", true,
     * false, true) sets isRight true, isWrong false and isSelect true.
     */
    public CourseTingxuanOptionBean(String des, boolean isRight, boolean isWrong, boolean isSelect) {
        this.des = des;
        this.isRight = isRight;
        this.isWrong = isWrong;
        this.isSelect = isSelect;
    }

    public String getDes() {
        return des;
    }

    public boolean isRight() {
        return isRight;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public boolean isWrong() {
        return isWrong;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public void setRight(boolean right) {
        isRight = right;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setWrong(boolean wrong) {
        isWrong = wrong;
    }
}
