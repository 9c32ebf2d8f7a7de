package com.syritra.pandora.network.bean;

import java.io.Serializable;

/**
 * The latest app version.
 */
public class ResponseUpgradeAPPBean implements Serializable {
    private int errCode;
    private boolean isUpdate;
    private VersionMangeBean versionMange;

    public int getErrCode() {
        return errCode;
    }

    public boolean isIsUpdate() {
        return isUpdate;
    }

    public VersionMangeBean getVersionMange() {
        return versionMange;
    }

    public static class VersionMangeBean {
    }
}
