/*
 * Serializable type that declares no fields or methods of its own.
 */
package com.syritra.pandora.network.bean;

import java.io.Serializable;

public class CourseBean implements Serializable {

}
