/*
 * Backs the post editor list, turning each PostBlockItem into a preview, text or placeholder row
 * below a title header. Holders read the editor-wide extendIndex and isEnabled through the shared
 * globalInfo object. Helper queries count media blocks, count non-empty blocks and find a block by
 * its local id. saveHtmlData hands the whole block list to DraftManager.
 */
package ru.brilaro.android.adapters

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.briletec.adapters.BaseHolder
import com.briletec.adapters.HeaderArrayAdapter
import java.util.ArrayList
import ru.brilaro.android.adapters.holders.BlockHolder
import ru.brilaro.android.adapters.holders.PreviewBlockHolder
import ru.brilaro.android.adapters.holders.TextBlockHolder
import ru.brilaro.android.adapters.holders.TitleHolder
import ru.brilaro.android.model.TextWrapper
import ru.brilaro.android.model.managers.DraftManager
import ru.brilaro.android.model.posteditor.PostBlockItem
import ru.brilaro.android.model.posteditor.PostBlockTextItem
import ru.brilaro.android.model.posteditor.PostBlockType

class BlocksAdapter(
    context: Context,
    items: ArrayList<PostBlockItem>,
    private val actionsListener: BlockHolder.ActionsListener,
    private val textChangedListener: TextBlockHolder.TextChangedListener,
    private val titleClickListener: TitleHolder.TitleClickListener,
    private val onBlockListener: TextBlockHolder.OnBlockListener,
) : HeaderArrayAdapter<PostBlockItem, TextWrapper>(context, items) {
    /**
     * Starts at -1. Holders read it through BlocksGlobalInfo.extendIndex2.
     */
    var extendIndex = -1
    var isEnabled = true

    /**
     * The getters read the adapter fields on each access, so holders see current values without
     * being rebound.
     */
    private val globalInfo: BlocksGlobalInfo = object : BlocksGlobalInfo {
        override val extendIndex2: Int
            get() = this@BlocksAdapter.extendIndex

        override val isEnabled: Boolean
            get() = this@BlocksAdapter.isEnabled
    }

    override fun getItemViewType(position: Int): Int {
        val ptype = super.getItemViewType(position)
        // A -1 from the base class marks its own row, which onCreateViewHolder builds as a
        // TitleHolder.
        if (ptype == -1) return ptype
        val item = getItem(toItemsPosition(position))

        // Types 1 and 2 select the preview and text holders. A missing item or any other block
        // type gets 3, which falls through to an empty placeholder view.
        return if (item == null) {
            3
        } else when (item.type) {
            PostBlockType.IMAGE, PostBlockType.VIDEO, PostBlockType.VIDEO_FILE -> 1
            PostBlockType.TEXT, PostBlockType.SEPARATOR -> 2
            else -> 3
        }
    }

    val mediaBlocksCount: Int
        get() {
            var count = 0
            for (block in items) {
                if (block.isImage || block.isVideo || block.isVideoFile) count++
            }
            return count
        }

    fun hasNotEmptyBlocksAtLeast(count: Int): Boolean {
        // A list with fewer items than count can never reach it, so the scan is skipped.
        if (items.size < count) {
            return false
        }
        var notEmptyCount = 0
        for (block in items) {
            // Only text items with empty text are skipped, and every other block, media included,
            // counts. For example, count 2 with [empty text, image, text "a"] counts 2 blocks, so
            // the result is true.
            if (block is PostBlockTextItem && block.getText(context).isEmpty()) {
            } else {
                notEmptyCount++
            }
        }
        return notEmptyCount >= count
    }

    /**
     * Returns an index into items, not an adapter position, or -1 when no block has that localId.
     */
    fun indexNotLoadedItem(localNotLoadedId: Int): Int {
        var itemIndex = 0
        while (itemIndex < items.size) {
            val item = getItem(itemIndex)
            if (item != null && item.localId == localNotLoadedId) {
                return itemIndex
            }
            itemIndex++
        }
        return -1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder = when (viewType) {
            -1 -> TitleHolder(parent, textChangedListener, titleClickListener)
            1 -> PreviewBlockHolder(parent, globalInfo, actionsListener)
            2 -> TextBlockHolder(parent, globalInfo, actionsListener, textChangedListener, onBlockListener)
            else -> BaseHolder<Any>(View(context))
        }
        return holder
    }

    fun saveHtmlData() {
        DraftManager.saveToHtml(items)
    }

    interface BlocksGlobalInfo {
        val extendIndex2: Int
        val isEnabled: Boolean
    }
}
