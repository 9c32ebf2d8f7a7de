/*
 * Holds one entry with text des, four boolean flags, an option index and a rightAnswer string. It
 * is created by one of two constructors, each filling a different subset of fields, and changed
 * afterwards through setters.
 */
package com.syritra.pandora.network.bean;

import java.io.Serializable;

public class CourseTiankongBean implements Serializable {
    private String des;
    private boolean isBlank;
    private boolean isSelect;
    private boolean isMove;
    private boolean isDone;
    private int indexOption;
    private String rightAnswer;

    public String getDes() {
        return des;
    }

    public int getIndexOption() {
        return indexOption;
    }

    public String getRightAnswer() {
        return rightAnswer;
    }

    public boolean isBlank() {
        return isBlank;
    }

    public boolean isDone() {
        return isDone;
    }

    public boolean isMove() {
        return isMove;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setBlank(boolean blank) {
        isBlank = blank;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public void setDone(boolean done) {
        isDone = done;
    }

    public void setIndexOption(int indexOption) {
        this.indexOption = indexOption;
    }

    public void setMove(boolean move) {
        isMove = move;
    }

    public void setRightAnswer(String rightAnswer) {
        this.rightAnswer = rightAnswer;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    /**
     * Leaves indexOption at 0 and isSelect, isMove and isDone false. For example, new
     * CourseTiankongBean("x", true, "a") gives isBlank true and rightAnswer "a".
     */
    public CourseTiankongBean(String des, boolean isBlank, String rightAnswer) {
        this.des = des;
        this.isBlank = isBlank;
        this.rightAnswer = rightAnswer;
    }

    /**
     * Leaves isBlank false and rightAnswer null. Because the parameter types differ from the other
     * constructor, a call such as ("x", 2, true) can only match this one.
     */
    public CourseTiankongBean(String des, int indexOption, boolean isSelect) {
        this.des = des;
        this.indexOption = indexOption;
        this.isSelect = isSelect;
    }
}
