/*
 * Abstract class implementing interface i and adding no members of its own.
 */
package com.syritra.pandora;

public abstract class BaseWebListener implements com.tencent.smtt.export.external.interfaces.i {
}
