/*
 * Text span whose tap casts the list's first element to a company user and hands it to the writer
 * view's profile listener, if set.
 */
package ru.brilaro.android.controls

import android.view.View
import app.ui.spans.ClickableCharacterStyle
import ru.brilaro.android.model.user.CompanyUser

internal class CompanyListClickListener(private val view: WriterView, private val list: List<Any?>) : ClickableCharacterStyle() {
    override fun onClick(widget: View) = view.profileClickListener?.onProfileClick(list[0] as CompanyUser) ?: Unit
}
