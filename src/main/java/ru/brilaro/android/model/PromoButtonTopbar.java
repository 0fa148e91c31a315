/*
 * Describes a promotional top-bar button as read from JSON. It holds an id, title, target URL,
 * pixel source, left, right and main image sources, and background text. Gson fills it through the
 * no-argument constructor and the SerializedName keys. Only targetUrl, imageSrc and title can be
 * changed afterwards, through setters.
 */
package ru.brilaro.android.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PromoButtonTopbar implements Serializable {
      private int id;
      private String title;
      @SerializedName("target_url")
      private String targetUrl;
      @SerializedName("pixel_src")
      private String pixelSrc;
      @SerializedName("left_image_src")
      private String leftImageSrc;
      @SerializedName("right_image_src")
      private String rightImageSrc;
      /**
       * The JSON key mv_image_src maps to imageSrc, which is separate from the left and right
       * images.
       */
      @SerializedName("mv_image_src")
      private String imageSrc;
      @SerializedName("background_text")
      private String backgroundText;

      /**
       * Leaves every field null or 0 until deserialization or the setters assign them.
       */
      public PromoButtonTopbar() {
      }

      public int getId() {
            return this.id;
      }

      public String getTitle() {
            return this.title;
      }

      public String getTargetUrl() {
            return this.targetUrl;
      }

      public String getPixelSrc() {
            return this.pixelSrc;
      }

      public String getLeftImageSrc() {
            return this.leftImageSrc;
      }

      public String getRightImageSrc() {
            return this.rightImageSrc;
      }

      public String getBackgroundText() {
            return this.backgroundText;
      }

      public void setTargetUrl(String targetUrl) {
            this.targetUrl = targetUrl;
      }

      /**
       * Checks only the background text and both side images. A button with just a title, target
       * URL or imageSrc still returns false.
       */
      public boolean isNotEmpty() {
            return this.getBackgroundText() != null && this.getLeftImageSrc() != null && this.getRightImageSrc() != null;
      }

      public String getImageSrc() {
            return this.imageSrc;
      }

      public void setImageSrc(String imageSrc) {
            this.imageSrc = imageSrc;
      }

      public void setTitle(String title) {
            this.title = title;
      }
}
