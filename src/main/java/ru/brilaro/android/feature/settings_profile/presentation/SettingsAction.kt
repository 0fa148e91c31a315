/*
 * Defines the closed set of user actions for the settings and profile screen as a sealed hierarchy
 * of UiAction. Events without a payload are data objects, so each is a single instance, while
 * events carrying a URI, text or a chosen setting are data classes compared by their fields.
 * Because the hierarchy is sealed, an exhaustive when over SettingsAction must gain a branch for
 * every subtype added here.
 */
package ru.brilaro.android.feature.settings_profile.presentation

import android.net.Uri
import app.settings.model.CommentRatingFilter
import app.settings.model.CommentsDepth
import app.settings.model.RatingThreshold
import app.settings.model.TagsDisplayMode
import app.settings.model.ThemeMode
import ru.brilaro.android.common.arch.presentation.UiAction
import ru.brilaro.android.data.comment.model.CommentSort

sealed class SettingsAction : UiAction {
    data object Refresh : SettingsAction()

    data class ImageChose(val image: Uri) : SettingsAction()

    data object CheckNeedUpdateProfile : SettingsAction()

    data class UserAboutChanged(val aboutText: String) : SettingsAction()

    data object ViolentContentClick : SettingsAction()
    data object NSFWContentClick : SettingsAction()

    data object EnableViolentContent : SettingsAction()
    data object EnableNSFWContent : SettingsAction()

    /**
     * These toggles carry no new value, so whatever state they flip has to come from outside the
     * action itself.
     */
    data object LongPostChanged : SettingsAction()
    data object GifAutoPlayChanged : SettingsAction()

    /**
     * The click carries no value; the selected ThemeMode exists only in the matching
     * ColorThemeChosen action, and the other Click and Chosen pairs below split the same way.
     */
    data object ColorThemeClicked : SettingsAction()
    data class ColorThemeChosen(val colorTheme: ThemeMode) : SettingsAction()

    data object ChangeGenderClick : SettingsAction()
    /**
     * The numeric id and the string are passed side by side; neither is derived from the other
     * within this class.
     */
    data class GenderSelected(val genderId: Int, val genderSelected: String) : SettingsAction()

    data object ChooseBackgroundMenuClick : SettingsAction()
    data object ChooseAvatarMenuClick : SettingsAction()
    data object RemoveBackgroundMenuClick : SettingsAction()

    data object ChangeDefaultFeedClick : SettingsAction()

    data object ChangePostWithRatingClick : SettingsAction()
    data class PostRatingChosen(val rating: RatingThreshold) : SettingsAction()

    data object ChangeImagesClick : SettingsAction()
    data object ChangeTextSizeClick : SettingsAction()

    data object ChangePostTagsFoldModeClick : SettingsAction()
    data class TagsFoldModeChosen(val tagsFoldMode: TagsDisplayMode) : SettingsAction()

    data object ShowTagsOnTopChanged  : SettingsAction()
    data object AdsDisablingChanged : SettingsAction()

    data object ChangeCommentsSortClick : SettingsAction()
    data class CommentsSortChosen(val sort: CommentSort) : SettingsAction()

    data object ChangeCommentsWithRatingClick : SettingsAction()
    data class CommentsRatingChosen(val rating: CommentRatingFilter) : SettingsAction()

    data object ChangeCommentsDepthClick : SettingsAction()
    data class CommentsDepthChosen(val depth: CommentsDepth) : SettingsAction()

    /**
     * Carries its own note text, separate from the text in UserAboutChanged; nothing in this
     * hierarchy links the two values.
     */
    data class SaveAboutNoteNow(val note: String) : SettingsAction()
}
