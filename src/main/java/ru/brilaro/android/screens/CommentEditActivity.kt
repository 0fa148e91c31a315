/*
 * Takes a Comment from the "comment" extra, loads its html and images into a WriterView, and opens
 * the writer. On send it calls BrilaroServerApi.editComment with the writer's current content.
 * editCommentListener disables the writer during the call and re-enables it on either outcome. On
 * success it returns the edited comment from the answer and finishes. The writer also receives
 * this activity's results and permission answers.
 */
package ru.brilaro.android.screens

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.briletec.server.data.ApiResult
import ru.brilaro.android.R
import ru.brilaro.android.controls.WriterView
import ru.brilaro.android.model.comment.Comment
import ru.brilaro.android.model.comment.CommentData
import ru.brilaro.android.server.BrilaroCallListener
import ru.brilaro.android.server.BrilaroServerApi
import ru.brilaro.android.utils.AppUtils

/**
 * Edits a comment in the writer: its text and images are loaded into it, sending saves them
 * through "comment.edit", and the edited comment is returned as "comment".
 */
class CommentEditActivity : ToolbarActivity(R.layout.activity_comment_edit) {

    private lateinit var wvComment: WriterView
    private var comment: Comment? = null

    /**
     * Built with true as the second argument, where the settings screens pass false.
     */
    private val editCommentListener = object : BrilaroCallListener(this, true) {
        override fun onStart() {
            super.onStart()
            wvComment.isEnabled = false
        }

        override fun onError(result: ApiResult) {
            super.onError(result)
            wvComment.isEnabled = true
        }

        override fun onSuccess(result: ApiResult) {
            super.onSuccess(result)
            wvComment.isEnabled = true
            // An answer without a comment leaves the screen open with the writer enabled and no
            // result set.
            val edited = result.getData(CommentData::class.java)?.comment ?: return
            setResult(Activity.RESULT_OK, Intent().putExtra("comment", edited))
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        comment = intent.getSerializableExtra("comment") as Comment?
        val comment = comment ?: return finish()
        wvComment = findViewById(R.id.wv_comment)
        wvComment.registerForActivityResult(this)
        wvComment.setReputationAvailable(false)
        findViewById<View>(R.id.btn_close).setOnClickListener { finish() }
        // Content is loaded only on a fresh start, so recreation does not overwrite the writer's
        // content with the original comment.
        if (savedInstanceState == null) {
            wvComment.setText(comment.commentDesc?.html)
            comment.commentDesc?.let { wvComment.setImages(it.convertToAttachedImages()) }
        }
        // the writer closes itself once attached (a post of its own, which locks it): open it after that
        wvComment.post {
            wvComment.isLockState = false
            wvComment.setState(true, false)
        }
        wvComment.setSendClickListener {
            val html = wvComment.html
            val images = wvComment.images
            // Sending nothing is ignored: empty html with no images makes no request, so a comment
            // cannot be edited down to nothing.
            if (TextUtils.isEmpty(html) && images.isEmpty()) return@setSendClickListener
            BrilaroServerApi.editComment(
                AppUtils.getUserId(),
                comment.id,
                html,
                images,
                wvComment.isPlainText,
                editCommentListener
            )
        }
        editCommentListener.register()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        wvComment.onActivityResult(requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        wvComment.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onDestroy() {
        // Unregisters before super.onDestroy, the reverse of the order the other screens use.
        editCommentListener.unregister()
        super.onDestroy()
    }

    companion object {
        @JvmStatic
        fun show(activity: Activity, requestCode: Int, comment: Comment) {
            activity.startActivityForResult(
                Intent(activity, CommentEditActivity::class.java).putExtra("comment", comment),
                requestCode
            )
        }
    }
}
