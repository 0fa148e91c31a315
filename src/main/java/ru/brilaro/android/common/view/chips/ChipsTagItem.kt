/*
 * Models the entries of a tag chip list: each TagItem holds one tag's text, and the single
 * TagInputItem object stands for the add-tag entry.
 */
package ru.brilaro.android.common.view.chips

sealed class ChipsTagItem {

    class TagItem(val tag: String) : ChipsTagItem() {

        /**
         * Equality and the hash use only tag, so two items with the same text are equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is TagItem) return false
            if (tag != other.tag) return false
            return true
        }

        override fun hashCode(): Int = tag.hashCode()

        override fun toString(): String = "Tag(tag=$tag)"
    }

    object TagInputItem : ChipsTagItem()
}
