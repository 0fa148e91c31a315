/*
 * Fragment that only inflates the fragment_empty layout and adds no behaviour of its own.
 */
package ru.brilaro.android.feature

import androidx.fragment.app.Fragment
import ru.brilaro.android.R

class EmptyFragment : Fragment(R.layout.fragment_empty) {

    companion object
}
