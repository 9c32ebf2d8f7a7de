/*
 * Holds the server's upgrade reply: an error code, an update flag, and a nested version record
 * with the version name, release notes, APK download link and force flag. Every field is private
 * and read through a getter, and nothing here sets it.
 */
package com.syritra.pandora.network.bean;

import java.io.Serializable;

/**
 * The latest app version.
 */
public class ResponseUpgradeAPPBean implements Serializable {
    private int errCode;
    private boolean update;
    private VersionMangeBean versionMange;

    public int getErrCode() {
        return errCode;
    }

    public boolean isUpdate() {
        return update;
    }

    public VersionMangeBean getVersionMange() {
        return versionMange;
    }

    public static class VersionMangeBean implements Serializable {
        private String version;
        private String statement;
        private String apkFileUrl;
        private boolean isForce;

        public String getVersion() {
            return version;
        }

        public String getStatement() {
            return statement;
        }

        public String getApkFileUrl() {
            return apkFileUrl;
        }

        public boolean isIsForce() {
            return isForce;
        }
    }
}
