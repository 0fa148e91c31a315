package taglist

/**
 * Router of a tag list page in the tags flow.
 */
interface TagListRouter {

    fun openTag(tag: String)
}
