/*
 * Defines the closed set of user actions on the profile screen. Because the class is sealed, a
 * `when` over ProfileEvent can be checked for exhaustiveness. Actions without data are data
 * objects with a fixed log label. The note, image and sort actions are data classes that carry
 * their value and compare by it.
 */
package ru.brilaro.android.feature.flow_profile.presentation

import android.net.Uri
import ru.brilaro.android.common.arch.presentation.UiAction

/**
 * Each event is a UiAction. The objects carry no data, so one instance stands for every click of
 * its kind.
 */
sealed class ProfileEvent : UiAction {

    data object MenuClick : ProfileEvent() {
        override fun toString(): String = "MenuClick"
    }

    data object WritePostClick : ProfileEvent() {
        override fun toString(): String = "WritePostClick"
    }

    data object FilterClick : ProfileEvent() {
        override fun toString(): String = "FilterClick"
    }

    data object LoginClick : ProfileEvent() {
        override fun toString(): String = "LoginClick"
    }

    data object RefreshProfile : ProfileEvent() {
        override fun toString(): String = "RefreshProfile"
    }

    data object NotificationsClick : ProfileEvent() {
        override fun toString(): String = "NotificationsClick"
    }

    data object SearchTabClick : ProfileEvent() {
        override fun toString(): String = "SearchTabClick"
    }

    /**
     * This logs as "ChangeIgnoringPosts", not its own name, so searching logs for the object name
     * misses it.
     */
    data object IgnorePostsChange : ProfileEvent() {
        override fun toString(): String = "ChangeIgnoringPosts"
    }

    /**
     * This logs as "ChangeIgnoringComments", the same prefix that
     * ProfileFlowChange.IgnoreCommentsChanged prints.
     */
    data object IgnoreCommentsChange : ProfileEvent() {
        override fun toString(): String = "ChangeIgnoringComments"
    }

    /**
     * Each note event carries the text. Equality and hashCode come from that text, so two
     * NoteChanged with the same note are equal.
     */
    data class NoteChanged(val note: String) : ProfileEvent()
    data class SaveNoteNow(val note: String) : ProfileEvent()
    data class UpdateOldNote(val note: String) : ProfileEvent()


    data object SubscribeClick : ProfileEvent() {
        override fun toString(): String = "SubscribeClick"
    }

    data object ClosePopup : ProfileEvent() {
        override fun toString(): String = "ClosePopup"
    }

    data object ProfileMoreClick : ProfileEvent() {
        override fun toString(): String = "ProfileMoreClick"
    }

    data object ProfileNotificationClick : ProfileEvent() {
        override fun toString(): String = "ProfileNotificationClick"
    }

    data object ReportClick : ProfileEvent() {
        override fun toString(): String = "ReportClick"
    }

    /**
     * This keeps the generated toString, so a log line prints the whole Uri.
     */
    data class ImageChose(val image: Uri) : ProfileEvent()

    data object SortOrderClick : ProfileEvent() {
        override fun toString(): String = "SortOrderClick"
    }

    /**
     * The label drops the "Event" suffix that the generated form would print, for example
     * "Sort(sortType=X)". Equality still follows sortType.
     */
    data class SortEvent(val sortType: ProfileSortType) : ProfileEvent() {
        override fun toString(): String = "Sort(sortType=$sortType)"
    }
}
