/*
 * Defines the FragmentScreen objects for the tags section. The outer screen opens the tags flow
 * fragment, and the nested screens open the popular tags page, a page for a single tag, and a tag
 * list.
 */
package app.navigation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.FragmentScreen
import ru.brilaro.android.feature.flow_tags.TagsFlowFragment
import ru.brilaro.android.feature.tag.TagArguments
import ru.brilaro.android.feature.tag.TagFragment
import ru.brilaro.android.feature.tag_list.TagListFragment
import ru.brilaro.android.feature.tag_list.TagListInputData
import ru.brilaro.android.feature.tag_list.TagListOrder
import ru.brilaro.android.feature.tag_popular.PopularTagFragment

class TagScreens : FragmentScreen {
    override fun createFragment(factory: FragmentFactory): Fragment {
        return TagsFlowFragment.newInstance()
    }

    class PopularTagScreen : FragmentScreen {
        override fun createFragment(factory: FragmentFactory): Fragment {
            return PopularTagFragment.newInstance()
        }

    }

    class TagScreen(private val tag: String) : FragmentScreen {
        override fun createFragment(factory: FragmentFactory): Fragment {
            // The tag string is passed into TagArguments unchanged, with no checks here.
            return TagFragment.newInstance(TagArguments(tag))
        }
    }

    /**
     * The TagListOrder is passed through TagListInputData, so this one class serves every list
     * ordering.
     */
    class TagListScreen(private val listType: TagListOrder) : FragmentScreen {
        override fun createFragment(factory: FragmentFactory): Fragment {
            return TagListFragment.newInstance(TagListInputData(listType))
        }

    }
}
