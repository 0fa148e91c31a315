/*
 * Static helpers, visible to Java, around a DivVideoAttachable; their bodies do nothing with the
 * arguments they receive.
 */
package div.player.util

import com.yandex.div.core.player.DivPlayer
import com.yandex.div.core.player.DivVideoAttachable

object DivVideoAttachableUtils {

    @JvmStatic
    fun attachPlayer(attachable: DivVideoAttachable, player: DivPlayer) {}

    @JvmStatic
    fun detachPlayer(attachable: DivVideoAttachable) {}

    /**
     * Returns null for every attachable, even after attachPlayer, so callers must handle having no
     * player.
     */
    @JvmStatic
    fun getAttachedPlayer(attachable: DivVideoAttachable): DivPlayer? = null

    @JvmStatic
    fun setAutoPlay(attachable: DivVideoAttachable, enable: Boolean) {}
}
