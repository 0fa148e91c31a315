/*
 * A java.util.Stack of tag nodes with search helpers. Iteration in findFirst and findByName runs
 * from the bottom, the earliest pushed node, upward.
 */
package ru.brilaro.android.html

import org.htmlcleaner.TagNode
import java.util.Stack

open class TagNodeStack : Stack<TagNode>() {

    fun findFirst(predicate: (TagNode) -> Boolean): TagNode? {
        for (element in this) if (predicate(element)) return element
        return null
    }

    /**
     * Returns and removes the topmost node with this name, then pushes the nodes above it back in
     * their old order. A node with that name must be on the stack, or pop throws
     * EmptyStackException.
     */
    fun popUntil(name: String): TagNode {
        val temp = TagNodeStack()
        var d = this.pop()
        while (d.name != name) {
            temp.push(d)
            d = this.pop()
        }
        while (!temp.isEmpty()) this.push(temp.pop())
        return d
    }

    fun findByName(name: String): TagNode? {
        for (node in this) {
            if (node?.name == name) return node
        }
        return null
    }
}
