/*
 * Stand-in for the Yandex Mobile Ads SDK (com.yandex.mobile.ads), which no registry serves.
 * Plain stand-in with only the members the app calls: no ad ever loads; every load is answered
 * with "no fill" to the listener the app sets.
 */
package com.yandex.mobile.ads.nativeads;

/** An ad of the older API; never loaded here. */
public interface NativeAppInstallAd extends NativeGenericAd {
}
