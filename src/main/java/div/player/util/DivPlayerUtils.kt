/*
 * Static helpers, callable from Java through @JvmStatic, that take a DivPlayer plus an action's
 * arguments; as written, each one returns at once without calling the player.
 */
package div.player.util

import com.yandex.div.core.player.DivPlayer

// region default functions

object DivPlayerUtils {

    @JvmStatic
    fun addObserver(
        player: DivPlayer,
        observer: DivPlayer.Observer,
    ) {
        return
    }

    @JvmStatic
    fun play(player: DivPlayer) {
        return
    }

    @JvmStatic
    fun pause(player: DivPlayer) {
        return
    }

    @JvmStatic
    fun release(player: DivPlayer) {
        return
    }

    @JvmStatic
    fun seek(
        player: DivPlayer,
        ts: Long,
    ) {
        return
    }

    @JvmStatic
    fun setMuted(player: DivPlayer, muted: Boolean) {
        return
    }
}

// endregion
