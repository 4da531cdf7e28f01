// Stand-in for a Google Mobile Ads native app-install ad: none is ever loaded; releasing it does nothing.
package com.google.android.gms.ads.formats;

public class NativeAppInstallAd {

    public void destroy() {
    }
}
