/*
 * Extends NativeAdView with the three standard view constructors, each passing straight to the
 * superclass. It also narrows the ad returned by getNativeAd through a cast in a().
 */
package com.yandex.mobile.ads.nativeads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public final class NativeGenericAdView
  extends NativeAdView
{
  public NativeGenericAdView(Context context)
  {
    super(context);
  }
  
  public NativeGenericAdView(Context context, AttributeSet attributeSet)
  {
    super(context, attributeSet);
  }
  
  public NativeGenericAdView(Context context, AttributeSet attributeSet, int defStyleAttr)
  {
    super(context, attributeSet, defStyleAttr);
  }
  
  /**
   * Routes through a(), so callers of the parent-typed accessor and of a() get the same object.
   */
  @Override
  public ao getNativeAd()
  {
    return a();
  }
  
  /**
   * The cast throws ClassCastException if the parent holds an object that is not an l.
   */
  public l a()
  {
    return (l)super.getNativeAd();
  }
  
  public void setAgeView(TextView textView) {}
  
  public void setBodyView(TextView textView) {}
  
  public void setCallToActionView(Button button) {}
  
  public void setDomainView(TextView textView) {}
  
  public void setFaviconView(ImageView imageView) {}
  
  public void setIconView(ImageView imageView) {}
  
  public void setImageView(ImageView imageView) {}
  
  public void setPriceView(TextView textView) {}
  
  /**
   * The bound accepts only an argument that is both a View and a Rating.
   */
  public <T extends View&Rating> void setRatingView(T ratingView) {}
  
  public void setReviewCountView(TextView textView) {}
  
  public void setSponsoredView(TextView textView) {}
  
  public void setTitleView(TextView textView) {}
  
  public void setWarningView(TextView textView) {}
}
