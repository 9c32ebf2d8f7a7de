/*
 * Groups RouteConfigBean, which describes a list of route strings with a timeout, version,
 * replaceable flag and two try counts; the outer class holds no fields.
 */
package com.syritra.pandora.network.bean;

import java.util.List;
import java.io.Serializable;

/**
 * Media host routes.
 */
public class HostServeBean implements Serializable {

    public static class RouteConfigBean {
        private List<String> routes;
        private int timeout;
        private int version;
        private boolean replaceable;
        private int tryTime;
        private int tryImgTime;

        public List<String> getRoutes() {
            return routes;
        }

        public int getTimeout() {
            return timeout;
        }

        public int getVersion() {
            return version;
        }

        public boolean isReplaceable() {
            return replaceable;
        }

        /**
         * tryTime and tryImgTime are the only fields with setters, so callers can change them
         * after parsing while the rest stay as received.
         */
        public int getTryTime() {
            return tryTime;
        }

        public void setTryTime(int tryTime) {
            this.tryTime = tryTime;
        }

        public int getTryImgTime() {
            return tryImgTime;
        }

        public void setTryImgTime(int tryImgTime) {
            this.tryImgTime = tryImgTime;
        }
    }
}
