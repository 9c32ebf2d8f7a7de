/*
 * Carries an errCode, an address string and a scoreCoefficient, each set through a setter with no
 * checks.
 */
package com.syritra.pandora.bean.response;

public class VoiceAddressResponse {

    private String address;
    private int errCode;
    /**
     * Kept as a String, so a caller that needs a number must parse it and handle text that is not
     * numeric.
     */
    private String scoreCoefficient;

    public String getAddress() {
        return address;
    }

    public int getErrCode() {
        return errCode;
    }

    public String getScoreCoefficient() {
        return scoreCoefficient;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public void setScoreCoefficient(String scoreCoefficient) {
        this.scoreCoefficient = scoreCoefficient;
    }
}
