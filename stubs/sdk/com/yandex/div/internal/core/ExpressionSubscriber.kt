/*
 * Stand-in for Yandex DivKit (com.yandex.div), a layout renderer that no registry serves.
 * Plain stand-in with only the types and members that the tree names: nothing is rendered, the
 * div view stays empty.
 */
package com.yandex.div.internal.core

import com.yandex.div.core.Disposable

/** Holds the subscriptions a div element made to its expressions. */
interface ExpressionSubscriber {
    val subscriptions: MutableList<Disposable>

    /** Closes every held subscription and forgets them. */
    fun closeAllSubscription() {
        subscriptions.forEach { it.close() }
        subscriptions.clear()
    }
}
