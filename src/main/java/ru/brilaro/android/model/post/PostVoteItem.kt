/*
 * Vote post item whose HTML title is rendered into styled text and cached for the app theme it was
 * built under. Each getData call stores the link callback, drops the cache if the theme changed,
 * and otherwise returns it. On a miss it renders and trims the title, then records the current
 * theme. setData lets callers supply ready text instead.
 */
package ru.brilaro.android.model.post

import com.google.gson.annotations.SerializedName
import android.content.Context
import java.io.Serializable
import ru.brilaro.android.R
import ru.brilaro.android.html.HtmlRenderer
import ru.brilaro.android.model.ThemeName
import ru.brilaro.android.model.VoteData
import ru.brilaro.android.model.managers.Settings
import ru.brilaro.android.model.posteditor.PostBlockItem
import ru.brilaro.android.utils.SpanTextHelper

data class PostVoteItem(
    @SerializedName("id") val id: String? = null,
    @SerializedName("data") var data: VoteData? = null
) : PostItem(),
    Serializable {

    /**
     * Transient, so Java serialization and Gson skip it; it is rebuilt on demand.
     */
    @Transient private var formattedData: CharSequence? = null
    /**
     * Null until the first render, so text given through setData before then is never dropped for
     * a theme change.
     */
    @Transient private var themeName: ThemeName? = null
    /**
     * The render lambda reads this field at click time, so a later getData call redirects links in
     * text that is already cached.
     */
    @Transient private var onLinkClick: OnLinkClick? = null

    override fun convertToBlock(context: Context?): PostBlockItem {
        TODO("add the logic, after implementing adding carousel images from android app's redactor")
    }

    /**
     * Passing null also clears any handler stored by an earlier call.
     */
    fun getData(context: Context): CharSequence? {
        return getData(context, null)
    }

    fun setData(formattedData: CharSequence?) {
        this.formattedData = formattedData
    }

    fun getData(context: Context, onLinkClick: OnLinkClick?): CharSequence? {
        this.onLinkClick = onLinkClick

        // Cached text is rendered for a specific theme
        if (themeName != null && themeName != Settings.getInstance().theme) {
            formattedData = null
        }

        formattedData?.let { return it }

        formattedData = SpanTextHelper.trimWhitespace(
            HtmlRenderer.render(context, data?.title, R.dimen.post_text_size, HtmlRenderer.HtmlMode.NO) { text, processor ->
                this.onLinkClick?.onLinkClick(text, processor)
            }
        )

        // Set after rendering, so the next call compares against the theme this text was built
        // for.
        themeName = Settings.getInstance().theme

        return formattedData
    }
}
