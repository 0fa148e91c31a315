/*
 * Checks whether a node in an HtmlCleaner tree has only empty element siblings before it, or only
 * after it. Each check walks the parent's children away from the node. Any text or other non-tag
 * token, any element with content, or a br makes it return false. A node without a parent counts
 * as true.
 */
package ru.brilaro.android.html

import org.htmlcleaner.BaseHtmlNode
import org.htmlcleaner.BaseToken
import org.htmlcleaner.TagNode

object EmptySiblingChecker {

    fun hasOnlyEmptyPrecedingSiblings(node: BaseHtmlNode): Boolean {
        val parent = node.parent ?: return true
        var siblingIndex = parent.getChildIndex(node) - 1
        while (siblingIndex > -1) {
            // The post-decrement reads the current sibling and moves one step left, so index 0,
            // the first child, is the last one checked.
            val sibling = parent.allChildren[siblingIndex--] as BaseToken
            if (sibling !is TagNode) return false
            // A "br" tag counts as content even though it has no children
            if (!sibling.isEmpty || sibling.name == "br") return false
        }
        return true
    }

    fun hasOnlyEmptyFollowingSiblings(node: BaseHtmlNode): Boolean {
        val parent = node.parent ?: return true
        var siblingIndex = parent.getChildIndex(node) + 1
        val childCount = parent.allChildren.size
        while (siblingIndex < childCount) {
            val sibling = parent.allChildren[siblingIndex++] as BaseToken
            if (sibling !is TagNode) return false
            if (!sibling.isEmpty || sibling.name == "br") return false
        }
        return true
    }

}
