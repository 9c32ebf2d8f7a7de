package com.syritra.pandora.network.bean;

import java.io.Serializable;

/**
 * Reply of an account binding update: its errCode and errMsg.
 */
public class ResponseUserBindBean extends CommonBean implements Serializable {
}
