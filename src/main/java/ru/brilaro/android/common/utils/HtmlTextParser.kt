/*
 * Turns an HTML fragment into a styled Spanned. parse removes every newline from the input and
 * lets Jsoup build a document. appendNodes then walks the body tree depth first, appending text
 * and applying spans, and trimNewLines trims the result. Styling works backwards: an element's
 * children are appended first, then its span is laid over the tail of the builder.
 */
package ru.brilaro.android.common.utils

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.text.style.URLSpan
import org.jsoup.Jsoup
import org.jsoup.nodes.Document
import org.jsoup.nodes.Element
import org.jsoup.nodes.Node
import org.jsoup.nodes.TextNode
import ru.brilaro.android.common.android.trimNewLines as toTrimmedSpanned
import ru.brilaro.android.common.android.trimLineBreaks

object HtmlTextParser {

    /**
     * Marks the last s.length characters; for example, builder "Hello world" with s "world" gives
     * the range 6 to 11. It assumes s matches the text the element's children just appended.
     */
    private fun applySpan(o: Any, s: String, builder: SpannableStringBuilder) {
        builder.setSpan(o, builder.length - s.length, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    private fun appendNodes(nodes: List<Node>, builder: SpannableStringBuilder) {
        for (node in nodes) {
            when (node) {
                is Element -> {
                    appendNodes(node.childNodes(), builder)
                    val s = node.wholeText().trimLineBreaks()
                    when (node.tagName().lowercase()) {
                        "i" -> {
                            applySpan(StyleSpan(Typeface.ITALIC), s, builder)
                        }
                        "b" -> {
                            applySpan(StyleSpan(Typeface.BOLD), s, builder)
                        }
                        "s" -> applySpan(StrikethroughSpan(), s, builder)
                        "a" -> {
                            applySpan(URLSpan(node.attr("href")), s, builder)
                        }
                        "br" -> builder.append("\n")
                        "p" -> if (builder.isNotEmpty() && builder[builder.length - 1] != '\n') builder.append("\n")
                    }
                    // Any element directly inside a p ends with a newline, unless the builder is
                    // empty or already ends in one, so lines do not double up.
                    if (node.parent()?.tagName()?.lowercase() == "p" && builder.isNotEmpty() && builder[builder.length - 1] != '\n') {
                        builder.append("\n")
                    }
                }
                is TextNode -> builder.append(node.wholeText.trimLineBreaks())
            }
        }
    }

    fun parse(text: String): Spanned {
        val document: Document = Jsoup.parse(text.replace("\n", ""))
        val builder = SpannableStringBuilder()
        appendNodes(document.body().childNodes(), builder)
        return builder.toTrimmedSpanned()
    }
}
