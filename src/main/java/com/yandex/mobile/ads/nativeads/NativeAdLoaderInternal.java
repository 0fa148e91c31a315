/*
 * Exposes a public load method that passes the request to the inherited method a together with the
 * AD_UNIT constant.
 */
package com.yandex.mobile.ads.nativeads;

import android.content.Context;

import com.yandex.mobile.ads.AdRequest;

public class NativeAdLoaderInternal
  extends NativeAdLoader
{
  public NativeAdLoaderInternal(Context context, NativeAdLoaderConfiguration configuration)
  {
    super(context, configuration);
  }
  
  public void loadAdUnit(AdRequest request)
  {
    a(request, ar.AD_UNIT);
  }
}
