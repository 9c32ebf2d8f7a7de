/*
 * Declares MarketCallback, an interface with no methods or constants.
 */
package com.syritra.pandora.ui.market;

public interface MarketCallback {

}
