package ru.brilaro.android.feature.flow_communities.view

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.viewpager2.adapter.FragmentStateAdapter
import ru.brilaro.android.feature.community_list.CommunityListMode
import app.navigation.TorviBexScreen

/**
 * Page count depends on isAuth. Page 0 (All) always exists. Page 1 (User) appears only when isAuth
 * is true.
 */
class CommunitiesPagerAdapter(
    fragment: Fragment,
    var isAuth: Boolean,
) : FragmentStateAdapter(fragment) {

    override fun getItemCount() = when (isAuth) {
        true -> 2
        false -> 1
    }

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> TorviBexScreen.CommunityListScreen(CommunityListMode.All)
            1 -> TorviBexScreen.CommunityListScreen(CommunityListMode.User)
            else -> TorviBexScreen.CommunityListScreen(CommunityListMode.All)
        }.createFragment(FragmentFactory())
    }
}
