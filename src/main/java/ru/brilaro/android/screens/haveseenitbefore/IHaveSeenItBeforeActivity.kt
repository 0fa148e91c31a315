/*
 * Lets the user send a reference link for a post they report as a duplicate. The post id comes in
 * the launching intent, the typed text is copied into a field, and the confirm button sends both
 * to the server. Any reply opens a closable info dialog that leaves the screen when closed.
 * Whether that dialog is shown is kept in the saved bundle, so a recreated activity shows it
 * again.
 */
package ru.brilaro.android.screens.haveseenitbefore

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.Button
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import com.briletec.utils.ViewUtils
import java.io.IOException
import jsonrpc.ApiResponse
import jsonrpc.ApiResponseCallback
import ru.brilaro.android.R
import ru.brilaro.android.dialogs.ClosableInfoDialog
import ru.brilaro.android.screens.ToolbarActivity
import ru.brilaro.android.server.BrilaroApi

class IHaveSeenItBeforeActivity : ToolbarActivity(R.layout.activity_i_have_seen_it_before) {

    companion object {
        const val REPORT_DUPLICATE_SUBJECT_ID = "REPORT_DUPLICATE_SUBJECT_ID"

        /**
         * This opens the screen with the post id that the confirm button needs later, stored under
         * REPORT_DUPLICATE_SUBJECT_ID.
         */
        fun start(context: Context, duplicatePostId: String) {
            val intent = Intent(context, IHaveSeenItBeforeActivity::class.java)
            intent.putExtra(REPORT_DUPLICATE_SUBJECT_ID, duplicatePostId)
            context.startActivity(intent)
        }
    }

    private lateinit var toolbar: Toolbar
    private lateinit var referenceText: EditText
    private lateinit var buttonConfirm: Button

    /**
     * Set once a server reply arrives and written to the saved state, so onCreate reopens the
     * dialog after recreation.
     */
    private var isDialogShown = false
    /**
     * Holds the latest text of the reference field and is updated on every edit by the watcher
     * below. It starts empty, so an untouched field is sent as an empty string.
     */
    private var referenceLink = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_i_have_seen_it_before)
        toolbar = findViewById(R.id.toolbar)
        referenceText = findViewById(R.id.reference_text)
        buttonConfirm = findViewById(R.id.post_confirm_button)

        savedInstanceState?.let {
            isDialogShown = it.getBoolean("isDialogShown")
        }

        // Restore the confirmation dialog after recreation
        if (isDialogShown) {
            ClosableInfoDialog.showClosableInfo(this@IHaveSeenItBeforeActivity) { onBackPressed() }
        }

        val duplicatePostId = intent.getStringExtra(REPORT_DUPLICATE_SUBJECT_ID)

        toolbar.setNavigationOnClickListener { onBackPressed() }
        referenceText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                referenceLink = s.toString()
            }

            override fun afterTextChanged(s: Editable) = Unit
        })
        // The id is read from the intent once in onCreate and captured here. The link is read at
        // click time, so it matches the text typed so far.
        buttonConfirm.setOnClickListener { createDuplicateReport(duplicatePostId!!, referenceLink) }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("isDialogShown", isDialogShown)
    }

    private fun createDuplicateReport(duplicatePostId: String, reportLink: String?) {
        BrilaroApi.createDuplicatesReport(object : ApiResponseCallback {
            // A network failure only shows a toast. The flag stays false and the user can press
            // confirm again.
            override fun onFailure(e: IOException?) {
                runOnUiThread {
                    Toast.makeText(
                        this@IHaveSeenItBeforeActivity,
                        R.string.message_error_connection,
                        Toast.LENGTH_LONG
                    ).show()
                }
            }

            // Any reply counts as success, whatever it contains. The keyboard is hidden, the
            // dialog opens and the flag is set. Both callbacks switch to the UI thread before
            // touching views.
            override fun onResponse(response: ApiResponse?) {
                runOnUiThread {
                    ViewUtils.hideKeyboard(this@IHaveSeenItBeforeActivity)
                    ClosableInfoDialog.showClosableInfo(this@IHaveSeenItBeforeActivity) { onBackPressed() }
                    isDialogShown = true
                }
            }

        }, duplicatePostId, reportLink)
    }
}
