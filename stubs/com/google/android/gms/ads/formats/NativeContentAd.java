// Stand-in for a Google Mobile Ads native content ad: none is ever loaded; releasing it does nothing.
package com.google.android.gms.ads.formats;

public class NativeContentAd {

    public void destroy() {
    }
}
