/*
 * Pairs each feed section with a PostSection and a title resource. The only lookup goes by
 * PostSection. Because position and section are private, callers can read only the title and the
 * entry itself, and a section with no entry falls back to HOT.
 */
package app.settings.model

import androidx.annotation.StringRes
import ru.brilaro.android.R
import ru.brilaro.android.data.post.model.PostSection

/**
 * Feed sections with their [PostSection] and title.
 */
enum class FeedSection(
    private val position: Int,
    private val section: PostSection,
    @StringRes val titleRes: Int,
) {
    HOT(position = 0, section = PostSection.HOT, titleRes = R.string.gs_section_hot),
    BEST(position = 1, section = PostSection.BEST, titleRes = R.string.feed_best),
    NEW(position = 2, section = PostSection.NEW, titleRes = R.string.gs_section_new),
    /**
     * Names differ from the sections they map to: fromPostSection(SUBSCRIPTIONS) gives MY, and
     * COMMUNITY gives BLOGS.
     */
    MY(position = 3, section = PostSection.SUBSCRIPTIONS, titleRes = R.string.feed_subscriptions),
    BLOGS(position = 4, section = PostSection.COMMUNITY, titleRes = R.string.feed_communities);

    companion object {
        fun fromPostSection(section: PostSection): FeedSection =
            entries.find { it.section == section } ?: HOT
    }
}
