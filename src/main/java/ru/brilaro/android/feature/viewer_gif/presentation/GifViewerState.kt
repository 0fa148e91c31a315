/*
 * Holds the GIF viewer's url as a hand-written Parcelable value type so it can be saved and
 * restored. Equality, hashing and text form depend on url alone. copyWithUrl builds a fresh
 * instance, and empty is the starting point the view model copies from.
 */
package ru.brilaro.android.feature.viewer_gif.presentation

import android.os.Parcel
import android.os.Parcelable

import ru.brilaro.android.common.arch.presentation.UIState

class GifViewerState(

  val url: String
) : UIState, Parcelable {

  fun copyWithUrl(url: String): GifViewerState {
    return GifViewerState(url = url)
  }

  override fun describeContents(): Int {
    return 0
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is GifViewerState) return false

    if (url != other.url) return false

    return true
  }

  override fun hashCode(): Int {
    var result = 0
    // With result starting at 0 this equals url.hashCode(); for url "a" it gives 31*0+97 = 97.
    result = 31 * result + url.hashCode()
    return result
  }

  override fun toString(): String {
    return "GifViewerState(url=$url)"
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.apply {
      writeString(url)
    }
  }

  companion object {

    @JvmField
    val CREATOR: Parcelable.Creator<GifViewerState> = object : Parcelable.Creator<GifViewerState> {

      override fun createFromParcel(parcel: Parcel): GifViewerState {
        // Reads fields in the order writeToParcel wrote them; the !! throws if the parcel holds a
        // null string.
        return GifViewerState(
          url = parcel.readString()!!,
        )
      }

      override fun newArray(size: Int): Array<GifViewerState?> {
        return arrayOfNulls(size)
      }
    }

    val empty: GifViewerState = GifViewerState(
      url = "",
    )
  }
}
