/*
 * Maps GIF viewer state to its presentation model by copying the url across unchanged, since both
 * hold only that field.
 */
package ru.brilaro.android.feature.viewer_gif.presentation

import javax.inject.Inject
import ru.brilaro.android.common.arch.presentation.UiMapper as UIStateMapper

class GifViewerStateMapper @Inject constructor() : UIStateMapper<GifViewerState, GifViewerPresentationModel> {

  override fun map(state: GifViewerState): GifViewerPresentationModel {
    return GifViewerPresentationModel(url = state.url)
  }
}
