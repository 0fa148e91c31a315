package navigation

import ru.brilaro.android.common.view.post.presentation.items.PostBlockItem

/**
 * Router of a post card in a list or on the post screen ([childrouter.ChildRouterImpl]): its
 * author, community, comments, tags and media.
 */
interface PostRouter {

    fun openUserProfile(userName: String)

    fun openCommunity(communityLinkName: String)

    fun openPost(postId: Int)

    fun openTag(tag: String)

    fun openMedia(postBlock: PostBlockItem, postTitle: String)
}
