package filteroptions

/**
 * Which screen the post filter was opened for; it decides which filter groups are shown.
 */
enum class FilterType {
    Empty, Feed, Profile, Search, Tags, Community, Communities, IgnoreList
}
