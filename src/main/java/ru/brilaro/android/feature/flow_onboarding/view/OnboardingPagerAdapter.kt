/*
 * Feeds a ViewPager2 the seven onboarding pages, building each page's fragment on demand from its
 * navigation screen by position, in this order: start, post, comment, write post, subscription,
 * ignore and end.
 */
package ru.brilaro.android.feature.flow_onboarding.view

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.viewpager2.adapter.FragmentStateAdapter
import ru.brilaro.android.feature.flow_onboarding.OnboardingFlowFragment
import app.navigation.OnboardingCommentScreen
import app.navigation.OnboardingEndScreen
import app.navigation.OnboardingIgnoreScreen
import app.navigation.OnboardingPostScreen
import app.navigation.OnboardingStartScreen
import app.navigation.OnboardingSubscriptionScreen
import app.navigation.OnboardingWritePostScreen

class OnboardingPagerAdapter(fragment: OnboardingFlowFragment) : FragmentStateAdapter(fragment) {

    /**
     * Must match the seven positions handled in createFragment.
     */
    override fun getItemCount() = 7

    /**
     * Each call builds a new fragment through a fresh FragmentFactory, and any position outside 0
     * to 6 falls back to the start page.
     */
    override fun createFragment(position: Int): Fragment {
        val fragment = when (position) {
            0 -> OnboardingStartScreen().createFragment(FragmentFactory())
            1 -> OnboardingPostScreen().createFragment(FragmentFactory())
            2 -> OnboardingCommentScreen().createFragment(FragmentFactory())
            3 -> OnboardingWritePostScreen().createFragment(FragmentFactory())
            4 -> OnboardingSubscriptionScreen().createFragment(FragmentFactory())
            5 -> OnboardingIgnoreScreen().createFragment(FragmentFactory())
            6 -> OnboardingEndScreen().createFragment(FragmentFactory())
            else -> OnboardingStartScreen().createFragment(FragmentFactory())
        }
        return fragment
    }
}
