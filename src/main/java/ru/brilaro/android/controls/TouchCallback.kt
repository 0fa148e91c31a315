/*
 * Photo touch helper bound to the attached-photos adapter, with nothing added.
 */
package ru.brilaro.android.controls

import ru.brilaro.android.adapters.AttachedPhotosAdapter

internal class TouchCallback(adapter: AttachedPhotosAdapter) : PhotosTouchHelper(adapter)
