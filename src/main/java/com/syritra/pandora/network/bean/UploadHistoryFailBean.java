/*
 * Holds one private string, uploadBean, and declares no accessors or constructors.
 */
package com.syritra.pandora.network.bean;

public class UploadHistoryFailBean {

    private String uploadBean;

}
