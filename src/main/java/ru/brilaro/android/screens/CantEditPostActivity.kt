/*
 * Screen that reads a Post from its launching Intent and shows CantEditPostFragment for it; launch
 * builds that Intent, so both must use the same extra key.
 */
package ru.brilaro.android.screens

import android.content.Context
import android.content.Intent
import android.os.Bundle
import ru.brilaro.android.R
import ru.brilaro.android.model.post.Post
import ru.brilaro.android.screens.writepost.CantEditPostFragment

class CantEditPostActivity : ToolbarActivity(R.layout.activity_msg) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra or a non-Post value gives null, so no fragment is added.
        val post = intent.getSerializableExtra("KEY_EDIT_POST") as? Post
        post?.let {
            // The fragment goes into the action_close view and onto the back stack, committed even
            // after state is saved.
            supportFragmentManager
                .beginTransaction()
                .add(
                    R.id.action_close, CantEditPostFragment.newInstance(post)
                )
                .addToBackStack(null)
                .commitAllowingStateLoss()
        }
    }


    companion object {
        fun launch(context: Context, post: Post) {
            context.startActivity(
                Intent(context, CantEditPostActivity::class.java).apply {
                    putExtra("KEY_EDIT_POST", post)
                }
            )
        }
    }
}
