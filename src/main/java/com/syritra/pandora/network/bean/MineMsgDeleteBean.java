/*
 * Empty Serializable type with no fields, getters or setters.
 */
package com.syritra.pandora.network.bean;

import java.io.Serializable;

public class MineMsgDeleteBean implements Serializable {

}
