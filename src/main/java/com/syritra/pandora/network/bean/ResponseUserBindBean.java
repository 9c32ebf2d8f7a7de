package com.syritra.pandora.network.bean;

import java.io.Serializable;

/**
 * Reply of an account binding update; callers read nothing of it.
 */
public class ResponseUserBindBean implements Serializable {
}
