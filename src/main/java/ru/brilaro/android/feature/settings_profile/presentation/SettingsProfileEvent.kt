/*
 * A closed set of events for the profile settings screen, each one a ContentItem. Most variants
 * carry the one settings value they concern. The data object variants carry no data.
 */
package ru.brilaro.android.feature.settings_profile.presentation

import ru.brilaro.android.common.arch.presentation.ContentItem
import ru.brilaro.android.data.comment.model.CommentSort
import ru.brilaro.android.data.user.model.UserGender
import ru.brilaro.android.model.ThemeName
import app.settings.model.CommentRatingFilter
import app.settings.model.CommentsDepth
import app.settings.model.FeedSection
import app.settings.model.FontSize
import app.settings.model.RatingThreshold
import app.settings.model.TagsDisplayMode
import app.settings.model.ThemeMode

/**
 * The class is sealed, so an exhaustive when over it needs no else branch, and any new subclass
 * stops such a when from compiling until a branch is added for it.
 */
sealed class SettingsProfileEvent : ContentItem {
    data class TextSizeDialogEvent(val chosenTextSize: FontSize) : SettingsProfileEvent()
    data class CommentsRatingDialogEvent(
        val rating: CommentRatingFilter
    ) : SettingsProfileEvent()

    data class PostRatingDialogEvent(
        val rating: RatingThreshold
    ) : SettingsProfileEvent()

    data class CommentsDepthDialogEvent(
        val depth: CommentsDepth
    ) : SettingsProfileEvent()

    data class CommentsSortDialogEvent(
        val sort: CommentSort
    ) : SettingsProfileEvent()

    /**
     * Holds a FeedSection, the same type as defaultFeed in ProfileSettingsPresentationModel.
     */
    data class DefaultFeedDialogEvent(
        val defaultFeed: FeedSection
    ) : SettingsProfileEvent()

    /**
     * Data objects are singletons with a readable toString, so match them with == or is rather
     * than reading fields.
     */
    data object NsfwDialogEvent : SettingsProfileEvent()
    data object ViolentContentDialogEvent : SettingsProfileEvent()
    data object SettingsSavedDialogEvent : SettingsProfileEvent()

    /**
     * Carries a ThemeMode, while ApplyThemeEvent carries a ThemeName, so the two are not
     * interchangeable.
     */
    data class ColorThemeDialogEvent(
        val colorTheme: ThemeMode
    ) : SettingsProfileEvent()

    data class TagsFoldModeDialogEvent(
        val tagsFoldModeModel: TagsDisplayMode
    ) : SettingsProfileEvent()

    data class GenderEvent(
        val gender: UserGender
    ) : SettingsProfileEvent()

    /**
     * The two flags are independent, so both can be false.
     */
    data class ChooseImageDialogEvent(
        val avatarExist: Boolean,
        val backgroundExist: Boolean,
    ) : SettingsProfileEvent()

    data class ApplyThemeEvent(val themeName: ThemeName) : SettingsProfileEvent()
}
