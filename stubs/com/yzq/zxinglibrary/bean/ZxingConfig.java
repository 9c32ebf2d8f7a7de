package com.yzq.zxinglibrary.bean;

import java.io.Serializable;

/**
 * Replaces ZxingConfig of the yzq zxing library (com.yzq.zxinglibrary, not served): the scanner
 * options passed in the "zxingConfig" extra. The stand-in CaptureActivity has no camera screen to
 * apply them to.
 */
public class ZxingConfig implements Serializable {

    private boolean playBeep;
    private boolean shake;
    private boolean showAlbum;
    private boolean showFlashLight;
    private boolean showbottomLayout;

    public void setPlayBeep(boolean playBeep) {
        this.playBeep = playBeep;
    }

    public void setShake(boolean shake) {
        this.shake = shake;
    }

    public void setShowAlbum(boolean showAlbum) {
        this.showAlbum = showAlbum;
    }

    public void setShowFlashLight(boolean showFlashLight) {
        this.showFlashLight = showFlashLight;
    }

    public void setShowbottomLayout(boolean showbottomLayout) {
        this.showbottomLayout = showbottomLayout;
    }
}
