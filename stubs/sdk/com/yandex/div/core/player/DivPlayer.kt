/*
 * Stand-in for Yandex DivKit (com.yandex.div), a layout renderer that no registry serves.
 * Plain stand-in with only the types and members that the tree names: nothing is rendered, the
 * div view stays empty.
 */
package com.yandex.div.core.player

/** A video player of a div; nothing plays here. */
interface DivPlayer {
    /** Hears a player's events. */
    interface Observer
}
