/*
 * Function object that returns the same Fragment on every call.
 */
package ru.brilaro.android.common.android

import androidx.fragment.app.Fragment

class FragmentProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke() = fragment
}
