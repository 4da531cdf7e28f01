package com.finance.emi.calculate.ads.base;

/**
 * Marker interface.
 */
public interface AdsMarker {
}
