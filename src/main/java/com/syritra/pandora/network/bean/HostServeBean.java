package com.syritra.pandora.network.bean;

import java.io.Serializable;

/**
 * Media host routes.
 */
public class HostServeBean implements Serializable {

    public static class RouteConfigBean {
    }
}
