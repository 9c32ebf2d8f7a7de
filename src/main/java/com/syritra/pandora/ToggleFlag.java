/*
 * Holds one boolean flag with a getter and a setter. onScrollChanged and onPageChanged do nothing
 * here, and subclasses may override them.
 */
package com.syritra.pandora;

public class ToggleFlag {

    private boolean flag;

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public void onScrollChanged(int scrollY) {

    }

    public void onPageChanged(int position) {

    }

}
