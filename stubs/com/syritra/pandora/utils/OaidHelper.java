package com.syritra.pandora.utils;

/**
 * Replaces the app's helper over the OAID SDK (the device's advertising id service), which is not
 * on this device: start() reports that no OAID can be fetched, so the listener is never called.
 */
public class OaidHelper {

    public interface Listener {
        void onOaid(String oaid);
    }

    private Listener listener;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * @return false: there is no OAID service here
     */
    public boolean start() {
        return false;
    }
}
