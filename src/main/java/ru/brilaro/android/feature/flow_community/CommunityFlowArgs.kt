package ru.brilaro.android.feature.flow_community

/**
 * The community a community flow opens; kept in the fragment's arguments.
 */
data class CommunityFlowArgs(val name: String)
