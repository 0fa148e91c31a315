/*
 * Stand-in for Yandex DivKit (com.yandex.div), a layout renderer that no registry serves.
 * Plain stand-in with only the types and members that the tree names: nothing is rendered, the
 * div view stays empty.
 */
package com.yandex.div.core

import java.io.Closeable

/** A subscription that is ended by close(). NULL stands for "no subscription". */
fun interface Disposable : Closeable {
    override fun close()

    companion object {
        @JvmField
        val NULL: Disposable = Disposable { }
    }
}
