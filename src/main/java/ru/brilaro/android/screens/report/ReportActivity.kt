/*
 * Lets the user report a post, comment or user, pick a reason, optionally add a note, and then
 * offer to ignore that author's posts or comments. The launching intent supplies the report type
 * and ids. Reasons load from the API into a RecyclerView; tapping one marks it selected and
 * enables sending. Sending calls the create-report endpoint, and its callback swaps the form for
 * either an ignore offer or an error. The close button applies any ignore rules. A handful of
 * flags and the reason list are saved in the instance state bundle so that a recreated activity
 * can rebuild the same screen without another request.
 */
package ru.brilaro.android.screens.report

import jsonrpc.ApiResponse
import jsonrpc.ApiResponseCallback

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.briletec.server.data.ApiResult
import com.briletec.server.ApiRequest
import com.briletec.server.listeners.RequestListener
import com.briletec.utils.ViewUtils

import java.io.IOException

import ru.brilaro.android.R
import ru.brilaro.android.clickhouse.sendReportButtonTappedEvent
import ru.brilaro.android.clickhouse.sendReportSendEvent
import ru.brilaro.android.data.report.CreateReportJsonResponse
import ru.brilaro.android.data.report.RawReportReasonListJsonResponse
import ru.brilaro.android.model.report.PostIgnorePeriod
import ru.brilaro.android.model.report.ReasonItem
import ru.brilaro.android.model.report.ReportType
import ru.brilaro.android.model.report.toUI
import ru.brilaro.android.screens.ToolbarActivity
import ru.brilaro.android.screens.report.adapter.ReportReasonsAdapter
import ru.brilaro.android.server.BrilaroApi
import ru.brilaro.android.server.BrilaroServerApi
import ru.brilaro.android.utils.NoOpServerListener
import ru.brilaro.android.utils.AppUtils

/**
 * Holds all screen state in plain fields that the view callbacks mutate; every callback below runs
 * on the UI thread.
 */
class ReportActivity : ToolbarActivity(R.layout.activity_report) {


    private lateinit var closeButton: Button
    private lateinit var reportsReasonsRv: RecyclerView
    private lateinit var reasonNote: EditText
    private lateinit var sendButton: Button
    private lateinit var emptyNoteAlert: TextView
    private lateinit var reportGroup: Group
    private lateinit var ignoreGroup: Group
    private lateinit var ignoreCheckBox: CheckBox
    private lateinit var responseErrorContainer: TextView
    private lateinit var toolbar: Toolbar

    private lateinit var reportReasonsAdapter: ReportReasonsAdapter

    /**
     * Assigned only by a tap in the reason list or by the restore path in onCreate, which falls
     * back to ReasonItem.EMPTY when no restored item carries the selected flag.
     */
    private lateinit var selectedReason: ReasonItem

    /**
     * Source of truth for the adapter and the list written to the bundle; every change builds a
     * new list and resubmits it rather than editing items.
     */
    private var reportReasons = emptyList<ReasonItem>()
    private var isSendButtonEnabled = false
    private var isReportSent = false
    /**
     * Read only by ignore() when the close button is tapped, and not saved to the bundle.
     */
    private var isIgnore = false
    private var isEmptyNoteAlertShown = false
    /**
     * Stays empty on success, so onCreate's restore path uses emptiness to choose between the
     * ignore offer and the error text.
     */
    private var responseErrorMessage = ""
    private var note: String = ""

    companion object {

        /**
         * The parent comment id may be null; onCreate then reads it back as "-1".
         */
        fun start(context: Context, reportType: String, reportSubjectId: String, userId: String, parentCommentId: String?) {
            val intent = Intent(context, ReportActivity::class.java)
            intent.putExtra("REPORT_TYPE", reportType)
            intent.putExtra("USER_ID", userId)
            intent.putExtra("REPORT_SUBJECT_ID", reportSubjectId)
            intent.putExtra("COMMENT_PARENT_POST_ID", parentCommentId)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_report)
        closeButton = findViewById(R.id.gray_button)
        reportsReasonsRv = findViewById(R.id.report_recycler_view)
        reasonNote = findViewById(R.id.report_reason_note)
        sendButton = findViewById(R.id.report_send)
        emptyNoteAlert = findViewById(R.id.report_empty_note_alert)
        reportGroup = findViewById(R.id.report_reasons_group)
        ignoreGroup = findViewById(R.id.report_ignore_group)
        responseErrorContainer = findViewById(R.id.report_response_error_message)
        ignoreCheckBox = findViewById(R.id.report_ignore_checkbox)
        toolbar = findViewById(R.id.toolbar)

        // A missing extra becomes the string "-1", which later goes through toInt() for analytics
        // and ignore calls.
        val reportType = intent.getStringExtra("REPORT_TYPE") ?: "-1"
        val reportSubjectId = intent.getStringExtra("REPORT_SUBJECT_ID") ?: "-1"
        val parentCommentId = intent.getStringExtra("COMMENT_PARENT_POST_ID") ?: "-1"
        val userId = intent.getStringExtra("USER_ID") ?: "-1"

        // The adapter must exist before the restore branch calls submitList on it, and before the
        // API response arrives.
        initRecycler(this@ReportActivity)

        // Restoring rebuilds the screen from saved flags only; it neither reloads reasons nor logs
        // the tapped event again.
        if (savedInstanceState != null) {
            getSavedValuesFromBundle(savedInstanceState)
            reportReasonsAdapter.submitList(reportReasons)
            // The selected reason is recovered from the isSelectedItem flag that initRecycler
            // wrote into the list before it was saved.
            selectedReason = reportReasonsAdapter.currentList.find(ReasonItem::isSelectedItem)
                ?: ReasonItem.EMPTY

            if (isSendButtonEnabled) {
                enableSendButton(this@ReportActivity)
            }

            // After a send, the form stays hidden. An empty saved error means success and shows
            // the ignore offer; otherwise the saved error text replaces it.
            if (isReportSent) {
                reportGroup.isVisible = false
                closeButton.isVisible = true

                if (responseErrorMessage.isEmpty()) {
                    ignoreGroup.isVisible = true
                } else {
                    responseErrorContainer.isVisible = true
                    ignoreGroup.isVisible = false
                    responseErrorContainer.text = responseErrorMessage
                }
            }

            if (isEmptyNoteAlertShown) {
                emptyNoteAlert.isVisible = true
            }
        } else {
            // Fresh start: log that the report button was tapped, passing the subject id in two
            // argument slots, then fetch the reasons for this type.
            val subjectId = reportSubjectId.toInt()
            sendReportButtonTappedEvent(
                AppUtils.getUserId(),
                this@ReportActivity,
                userId.toInt(),
                subjectId,
                subjectId,
                parentCommentId.toInt(),
                getReportType(reportType)
            )
            getReportReasons(reportType)
        }

        // Keeps note in sync with the field, so the send click reads the latest text. Typing any
        // character hides the empty-note alert.
        reasonNote.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                note = text.toString()
                if (note.isNotEmpty()) {
                    emptyNoteAlert.isVisible = false
                }
            }
        })

        // Focusing the field also hides the alert, but isEmptyNoteAlertShown is left true, so a
        // later recreation shows it again.
        reasonNote.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus)
                emptyNoteAlert.isVisible = false
        }


        ignoreCheckBox.setOnCheckedChangeListener { _, isChecked -> isIgnore = isChecked }

        setTitle(reportType)
        setIgnoreText(reportType)

        // A reason that requires a note blocks sending while the note is empty and shows the alert
        // instead. Any other case sends the report and logs the analytics event with the English
        // reason key.
        sendButton.setOnClickListener {
            if (selectedReason.isNoteRequired && note.isEmpty()) {
                emptyNoteAlert.isVisible = true
                isEmptyNoteAlertShown = true
            } else {
                createReport(reportSubjectId, selectedReason, note)
                sendReportSendEvent(
                    AppUtils.getUserId(),
                    this@ReportActivity,
                    convertReportReasonToEng(selectedReason.name),
                    userId.toInt(),
                    reportSubjectId.toInt(),
                    reportSubjectId.toInt(),
                    parentCommentId.toInt(),
                    getReportType(reportType)
                )
                // isReportSent is set when the response or failure arrives, not when the request starts.
            }
            // Runs in both branches, so the keyboard closes even when the alert is shown.
            ViewUtils.hideKeyboard(this@ReportActivity)
            reasonNote.clearFocus()
        }

        // Ignore rules are issued before leaving, and only if the checkbox is checked; the
        // requests complete with no-op listeners after the activity is gone.
        closeButton.setOnClickListener {
            ignore(reportType, userId)
            onBackPressed()
        }

        toolbar.setNavigationOnClickListener {
            onBackPressed()
        }
    }

    /**
     * The keys here must match those read in getSavedValuesFromBundle; the note and the ignore
     * checkbox flag are not written.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("REPORT_SEND_BUTTON_IS_ENABLED", isSendButtonEnabled)
        putReasonItemList(outState, "REASON_ITEMS", reportReasons)
        outState.putBoolean("REPORT_IS_SENDED", isReportSent)
        outState.putBoolean("IS_EMPTY_NOTE_ALERT_SHOWN", isEmptyNoteAlertShown)
        outState.putString("REPORT_RESPONSE_ERROR_MESSAGE", responseErrorMessage)
    }

    /**
     * The list is copied because putParcelableArrayList accepts only an ArrayList.
     */
    private fun putReasonItemList(outState: Bundle, key: String, reasonItem: List<ReasonItem>) {
        val reasonItemArrayList = ArrayList<ReasonItem>(reasonItem)
        outState.putParcelableArrayList(key, reasonItemArrayList)
    }

    private fun getReasonItemList(savedInstanceState: Bundle, key: String): List<ReasonItem>? {
        return savedInstanceState.getParcelableArrayList(key)
    }

    /**
     * Reads back the values written by onSaveInstanceState under the same keys.
     */
    private fun getSavedValuesFromBundle(savedInstanceState: Bundle) {
        isSendButtonEnabled = savedInstanceState.getBoolean("REPORT_SEND_BUTTON_IS_ENABLED")
        reportReasons = getReasonItemList(savedInstanceState, "REASON_ITEMS")!!
        isReportSent = savedInstanceState.getBoolean("REPORT_IS_SENDED")
        isEmptyNoteAlertShown = savedInstanceState.getBoolean("IS_EMPTY_NOTE_ALERT_SHOWN")
        responseErrorMessage = savedInstanceState.getString("REPORT_RESPONSE_ERROR_MESSAGE").toString()
    }

    /**
     * The callback may arrive off the main thread, so all view work is posted with runOnUiThread.
     * A null result, data or reasons object leaves the current list unchanged.
     */
    private fun getReportReasons(reportType: String) {
        BrilaroApi.getReportReasons(
            reportType,
            object : ApiResponseCallback {
                override fun onResponse(result: ApiResponse?) {

                    runOnUiThread {
                        val response = result?.data as RawReportReasonListJsonResponse?
                        val reasons = response?.result
                        reasons?.let {
                            reportReasons = it.reasons.map {
                                it.toUI()
                            }
                            reportReasonsAdapter.submitList(reportReasons)
                        }
                    }
                }

                // A load failure shows the connection error but does not store it in
                // responseErrorMessage, so it is not saved for recreation.
                override fun onFailure(exception: IOException) {
                    runOnUiThread {
                        responseErrorContainer.isVisible = true
                        responseErrorContainer.text = getString(R.string.connection_error)
                    }
                }
            }
        )
    }

    /**
     * The reason id is sent as a string. The response counts as success when it has no error or
     * the error message is null or empty.
     */
    private fun createReport(entityId: String, reason: ReasonItem, note: String) {
        BrilaroApi.createReport(
            entityId, reason.id.toString(), note,
            object : ApiResponseCallback {
                override fun onResponse(result: ApiResponse?) {
                    runOnUiThread {
                        // Set before the outcome is rendered so that a recreation after this point
                        // restores the result view instead of the form.
                        isReportSent = true
                        val response = result?.data as CreateReportJsonResponse?
                        val error = response?.error
                        if (error == null || error.message.isNullOrEmpty()) {
                            reportGroup.isVisible = false
                            ignoreGroup.isVisible = true
                            closeButton.isVisible = true
                        } else {
                            reportGroup.isVisible = false
                            responseErrorContainer.isVisible = true
                            closeButton.isVisible = true
                            val response = result?.data as CreateReportJsonResponse?
                            responseErrorMessage =  response?.error?.message.toString()
                            responseErrorContainer.text = responseErrorMessage
                        }
                    }
                }

                // A transport failure is treated like a server error: the message is stored so
                // that onCreate can show it again after recreation.
                override fun onFailure(exception: IOException) {
                    runOnUiThread {
                        isReportSent = true
                        reportGroup.isVisible = false
                        responseErrorContainer.isVisible = true
                        closeButton.isVisible = true
                        responseErrorMessage = getString(R.string.connection_error)
                        responseErrorContainer.text = responseErrorMessage
                    }
                }
            }
        )
    }

    /**
     * Also called on restore, because the enabled state and tint are set in code, not kept by the
     * view.
     */
    private fun enableSendButton(context: Context) {
        sendButton.isEnabled = true
        sendButton.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.colorError))
    }

    /**
     * The click callback records the selected reason, enables sending and rebuilds the list with
     * exactly one item selected. For example, with ids 1, 2 and 3 and a tap on 2, only item 2 gets
     * isSelectedItem = true.
     */
    private fun initRecycler(context: Context) {
        reportReasonsAdapter = ReportReasonsAdapter { reason ->
            selectedReason = reason

            // A reason without a required note hides a visible alert; one that requires a note
            // leaves the alert as it is.
            if (!reason.isNoteRequired)
                emptyNoteAlert.isVisible = false

            enableSendButton(context)
            isSendButtonEnabled = true
            reportReasons = reportReasons.map {
                it.copy(isSelectedItem = it.id == reason.id)
            }
            reportReasonsAdapter.submitList(reportReasons)
        }

        reportsReasonsRv.layoutManager = LinearLayoutManager(this).apply { orientation = RecyclerView.VERTICAL }
        reportsReasonsRv.adapter = reportReasonsAdapter
    }

    /**
     * POST ignores posts and COMMENT ignores comments, both keyed by userId. USER does both. Any
     * other type, or an unchecked box, does nothing.
     */
    private fun ignore(reportType: String, userId: String?) {
        if (isIgnore) {
            when (reportType) {
                ReportType.POST.value -> ignorePosts(userId!!)
                ReportType.COMMENT.value -> ignoreComments(userId!!)
                ReportType.USER.value -> userId?.let {
                    ignorePosts(it)
                    ignoreComments(it)
                }
            }
        }
    }

    /**
     * Adds a story-ignore rule for the current user, with the given id as the only entry in the
     * first list, an empty second list, two empty strings and the week period.
     */
    private fun ignorePosts(postId: String) {
        BrilaroServerApi.addIgnoredStoryRule(
            AppUtils.getUserId(), arrayListOf(postId.toInt()), ArrayList<Int>(),
            "", "", PostIgnorePeriod.WEEK.value, PostIgnoreListener()
        )
    }

    /**
     * Adds an ignored-comment entry for the current user, with the given id converted to Int.
     */
    private fun ignoreComments(commentId: String) {
        BrilaroServerApi.addIgnoredComment(
            AppUtils.getUserId(), commentId.toInt(), CommentIgnoreListener()
        )
    }

    /**
     * An unknown report type leaves the checkbox label empty.
     */
    private fun setIgnoreText(reportType: String) {
        ignoreCheckBox.text =
            when (reportType) {
                ReportType.POST.value -> getString(R.string.report_ignore_posts)
                ReportType.COMMENT.value -> getString(R.string.report_ignore_comments)
                ReportType.USER.value -> getString(R.string.report_ignore_all)
                else -> ""
            }
    }

    /**
     * Same type-to-string mapping as setIgnoreText, here for the toolbar title.
     */
    private fun setTitle(reportType: String) {
        toolbar.title =
            when (reportType) {
                ReportType.POST.value -> getString(R.string.report_title_story)
                ReportType.COMMENT.value -> getString(R.string.report_title_comment)
                ReportType.USER.value -> getString(R.string.report_title_user)
                else -> ""
            }
    }

    // Maps the displayed reason name to the analytics key
    private fun convertReportReasonToEng(reason: String): String {
        // Matches only exact display strings; any other name yields an empty key unless the
        // substring check below applies.
        val engReason = when (reason) {
            "Реклама и ссылки"                           -> "spam"
            "Нарушение правил публикации NSFW"          -> "nsfw"
            "Неподтвержденная информация"                -> "unconfirmed"
            "Преследование и травля"                     -> "bullying"
            "Личные данные, подлежащие удалению"         -> "personal_data"
            "Призывы и одобрение насилия"                -> "violence_call"
            "Некорректные специальные теги"              -> "incorrect_tags"
            "Нарушение особого порядка"                  -> "violation_rules"
            "Запрещенный к публикации контент"           -> "prohibited"
            "Оформление профиля нарушает правила сайта"  -> "profile_design"
            "Другое"                                     -> "other"
            else                                         -> ""
        }
        // Checked after the exact match and takes priority over it, so any name containing this
        // phrase is reported as "abuse".
        if (reason.contains("грубое общение")) {
            return "abuse"
        }
        return engReason
    }

    /**
     * Anything other than the POST or COMMENT values, including the "-1" default, is treated as
     * USER.
     */
    private fun getReportType(reportType: String): ReportType {
        return when (reportType) {
            ReportType.POST.value    -> ReportType.POST
            ReportType.COMMENT.value -> ReportType.COMMENT
            else                     -> ReportType.USER
        }
    }

    /**
     * Forwards every RequestListener callback unchanged to a NoOpServerListener created with it.
     */
    class CommentIgnoreListener : RequestListener {
        private val listener: NoOpServerListener

        init {
            listener = NoOpServerListener()
        }

        override fun onDownloadProgress(apiRequest: ApiRequest, n: Float) {
            listener.onDownloadProgress(apiRequest, n)
        }

        override fun onError(apiRequest: ApiRequest, apiResult: ApiResult) {
            listener.onError(apiRequest, apiResult)
        }

        override fun onPrepare(apiRequest: ApiRequest, apiResult: ApiResult) {
            listener.onPrepare(apiRequest, apiResult)
        }

        override fun onStart(apiRequest: ApiRequest) {
            listener.onStart(apiRequest)
        }

        override fun onSuccess(apiRequest: ApiRequest, apiResult: ApiResult) {
            listener.onSuccess(apiRequest, apiResult)
        }

        override fun onUploadProgress(apiRequest: ApiRequest, n: Float) {
            listener.onUploadProgress(apiRequest, n)
        }
    }

    /**
     * Same pass-through to a NoOpServerListener as CommentIgnoreListener, used for the
     * story-ignore request.
     */
    class PostIgnoreListener : RequestListener {
        private val listener: NoOpServerListener

        init {
            listener = NoOpServerListener()
        }

        override fun onDownloadProgress(apiRequest: ApiRequest, n: Float) {
            listener.onDownloadProgress(apiRequest, n)
        }

        override fun onError(apiRequest: ApiRequest, apiResult: ApiResult) {
            listener.onError(apiRequest, apiResult)
        }

        override fun onPrepare(apiRequest: ApiRequest, apiResult: ApiResult) {
            listener.onPrepare(apiRequest, apiResult)
        }

        override fun onStart(apiRequest: ApiRequest) {
            listener.onStart(apiRequest)
        }

        override fun onSuccess(apiRequest: ApiRequest, apiResult: ApiResult) {
            listener.onSuccess(apiRequest, apiResult)
        }

        override fun onUploadProgress(apiRequest: ApiRequest, n: Float) {
            listener.onUploadProgress(apiRequest, n)
        }
    }
}
