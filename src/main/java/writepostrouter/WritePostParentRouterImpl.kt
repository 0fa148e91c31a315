/*
 * Splits write-post navigation between two routers by call.
 */
package writepostrouter

import app.navigation.ScreenRouter
import app.navigation.WritePostScreens
import ru.brilaro.android.feature.main.router.MainRouter

/**
 * Editor screens are pushed on flowRouter; leaving the editor, communities and posts go to the
 * main router.
 */
class WritePostParentRouterImpl(
        private val parentRouter: MainRouter,
        private val flowRouter: ScreenRouter
) : WritePostParentRouter {

    override fun openEditPostBlocks() {
        // Each navigateTo gets a new screen instance pushed on the flow stack.
        flowRouter.navigateTo(WritePostScreens.EditPostBlocksScreen())
    }

    override fun openPostEditor() {
        flowRouter.navigateTo(WritePostScreens.PostEditorScreen())
    }

    override fun backToMain() {
        // This leaves through the main router, unlike goBack, which only exits the current screen
        // of the flow.
        parentRouter.goBack()
    }

    override fun openCommunity(communityLinkName: String) {
        parentRouter.openCommunityFlow(communityLinkName)
    }

    override fun goBack() {
        // This pops only the flow router's stack and does not touch the main router.
        flowRouter.exit()
    }

    override fun openPostSettings() {
        flowRouter.navigateTo(WritePostScreens.CreatePostSettingsScreen())
    }

    override fun openPost(postId: Int) {
        parentRouter.openPostFlow(postId)
    }

    override fun openPostPreview() {
        flowRouter.navigateTo(WritePostScreens.PostPreviewScreen())
    }

    override fun openDuplicates() {
        flowRouter.navigateTo(WritePostScreens.DuplicatesScreen())
    }
}
