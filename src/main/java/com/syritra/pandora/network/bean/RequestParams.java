/*
 * An empty Serializable type with no fields or methods of its own.
 */
package com.syritra.pandora.network.bean;

import java.io.Serializable;

public class RequestParams implements Serializable {
}
