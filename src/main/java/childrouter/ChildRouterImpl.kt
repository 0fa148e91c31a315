package childrouter

import navigation.PostRouter
import ru.brilaro.android.common.view.post.presentation.items.PostBlockItem
import ru.brilaro.android.feature.main.router.MainRouter

/**
 * Opens what a post card links to as flows of the main router: the author's profile, the
 * community, the post with its comments, the tags flow and the media viewer.
 */
class ChildRouterImpl(private val parentRouter: MainRouter) : PostRouter {

    override fun openUserProfile(userName: String) {
        parentRouter.openProfileFlow(userName)
    }

    override fun openCommunity(communityLinkName: String) {
        parentRouter.openCommunityFlow(communityLinkName)
    }

    override fun openPost(postId: Int) {
        parentRouter.openPostFlow(postId)
    }

    override fun openTag(tag: String) {
        parentRouter.openTagsFlow()
    }

    override fun openMedia(postBlock: PostBlockItem, postTitle: String) {
        parentRouter.openMediaFlow(postBlock, postTitle)
    }
}
