/*
 * Defines the FragmentScreen objects for writing a post. The outer screen opens the write-post
 * flow fragment, and five nested screens open its pages: duplicates, editing post blocks, the
 * editor, the preview and the post settings. None of them takes constructor values, so these
 * screens carry no data between pages. Each createFragment call returns a new fragment from that
 * fragment's own factory method, whose name differs from class to class.
 */
package app.navigation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.FragmentScreen
import ru.brilaro.android.feature.write_post.duplicates.DuplicatesFragment
import ru.brilaro.android.feature.write_post.edit_post_blocks.EditPostBlocksFragment
import ru.brilaro.android.feature.write_post.editor_post.PostEditorFragment
import ru.brilaro.android.feature.write_post.flow_write_post.WritePostFlowFragment
import ru.brilaro.android.feature.write_post.preview_post.PostPreviewFragment
import ru.brilaro.android.feature.write_post.settings_post.CreatePostSettingsFragment

class WritePostScreens : FragmentScreen {
    override fun createFragment(factory: FragmentFactory): Fragment {
        return WritePostFlowFragment.createFragment()
    }

    class DuplicatesScreen : FragmentScreen {
        override fun createFragment(factory: FragmentFactory): Fragment {
            return DuplicatesFragment.create()
        }
    }

    class EditPostBlocksScreen : FragmentScreen {
        override fun createFragment(factory: FragmentFactory): Fragment {
            return EditPostBlocksFragment.newInstance()
        }
    }

    class PostEditorScreen : FragmentScreen {
        override fun createFragment(factory: FragmentFactory): Fragment {
            return PostEditorFragment.createFragment()
        }

    }

    class PostPreviewScreen : FragmentScreen {
        override fun createFragment(factory: FragmentFactory): Fragment {
            return PostPreviewFragment.newFragment()
        }

    }

    class CreatePostSettingsScreen : FragmentScreen {
        override fun createFragment(factory: FragmentFactory): Fragment {
            return CreatePostSettingsFragment.newInstance()
        }
    }
}
