/*
 * Text span that, when tapped, logs a page-load event for the rules feed. It then opens the rules
 * URL from string resources in a Custom Tab with a blue toolbar.
 */
package ru.brilaro.android.controls

import android.content.Context
import android.net.Uri
import android.view.View
import androidx.browser.customtabs.CustomTabsIntent
import app.analytics.FeedType
import app.ui.spans.ClickableCharacterStyle
import ru.brilaro.android.R
import ru.brilaro.android.clickhouse.sendPageLoadEvent
import ru.brilaro.android.utils.AppUtils

internal class RulesLinkClickListener(private val context: Context, private val view: WriterView) : ClickableCharacterStyle() {
    override fun onClick(widget: View) {
        sendPageLoadEvent(AppUtils.getUserId(), FeedType.BRILARO_RULES, context)

        CustomTabsIntent.Builder()
                .setToolbarColor(view.resources.getColor(R.color.blue_900))
                .build()
                .launchUrl(context, Uri.parse(context.getString(R.string.url_rules)))
    }
}
