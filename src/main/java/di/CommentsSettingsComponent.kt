/*
 * Injects CommentsSettingsFragment; its nested ComponentProvider hands out this component without
 * any input data.
 */
package di

import ru.brilaro.android.feature.settings_comments.CommentsSettingsFragment

interface CommentsSettingsComponent {
    fun inject(target: CommentsSettingsFragment)

    interface ComponentProvider {
        fun provideCommentsSettingsComponent(): CommentsSettingsComponent
    }
}
