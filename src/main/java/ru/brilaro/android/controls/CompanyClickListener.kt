/*
 * Text span whose tap hands its company user to the writer view's profile listener, if one is set.
 */
package ru.brilaro.android.controls

import android.view.View
import app.ui.spans.ClickableCharacterStyle
import ru.brilaro.android.model.user.CompanyUser

internal class CompanyClickListener(private val view: WriterView, private val user: CompanyUser) : ClickableCharacterStyle() {
    override fun onClick(widget: View) = view.profileClickListener?.onProfileClick(user) ?: Unit
}
