/*
 * Id3Frame subclass whose constructor passes the fixed identifier "APIC" to its parent.
 */
package com.syritra.pandora;

public final class ApicFrame extends Id3Frame {
    public ApicFrame(String mimeType, String description, int pictureType, byte[] pictureData) {
        super("APIC");
    }
}
