/*
 * Reducer for the GIF viewer that returns the incoming state as is for every change, so the state
 * stays unchanged.
 */
package ru.brilaro.android.feature.viewer_gif.presentation

import javax.inject.Inject
import ru.brilaro.android.common.arch.presentation.Reducer

class GifViewerReducer @Inject constructor() : Reducer<GifViewerState, GifViewerChange> {

  override fun reduce(state: GifViewerState, change: GifViewerChange): GifViewerState {
    return state
  }
}
