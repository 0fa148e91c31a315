/*
 * Turns the community flow state into the flat model the screen renders. It casts the generic
 * state and builds one management list from the admin, the moderators and the chiefs, each group
 * with its own fixed role label. It also maps popular authors to rows and builds the header from
 * the user info.
 */
package ru.brilaro.android.feature.flow_community.presentation

import ru.brilaro.android.R
import ru.brilaro.android.common.arch.presentation.UiModel
import ru.brilaro.android.common.arch.presentation.UIState
import ru.brilaro.android.common.arch.presentation.UiMapper
import ru.brilaro.android.common.view.header.HeaderView

// ═══════════════════════════════════════════════════════════════
// PRESENTATION MAPPER
// ═══════════════════════════════════════════════════════════════

class CommunityFlowPresentationMapper : UiMapper<UIState, UiModel> {

    /**
     * Casts the generic state; any state that is not a CommunityFlowState throws
     * ClassCastException here.
     */
    override fun map(state: UIState): UiModel {
        return mapState(state as CommunityFlowState)
    }

    fun mapState(state: CommunityFlowState): CommunityFlowPresentationModel {
        // The single admin is wrapped in a list so it maps like the other groups, so the
        // management list always has at least one entry, even for the empty community.
        val admin = listOf(state.community.communityAdmin).map {
            TeamUserListItem(it.id, it.name, it.avatar, "Aдминистратор")
        }
        val mods = state.community.communityModerators.map {
            TeamUserListItem(it.id, it.name, it.avatar, "Модератор")
        }
        val chiefs = state.community.communityChiefs.map {
            TeamUserListItem(it.id, it.name, it.avatar, "Руководитель")
        }
        // Order is admin, then moderators, then chiefs: 1 admin, 2 moderators and no chiefs give
        // three rows with the admin first.
        val manageList = admin + mods + chiefs

        val authors = state.community.popularAuthors.map {
            AuthorListItem(it.id, it.name, it.avatar)
        }

        val headerModel = HeaderView.RenderModel.create(
            title = R.string.tab_community_title,
            state.userInfo
        )

        // Both progress flags come from the state and the rest from the community; postCount is
        // taken from stories and userCount from subscribers.
        return CommunityFlowPresentationModel(
            isProgressVisible = state.isProgressVisible,
            communityName = state.community.name,
            postCount = state.community.stories,
            userCount = state.community.subscribers,
            avatar = state.community.avatarUrl,
            background = state.community.backgroundUrl,
            isSubscribed = state.community.isSubscribed,
            isIgnored = state.community.isIgnored,
            about = state.community.description,
            rules = state.community.rules,
            headerRenderModel = headerModel,
            isSubscribeInProcess = state.isSubscribeInProcess,
            communityManageList = manageList,
            popularAuthorsList = authors
        )
    }
}
