package ru.brilaro.android.controls

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller

class CenterSmoothScroller(
    context: Context
) : LinearSmoothScroller(context) {

    // Aligns the center of the view with the center of the box
    override fun calculateDtToFit(
        viewStart: Int,
        viewEnd: Int,
        boxStart: Int,
        boxEnd: Int,
        snapPreference: Int
    ): Int {
        // Box 0..100 and view 200..240 give 50 - 220 = -170; snapPreference is ignored, so the
        // view is always centered.
        return boxStart + (boxEnd - boxStart) / 2 - (viewStart + (viewEnd - viewStart) / 2)
    }
}
