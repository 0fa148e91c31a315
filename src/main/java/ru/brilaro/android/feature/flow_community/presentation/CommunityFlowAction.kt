/*
 * Actions the community screen can emit as content items; the only one defined here is Dismiss,
 * which carries no payload.
 */
package ru.brilaro.android.feature.flow_community.presentation

import ru.brilaro.android.common.arch.presentation.ContentItem

// ═══════════════════════════════════════════════════════════════
// ACTIONS
// ═══════════════════════════════════════════════════════════════

sealed class CommunityFlowAction : ContentItem {

    object Dismiss : CommunityFlowAction()
}
