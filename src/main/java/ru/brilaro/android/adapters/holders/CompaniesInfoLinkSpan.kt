/*
 * A clickable text span that, when tapped, logs a companies-info-page click for the current user
 * and then opens a fixed web page through UrlUtils.openUrl.
 */
package ru.brilaro.android.adapters.holders

import android.content.Context
import android.view.View
import com.briletec.utils.UrlUtils
import ru.brilaro.android.clickhouse.ClickType
import ru.brilaro.android.clickhouse.sendClickEvent
import ru.brilaro.android.utils.AppUtils
import app.ui.spans.ClickableCharacterStyle

class CompaniesInfoLinkSpan(private val context: Context) : ClickableCharacterStyle() {

    override fun onClick(widget: View) {
        sendClickEvent(null, null, AppUtils.getUserId(), context, ClickType.CompaniesInfoPage)
        UrlUtils.openUrl(context, "https://site.example/information/blogs")
    }
}
