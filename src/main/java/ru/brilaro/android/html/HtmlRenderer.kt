/*
 * Parses HTML with HtmlCleaner and walks the node tree, appending text to one
 * SpannableStringBuilder. Each element's spans are set once its children are walked, so a span
 * covers exactly that element's text. Builder holds the state of one render: the output and the
 * stack of open tags, which says whether text is preformatted, bold or italic. toHtml works the
 * other way, line by line: appendInline turns the spans over each run back into tags. fromHtml is
 * a separate walk that gives plain text with no spans.
 */
package ru.brilaro.android.html

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.text.style.TypefaceSpan
import android.text.style.UnderlineSpan
import android.view.View
import androidx.core.content.ContextCompat
import app.ui.spans.BlankParagraphStyle
import app.ui.spans.ClickableCharacterStyle
import app.ui.spans.QuoteSpan
import app.ui.spans.TextSpan
import com.briletec.controls.DividerSpan
import org.htmlcleaner.ContentNode
import org.htmlcleaner.HtmlCleaner
import org.htmlcleaner.TagNode
import ru.brilaro.android.R
import ru.brilaro.android.controls.FontSpan
import ru.brilaro.android.model.managers.Settings
import ru.brilaro.android.model.post.AttributeProcessor
import ru.brilaro.android.model.post.OnLinkClick
import ru.brilaro.android.spans.MarkerSpan
import ru.brilaro.android.utils.DeepLinkRouter
import ru.brilaro.android.utils.EditTextSpans

/**
 * Turns the server's HTML of posts, comments and captions into styled text, and editor text back
 * into HTML.
 *
 * [HtmlMode.NO] renders for reading: links are tappable (through the given [OnLinkClick], else
 * through [DeepLinkRouter] with the post's blocks as click params). [HtmlMode.POST] and
 * [HtmlMode.COMMENT] render for the editors: every run of text gets a [FontSpan], links become
 * [TextSpan]s holding the address, and [toHtml] reads exactly these spans back.
 */
object HtmlRenderer {

    /**
     * Builder only checks whether the mode is NO, so POST and COMMENT render the same here.
     */
    enum class HtmlMode { NO, POST, COMMENT }

    private const val SITE = "https://board.example"

    /**
     * Render with a link colour resource and no click listener, so taps on links go through
     * DeepLinkRouter.
     */
    @JvmStatic
    fun render(
        context: Context, html: String?, isPostText: Boolean, textSizeRes: Int,
        linkColorRes: Int, mode: HtmlMode, storyData: List<*>?
    ): SpannableStringBuilder = Builder(context, isPostText, textSizeRes, linkColorRes, mode, storyData, null).build(html)

    /**
     * Link colour 0 means links keep the paint's own link colour; taps go to onLinkClick when it
     * is given.
     */
    @JvmStatic
    fun render(
        context: Context, html: String?, isPostText: Boolean, textSizeRes: Int,
        mode: HtmlMode, storyData: List<*>?, onLinkClick: OnLinkClick?
    ): SpannableStringBuilder = Builder(context, isPostText, textSizeRes, 0, mode, storyData, onLinkClick).build(html)

    @JvmStatic
    fun render(context: Context, html: String?, textSizeRes: Int, mode: HtmlMode, onLinkClick: OnLinkClick?): SpannableStringBuilder =
        render(context, html, false, textSizeRes, mode, null, onLinkClick)

    /**
     * Plain reading render: default link colour, no listener, and no story data for the router.
     */
    @JvmStatic
    fun render(context: Context, html: String?, isPostText: Boolean, textSizeRes: Int): SpannableStringBuilder =
        render(context, html, isPostText, textSizeRes, 0, HtmlMode.NO, null)

    /** Plain text of a short HTML fragment (notifications): tags dropped, entities decoded. */
    @JvmStatic
    fun fromHtml(text: String?): CharSequence {
        // Null or empty input gives an empty string without starting the parser.
        if (text.isNullOrEmpty()) return ""
        val out = StringBuilder()
        fun walk(node: TagNode) {
            for (child in node.allChildren) {
                if (child is ContentNode) out.append(collapse(child.content))
                else if (child is TagNode) {
                    if (child.name == "br") out.append('\n')
                    else {
                        // A block starts a new line only when text before it is still on the
                        // current line. Nothing is added after a block ends, so <p>a</p>b gives
                        // "ab".
                        if (isBlock(child.name) && out.isNotEmpty() && out.last() != '\n') out.append('\n')
                        walk(child)
                    }
                }
            }
        }
        walk(body(text))
        return out.toString().trim()
    }

    /** The post editor's text uses paragraphs; older posts come as bare text with line breaks. */
    @JvmStatic
    fun isNewEditFormat(html: String?): Boolean = html?.trimStart()?.startsWith("<p", ignoreCase = true) == true

    /** A full address for a link from the site's HTML: protocol-relative and site-relative links get the site. */
    @JvmStatic
    fun prepareLink(url: String?): String {
        val link = url?.trim() ?: return ""
        return when {
            link.startsWith("//") -> "https:$link"
            link.startsWith("/") -> SITE + link
            else -> link
        }
    }

    /** HTML of an editor's text: one paragraph per line, quotes grouped into blockquotes. */
    @JvmStatic
    fun toHtml(text: CharSequence?): String {
        // Empty input gives no paragraphs at all, not one empty <p></p>.
        if (text.isNullOrEmpty()) return ""
        val spanned = text as? Spanned ?: SpannableStringBuilder(text)
        val out = StringBuilder()
        var inQuote = false
        var start = 0
        // <= lets the text after the last line break be handled even when it is empty: "a\n" gives
        // <p>a</p><p></p>.
        while (start <= spanned.length) {
            var end = TextUtils.indexOf(spanned, '\n', start)
            if (end < 0) end = spanned.length
            // A line counts as quoted only when one non-empty QuoteSpan covers it from its first
            // to its last character.
            val quoted = spanned.getSpans(start, end, QuoteSpan::class.java).any { spanned.getSpanStart(it) <= start && spanned.getSpanEnd(it) >= end && spanned.getSpanEnd(it) > spanned.getSpanStart(it) }
            // The blockquote is opened or closed only where quoting changes, so consecutive quoted
            // lines share one.
            if (quoted != inQuote) {
                out.append(if (quoted) "<blockquote>" else "</blockquote>")
                inQuote = quoted
            }
            // Any BlankParagraphStyle touching the line makes it a <pre> paragraph; inside a
            // quote, lines are written without it.
            val pre = spanned.getSpans(start, end, BlankParagraphStyle::class.java).isNotEmpty()
            if (inQuote) {
                // Quoted lines are joined by <br> instead of paragraphs, and the first line after
                // <blockquote> needs none. So quoted "x\ny" gives <blockquote>x<br>y</blockquote>.
                if (!out.endsWith("<blockquote>")) out.append("<br>")
                appendInline(spanned, start, end, out)
            } else {
                out.append(if (pre) "<pre>" else "<p>")
                appendInline(spanned, start, end, out)
                out.append(if (pre) "</pre>" else "</p>")
            }
            start = end + 1
        }
        if (inQuote) out.append("</blockquote>")
        return out.toString()
    }

    /**
     * Cuts the line [start, end) at every span boundary and wraps each piece in the tags of the
     * spans that cover all of it. So bold on the "a" of "ab" gives <b>a</b>b.
     */
    private fun appendInline(text: Spanned, start: Int, end: Int, out: StringBuilder) {
        var pos = start
        while (pos < end) {
            var next = text.nextSpanTransition(pos, end, Any::class.java)
            if (next <= pos) next = end
            // getSpans also returns spans that only touch the piece at an edge; the filter keeps
            // just those that cover it whole.
            val spans = text.getSpans(pos, next, Any::class.java).filter { text.getSpanStart(it) <= pos && text.getSpanEnd(it) >= next }
            val open = ArrayList<String>()
            val close = ArrayList<String>()
            // Only the first link span counts, and its address is HTML-encoded for the attribute.
            spans.filterIsInstance<TextSpan>().firstOrNull()?.let { open.add("<a href=\"${TextUtils.htmlEncode(it.text)}\">"); close.add("</a>") }
            // The last font span decides bold and italic, as judged by the app's font style
            // setting.
            val font = spans.filterIsInstance<FontSpan>().lastOrNull()
            if (font != null && Settings.getInstance().fontStyle.isBold(font)) { open.add("<b>"); close.add("</b>") }
            if (font != null && Settings.getInstance().fontStyle.isItalic(font)) { open.add("<i>"); close.add("</i>") }
            if (spans.any { it is StrikethroughSpan }) { open.add("<s>"); close.add("</s>") }
            if (spans.any { it is MarkerSpan }) { open.add("<mark>"); close.add("</mark>") }
            // Tags open in the order a, b, i, s, mark and close in reverse, so they stay properly
            // nested.
            open.forEach { out.append(it) }
            out.append(TextUtils.htmlEncode(text.subSequence(pos, next).toString()))
            close.asReversed().forEach { out.append(it) }
            pos = next
        }
    }

    /**
     * Comments are dropped and entities such as &amp; are decoded into text. The body element is
     * returned when the cleaner makes one, otherwise the root.
     */
    private fun body(html: String): TagNode {
        val cleaner = HtmlCleaner()
        cleaner.properties.isOmitComments = true
        cleaner.properties.isDeserializeEntities = true
        val root = cleaner.clean(html)
        return root.findElementByName("body", false) ?: root
    }

    private fun isBlock(name: String): Boolean = name in BLOCKS

    private val BLOCKS = setOf("p", "div", "blockquote", "pre", "ul", "ol", "li", "hr", "h1", "h2", "h3", "h4", "h5", "h6")

    /** HTML whitespace: any run of spaces, tabs and line breaks shows as one space. */
    private fun collapse(text: String): String = text.replace(Regex("[ \\t\\r\\n]+"), " ")

    private class Builder(
        private val context: Context,
        private val isPostText: Boolean,
        private val textSizeRes: Int,
        private val linkColorRes: Int,
        private val mode: HtmlMode,
        private val storyData: List<*>?,
        private val onLinkClick: OnLinkClick?
    ) {
        private val out = SpannableStringBuilder()
        // Tags currently being walked; text() asks it for pre, bold, italic and heading ancestors.
        private val open = TagNodeStack()
        private val editing = mode != HtmlMode.NO

        fun build(html: String?): SpannableStringBuilder {
            if (html.isNullOrEmpty()) return out
            walk(body(html))
            // When reading, one absolute size covers all the text; editing puts the size into each
            // FontSpan instead.
            if (!editing && isDimen(textSizeRes)) {
                out.setSpan(AbsoluteSizeSpan(context.resources.getDimensionPixelSize(textSizeRes)), 0, out.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            }
            return out
        }

        private fun walk(node: TagNode) {
            // Children are visited in document order: text goes to text() and elements to tag(),
            // which calls back into this method.
            val reader = TokenReader(node.allChildren)
            while (reader.current() != null) {
                val token = reader.current()
                if (token is ContentNode) text(token.content)
                else if (token is TagNode) tag(token)
                reader.advance()
            }
        }

        private fun text(raw: String) {
            val inPre = open.findByName("pre") != null
            var text = if (inPre) raw else collapse(raw)
            // A space right after a line break (or at the very start) would show as an indent.
            if (!inPre && (out.isEmpty() || out.last() == '\n')) text = text.trimStart()
            if (text.isEmpty()) return
            val start = out.length
            out.append(text)
            // In editing, bold and italic come from the open tags and go into a FontSpan, because
            // style() sets no bold or italic spans there. h1 to h6 count as bold.
            if (editing) {
                val bold = open.findByName("b") != null || open.findByName("strong") != null || open.findFirst { it.name.matches(Regex("h[1-6]")) } != null
                val italic = open.findByName("i") != null || open.findByName("em") != null
                // The size falls back to web_text_size when textSizeRes is not a dimension
                // resource.
                val size = EditTextSpans.getScaledDimension(context, if (isDimen(textSizeRes)) textSizeRes else R.dimen.web_text_size)
                out.setSpan(FontSpan(context, TextStyle(bold, italic), size), start, out.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }

        /** Starts a block on a new line; reading post text keeps a blank line between blocks. */
        private fun newBlock() {
            if (out.isEmpty()) return
            if (out.last() != '\n') out.append('\n')
            // Only post text that is being read gets a blank line between blocks: "a" and "a\n"
            // both end as "a\n\n", while "a\n\n" stays as it is.
            if (isPostText && !editing && out.length >= 2 && out[out.length - 2] != '\n') out.append('\n')
        }

        private fun tag(node: TagNode) {
            val name = node.name.lowercase()
            // Line breaks and rules are handled whole here. img, script and style are dropped
            // along with everything inside them.
            when (name) {
                "br" -> {
                    // A trailing <br> that closes a block's text adds nothing: the block ends the line.
                    val trailing = !EmptySiblingChecker.hasOnlyEmptyPrecedingSiblings(node) &&
                        EmptySiblingChecker.hasOnlyEmptyFollowingSiblings(node) && node.parent?.name?.let { isBlock(it) } == true
                    if (!trailing) out.append('\n')
                    return
                }
                "hr" -> {
                    newBlock()
                    val start = out.length
                    out.append("---")
                    out.setSpan(DividerSpan(context), start, out.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    return
                }
                "img", "script", "style" -> return
            }
            if (isBlock(name)) newBlock()
            if (name == "li") {
                val parent = node.parent
                // Ordered items are numbered by their position among the parent's child tags, plus
                // one: the third child tag gets "3. ". Other lists get a bullet.
                out.append(if (parent?.name == "ol") "${parent.childTags.indexOf(node) + 1}. " else "• ")
            }
            // Pushed before the children are walked, so text() sees this tag as an ancestor;
            // popped right after.
            open.push(node)
            val start = out.length
            walk(node)
            open.popUntil(node.name)
            val end = out.length
            // An element with no text gets no span, so an empty <a> or <b> leaves no trace.
            if (end == start) return
            style(name, node, start, end)
        }

        private fun style(name: String, node: TagNode, start: Int, end: Int) {
            val flags = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            // b, i and u style only text being read. In editing, bold and italic live in FontSpan,
            // and toHtml has no tag for underline. Strike, mark and quote spans are set in both
            // modes.
            when (name) {
                "b", "strong" -> if (!editing) out.setSpan(StyleSpan(Typeface.BOLD), start, end, flags)
                "i", "em" -> if (!editing) out.setSpan(StyleSpan(Typeface.ITALIC), start, end, flags)
                "u" -> if (!editing) out.setSpan(UnderlineSpan(), start, end, flags)
                "s", "del", "strike" -> out.setSpan(StrikethroughSpan(), start, end, flags)
                "mark" -> out.setSpan(MarkerSpan(context), start, end, flags)
                "blockquote" -> out.setSpan(QuoteSpan(context), start, end, flags)
                "pre", "code" -> if (editing && name == "pre") {
                    // An edited pre becomes BlankParagraphStyle, which toHtml writes back as
                    // <pre>.
                    out.setSpan(BlankParagraphStyle(), start, end, flags)
                } else {
                    out.setSpan(TypefaceSpan("monospace"), start, end, flags)
                }
                "h1", "h2", "h3", "h4", "h5", "h6" -> if (!editing) {
                    out.setSpan(StyleSpan(Typeface.BOLD), start, end, flags)
                    // String order works because each heading has one digit: h1 and h2 get 1.3, h3
                    // and h4 get 1.15, and h5 and h6 keep their size.
                    out.setSpan(RelativeSizeSpan(if (name <= "h2") 1.3f else if (name <= "h4") 1.15f else 1f), start, end, flags)
                }
                "a" -> {
                    // Relative addresses are completed first; a missing or blank href gives no
                    // link span.
                    val href = prepareLink(node.getAttributeByName("href"))
                    if (href.isEmpty()) return
                    // Editing keeps only the address in a TextSpan, which appendInline turns back
                    // into <a href>.
                    if (editing) out.setSpan(TextSpan(href), start, end, flags)
                    else out.setSpan(Link(href, node.attributes), start, end, flags)
                }
            }
        }

        // Resource id 0 is never a dimension, and an id the resources don't know counts as false
        // instead of throwing.
        private fun isDimen(res: Int): Boolean =
            res != 0 && runCatching { context.resources.getResourceTypeName(res) == "dimen" }.getOrDefault(false)

        private inner class Link(private val url: String, private val attributes: Map<String, String>) : ClickableCharacterStyle() {
            // The colour is resolved once, when the span is made, and only from a colour resource;
            // otherwise it is null.
            private val color: Int? = if (linkColorRes != 0 && runCatching { context.resources.getResourceTypeName(linkColorRes) == "color" }.getOrDefault(false))
                ContextCompat.getColor(context, linkColorRes) else null

            override fun updateDrawState(ds: TextPaint) {
                ds.color = color ?: ds.linkColor
            }

            override fun onClick(widget: View) {
                val listener = onLinkClick
                if (listener != null) {
                    // The listener gets the address and a lookup that returns only the requested
                    // attribute names the tag actually has. Asking for href and rel on a tag with
                    // only href gives one entry.
                    listener.onLinkClick(url, AttributeProcessor { names -> names.mapNotNull { n -> attributes[n]?.let { n to it } }.toMap() })
                } else {
                    // Without a listener, the deep-link router handles the address, with an empty
                    // list when no story data was given.
                    DeepLinkRouter.handleClickLink(widget.context, url, storyData ?: emptyList<Any>())
                }
            }
        }
    }
}
