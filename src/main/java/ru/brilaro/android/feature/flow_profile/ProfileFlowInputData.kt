package ru.brilaro.android.feature.flow_profile

/**
 * The profile to open, by user name; travels through the fragment arguments (see toBundle and
 * fromBundle).
 */
data class ProfileFlowInputData(
    val userName: String
)
