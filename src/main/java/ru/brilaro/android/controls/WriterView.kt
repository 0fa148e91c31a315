/*
 * A comment composer view meant to sit in a CoordinatorLayout. It holds a text field with rich
 * spans, a reply-target banner, a strip of attached images, send and attach buttons, and hint
 * panels for mentions and offensive text. setState shows and hides it in one of two ways: by
 * sliding its own bottom margin with a ValueAnimator, or, once a floating action button is set, by
 * a reveal animation from that button; isLockState can freeze either path. Images come from the
 * camera (through a crop contract), the gallery (EasyImage) or the editor's image handler; each is
 * added to photosAdapter as a placeholder and uploaded, and whether any are present sets the
 * extended height. State is saved and restored through SavedState, and JumpBehavior hides or shows
 * the view as the page scrolls.
 */
package ru.brilaro.android.controls

import app.analytics.ActionType
import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.READ_MEDIA_IMAGES
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Parcel
import android.os.Parcelable
import android.text.Editable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.StrikethroughSpan
import android.util.AttributeSet
import android.util.Patterns
import android.view.MotionEvent
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.PopupMenu
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.canhub.cropper.CropImageContract
import com.canhub.cropper.CropImageContractOptions
import com.canhub.cropper.CropImageOptions
import com.canhub.cropper.CropImageView
import com.canhub.cropper.CropImage
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.snackbar.Snackbar
import com.briletec.controls.TypefaceSpanEx
import com.briletec.server.DiskCache
import com.briletec.utils.FragmentPermissionRequester
import com.briletec.utils.PermissionRequester
import com.briletec.utils.SpanClickMovementMethod
import com.briletec.utils.ViewUtils
import pl.aprilapps.easyphotopicker.EasyImage
import ui.reveal.RevealAnimator
import ru.brilaro.android.R
import ru.brilaro.android.adapters.AttachedPhotosAdapter
import ru.brilaro.android.behaviors.JumpHeightProvider
import ru.brilaro.android.behaviors.JumpViewBehavior
import ru.brilaro.android.clickhouse.sendPermissionApproveEvent
import ru.brilaro.android.clickhouse.sendPermissionDenyEvent
import ru.brilaro.android.clickhouse.sendPermissionRequestEvent
import ru.brilaro.android.data.video.model.VideoInfo
import ru.brilaro.android.databinding.ViewWriterBinding
import ru.brilaro.android.html.HtmlRenderer
import ru.brilaro.android.html.HtmlRenderer.HtmlMode
import ru.brilaro.android.model.AttachedImage
import ru.brilaro.android.model.comment.Comment
import ru.brilaro.android.model.comment.CommentDraft
import ru.brilaro.android.model.comment.CommentDraftImage
import ru.brilaro.android.model.managers.ScreensAnalytics
import ru.brilaro.android.model.managers.Settings
import ru.brilaro.android.model.post.Post
import ru.brilaro.android.model.upload.UploadType
import ru.brilaro.android.model.user.CompanyUser
import ru.brilaro.android.screens.ToolbarActivity
import ru.brilaro.android.server.BrilaroApi
import ru.brilaro.android.server.BrilaroServerApi
import ru.brilaro.android.utils.AppUtils
import ru.brilaro.android.utils.MediaUtils
import ru.brilaro.android.utils.SpanTextHelper
import app.ui.spans.QuoteSpan
import app.ui.spans.TextSpan
import java.io.File
import java.util.ArrayList
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.math.abs

/**
 * Acts as its own update listener for the margin slide animator. It gives a jump height to
 * JumpHeightProvider users and supplies JumpBehavior as its CoordinatorLayout behavior. The
 * context must be a ToolbarActivity, because init casts it to one.
 */
class WriterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), ValueAnimator.AnimatorUpdateListener, JumpHeightProvider,
    CoordinatorLayout.AttachedBehavior {

    /**
     * Inflated through the view-binding delegate on first access. init reads it first, so every
     * later access sees the same layout.
     */
    val binding: ViewWriterBinding by viewBinding(ViewWriterBinding::class.java, CreateMethod.INFLATE, false)

    /**
     * When non-null the view is in fab mode (isFabMode): setState then uses the reveal animation
     * from this button instead of the margin slide.
     */
    var fab: FloatingActionButton? = null
        private set
    /**
     * Created in setFab together with the fab. It stays null, and reveal calls are skipped, when
     * no fab is set.
     */
    private var reveal: RevealAnimator? = null
    private var animStateListener: AnimStateListener? = null
    /**
     * The pending permission request, kept from attachImage until onRequestPermissionsResult shows
     * its pending dialogs and drops it.
     */
    private var permissions: PermissionRequester? = null
    private var writePostListener: View.OnClickListener? = null
    private var sendListener: View.OnClickListener? = null
    private var post: Post? = null
    private var fragment: Fragment? = null

    /**
     * Runs progress from 0 to 1. onAnimationUpdate maps that progress onto the bottom margin
     * between startY and endY.
     */
    private val animator = ValueAnimator.ofFloat(0f, 1f)
    private var startY = 0f
    private var endY = 0f
    /**
     * extended is true while the photo strip has items; didExtend holds the value used by the last
     * setState. Comparing the two lets an animated setState with an unchanged show flag still run
     * when the strip appears or disappears.
     */
    private var extended = false
    private var didExtend = false
    var isShow = false
        private set
    /**
     * While true, setState returns at once. Callers that must force a state clear it, call
     * setState and put the old value back.
     */
    var isLockState = false
    /**
     * Start and end margins of the reply banner (flUser) for userAnimator. setTargetState captures
     * them from the banner's current layout.
     */
    private var startBottomMargin = 0
    private var endBottomMargin = 0
    private var startLeftMargin = 0
    private var endLeftMargin = 0
    /**
     * True while the reply-target banner is shown. It also adds the banner's height to
     * headerHeight.
     */
    private var userVisible = false
    private var isReputationAvailable = true
    private val mentionHandler: Handler
    /**
     * Stays -1 until setFab supplies the post id. It is passed to the permission analytics events.
     */
    private var postId = -1
    /**
     * prevInput and currentInput are compared by textDelta to decide whether the text changed
     * enough for a new offensive-text check; checkOffends updates only currentInput.
     */
    var prevInput = ""
    var currentInput = ""
    /**
     * Time of the last offensive-text request in epoch milliseconds, used to allow at most one
     * request per 10 seconds.
     */
    private var lastOffendsChecktime: Long = 0L
    /**
     * File the camera capture intent writes into. onActivityResult reads it when the camera result
     * arrives; it is reset to null if building the intent fails.
     */
    private var tempPhotoFile: File? = null
    /**
     * Stays null until registration with an ActivityResultCaller succeeds. While null, camera
     * photos are never sent to cropping.
     */
    private var cropImage: ActivityResultLauncher<CropImageContractOptions>? = null
    private var easyImage: EasyImage
    var draftChangeListener: DraftChangeListener? = null
    /**
     * Refuses to send while any attached item has a null name, showing a toast. Otherwise it logs
     * the CommentSuccess action and hands the click to sendListener. The IME Done action reuses
     * this same listener.
     */
    private val sendClickListener = View.OnClickListener { view ->
        for (i in 0 until photosAdapter.itemCount) {
            val item: AttachedImage? = photosAdapter.getItem(i)
            if (item != null && item.name == null) {
                ViewUtils.showToast(context as Activity, R.string.attach_error_description)
                return@OnClickListener
            }
        }
        ScreensAnalytics.sendBaseAction("CommentSuccess")
        if (sendListener != null) sendListener?.onClick(view)
    }
    /**
     * Runs from 0 to 2 so the banner moves on one axis per half. Progress 0 to 1 is the first
     * phase and 1 to 2 the second; t is the fraction within the current phase.
     */
    private val userAnimator = ValueAnimator.ofFloat(0f, 2f)
    private val userAnimUpdateListener = ValueAnimator.AnimatorUpdateListener { animation ->
        val progress = animation.animatedValue as Float
        val t = if (progress >= 1) progress - 1 else progress
        val lp = binding.flUser.layoutParams as MarginLayoutParams

        // First phase when showing, second when hiding: the left margin is pinned and the bottom
        // margin slides. So a shown banner rises first, then slides sideways into place.
        if (userVisible && progress < 1 || !userVisible && progress >= 1) {
            lp.leftMargin =
                (if (!userVisible) endLeftMargin else startLeftMargin).toFloat().toInt()
            lp.bottomMargin = (startBottomMargin * (1f - t) + endBottomMargin * t).toInt()
        }

        // The opposite phases: the bottom margin is pinned and the left margin slides. When hiding
        // with width 300, at progress 0.5 t is 0.5, so leftMargin is 0·0.5 + (-300)·0.5 = -150
        // while the bottom stays put.
        if (userVisible && progress >= 1 || !userVisible && progress < 1) {
            lp.bottomMargin =
                (if (userVisible) endBottomMargin else startBottomMargin).toFloat().toInt()
            lp.leftMargin = (startLeftMargin * (1f - t) + endLeftMargin * t).toInt()
        }

        binding.flUser.requestLayout()
    }
    /**
     * Each of these helpers gets this view so its callbacks can update the writer.
     */
    private val closeTargetClickListener = OnClickListener { clearTarget() }
    private val textWatcher = TextChangeWatcher(this)
    private val loadGifListener = LoadGifListener(this, context)
    private val mentionsListener = MentionsListener(this, context)
    private val offendsListener = OffendsListener(this, context)
    private val actionsListener = PhotoActionListener(this)
    private val uploadBrilaroCallListener = UploadBrilaroCallListener(this, context)
    /**
     * Handles the crop result. A cancelled crop does nothing. A result with a URI path is
     * size-checked and then uploaded, and an oversized file just returns. Any other outcome,
     * including a null result, shows an attach error toast.
     */
    private val activityResultCallback = ActivityResultCallback<CropImageView.CropResult> { result ->
        if (result != null && !result.isSuccessful && result == CropImage.CancelledResult) return@ActivityResultCallback
        val imageUri = result?.uriContent
        if (imageUri != null && !TextUtils.isEmpty(imageUri.path)) {
            if (!MediaUtils.isFileSizeAllowed(context as Activity, result.uriContent, false)) return@ActivityResultCallback
            uploadImage(imageUri.path)
            return@ActivityResultCallback
        }
        ViewUtils.showToast(context as Activity, R.string.error_attach_image)
    }

    lateinit var photosAdapter: AttachedPhotosAdapter
    lateinit var layoutManager: LinearLayoutManager
    lateinit var touchHelper: ItemTouchHelper
    /**
     * Starts a camera capture with REQ_PICK_IMAGE_FROM_CAMERA. It goes through the fragment when
     * one is set, so the result reaches that fragment. Any exception while building or starting
     * the intent clears tempPhotoFile and shows an error toast.
     */
    private fun addPhoto() {
        try {
            val pair: android.util.Pair<Intent, File> = MediaUtils.createCaptureIntent(context)
            tempPhotoFile = pair.second
            if (fragment != null)
                fragment!!.startActivityForResult(pair.first, REQ_PICK_IMAGE_FROM_CAMERA)
            else
                (context as Activity).startActivityForResult(
                    pair.first,
                    REQ_PICK_IMAGE_FROM_CAMERA
                )
        } catch (e: Exception) {
            tempPhotoFile = null
            ViewUtils.showToast(context as Activity, R.string.error_attach_image)
        }
    }

    /**
     * Opens the EasyImage gallery picker through the fragment when set, else the activity. Picked
     * files come back through easyImage.handleActivityResult in onActivityResult.
     */
    private fun addImage() {
        if (fragment != null) easyImage.openGallery(fragment)
        else easyImage.openGallery(context as Activity)
    }

    val btnWritePost: View
        get() = binding.btnPostAnswer

    /**
     * Builds draft images only from items that have both a name and a url; items missing either
     * are left out. The type is always "image", even for GIFs.
     */
    val draftImages: List<CommentDraftImage>
        get() {
            val result: MutableList<CommentDraftImage> = ArrayList()
            for (i in 0 until photosAdapter.itemCount) {
                val name = photosAdapter.getItem(i)?.name
                val url = photosAdapter.getItem(i)?.url
                val path = photosAdapter.getItem(i)?.path
                if (name != null && url != null) {
                    result.add(CommentDraftImage(url, name, "image", path))
                }
            }
            return result
        }
    /**
     * Works on a copy of the field text so removing null characters does not change what the user
     * sees. Returns raw text when isPlainText holds, otherwise HTML.
     */
    val html: String
        get() {
            val input = Editable.Factory().newEditable(binding.etText.text)
            StyleEditText.removeAllNullCharacters(input)
            return if (isPlainText) input.toString() else HtmlRenderer.toHtml(input)
        }

    /**
     * Does nothing once reputation hints are turned off. Content longer than 6 characters
     * schedules one more mention check 10 seconds later, and earlier posts are left in the queue.
     * Shorter content cancels every pending check and hides the reputation panel: "abcdefg" (7)
     * schedules, "abcdef" (6) cancels.
     */
    fun checkMentions(content: String) {
        if (!isReputationAvailable) return

        if (content.length > 6) mentionHandler.postDelayed(
            {
                BrilaroApi.checkMentionsFeedback(
                    content,
                    mentionsListener
                )
            },
            TimeUnit.SECONDS.toMillis(10)
        )
        else {
            mentionHandler.removeCallbacksAndMessages(null)
            binding.reputationContainer.visibility = GONE
        }
    }

    /**
     * Records the input, then returns early for a signed-out user (id 0 or less) or when textDelta
     * finds the change too small. Otherwise it hides the offends panel and asks the server at most
     * once per 10 seconds; calls inside that window only hide the panel.
     */
    fun checkOffends(s: String) {
        currentInput = s
        if (AppUtils.getUserId() <= 0 ||
            !textDelta()
        ) return
        binding.offendsContainer.visibility = GONE
        if (System.currentTimeMillis() - lastOffendsChecktime >= TimeUnit.SECONDS.toMillis(10)) {
            lastOffendsChecktime = System.currentTimeMillis()
            BrilaroApi.checkOffensiveComment(s, offendsListener)
        }
    }

    /**
     * Builds the offends notice: plain info text, then a "more" link styled in the accent color
     * that opens the rules. 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text typed next to the span
     * does not take it on.
     */
    fun buildOffendsText(): CharSequence {
        val context = context
        val builder = SpannableStringBuilder()
        TypefaceSpanEx.appendText(
            context, builder, R.font.roboto_regular, 14,
            AppUtils.resolveAttrResourceId(context, R.attr.textColorPrimary),
            context.getString(R.string.offends_info)
        )
        builder.append(" ")
        val span = SpannableString(context.getString(R.string.offends_more))
        span.setSpan(RulesLinkClickListener(context, this), 0, span.length, 33)
        span.setSpan(TypefaceSpanEx(context, R.font.roboto_regular, 14, R.color.colorAccent),
            0, span.length, 33)
        builder.append(span)
        builder.append(" ")
        return builder
    }

    // Collects the http(s) links of the text and requests info for each of them
    fun parseLink(text: String) {
        val links = ArrayList<String>()
        val words = text.split(Regex("\\s+")).dropLastWhile { it.isEmpty() }.toTypedArray()
        val pattern = Patterns.WEB_URL
        for (word in words) {
            if (pattern.matcher(word).find()) {
                if (!word.lowercase(Locale.getDefault()).startsWith("http://") &&
                    !word.lowercase(Locale.getDefault()).startsWith("https://")
                ) continue
                links.add(word)
            }
        }
        if (links.isEmpty()) return
        for (link in links) {
            BrilaroApi.getVideoInfo(link, VideoInfoCallback(this))
        }
    }

    /**
     * The control bar height, plus the banner when shown, plus a 3dp margin. This is the full
     * height the view slides over.
     */
    private val allHeight: Int
        get() = headerHeight + ViewUtils.dpToPx(context, 3f)

    /**
     * Returns the fab's behavior only when the fab sits in a CoordinatorLayout and uses
     * FloatingButtonScrollingViewBehavior; otherwise null.
     */
    val fabBehavior: FloatingButtonScrollingViewBehavior?
        get() {
            if (fab == null) return null
            val lp = fab!!.layoutParams
            return if (lp is CoordinatorLayout.LayoutParams && lp.behavior is FloatingButtonScrollingViewBehavior) {
                lp.behavior as FloatingButtonScrollingViewBehavior?
            } else null
        }
    /**
     * Uses the measured height of llControl, so it is 0 before the first layout. The banner adds
     * comment_target_height while userVisible.
     */
    private val headerHeight: Int
        get() {
            var h: Int = binding.llControl.height
            if (userVisible) h += context.resources.getDimensionPixelSize(R.dimen.comment_target_height)
            return h
        }
    /**
     * Height the view should expose when shown. With extended, endY in setStateInternal is 0;
     * without it, endY is -3dp, for example -6 px at density 2.
     */
    private val stateSize: Int
        get() = if (extended) allHeight else headerHeight

    /**
     * Array length always equals the adapter's item count. Items without a name, or null items,
     * leave null in their slot.
     */
    val images: Array<String?>
        get() {
            val images: Array<String?> = arrayOfNulls(photosAdapter.itemCount)
            for (i in 0 until photosAdapter.itemCount) {
                val image: AttachedImage? = photosAdapter.getItem(i)
                images[i] = image?.name
            }
            return images
        }

    /**
     * One dp more than visibleHeight, so views that jump over the writer clear it with a small
     * gap.
     */
    override fun getJumpHeight(): Int {
        return visibleHeight + ViewUtils.dpToPx(context, 1f)
    }

    /**
     * Shrinks as the view slides down. When fully hidden the margin is -allHeight, so this returns
     * 0. The layout params must be MarginLayoutParams.
     */
    val visibleHeight: Int
        get() = allHeight + (layoutParams as MarginLayoutParams).bottomMargin
    val isFabMode: Boolean get() = fab != null
    /**
     * True only if the text has no strikethrough, quote or TextSpan spans and no FontSpan that is
     * bold2 or emphasis. Any one of these makes html render HTML.
     */
    val isPlainText: Boolean
        get() = (binding.etText.text.getSpans(0, binding.etText.text.length, StrikethroughSpan::class.java).isEmpty()
                && binding.etText.text.getSpans(0, binding.etText.text.length, QuoteSpan::class.java).isEmpty()
                && binding.etText.text.getSpans(0, binding.etText.text.length, FontSpan::class.java).let {
                    var result = true
                    it.forEach { span ->
                        if (span.isBold2() || span.isEmphasis) result = false
                    }
                    return@let result
        } && binding.etText.text.getSpans(0, binding.etText.text.length, TextSpan::class.java).isEmpty())

    interface ProfileClickListener {
        fun onProfileClick(user: CompanyUser?)
    }

    var profileClickListener: ProfileClickListener? = null
    /**
     * The Activity Result API throws IllegalStateException when registration comes after the
     * caller has started. That exception is ignored, so cropImage stays null and camera photos are
     * not cropped.
     */
    fun registerForActivityResult(activityResultCaller: ActivityResultCaller) {
        try {
            cropImage = activityResultCaller.registerForActivityResult(
                CropImageContract(),
                activityResultCallback
            )
        } catch (_:IllegalStateException) {

        }
    }

    /**
     * The host must forward results here. Every result first goes to EasyImage, which handles
     * gallery picks through GifPickerCallback. Then a successful camera result is read from
     * tempPhotoFile.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        easyImage.handleActivityResult(requestCode, resultCode, data, context as Activity, GifPickerCallback(this))

        if (requestCode == REQ_PICK_IMAGE_FROM_CAMERA) {
            if (resultCode != Activity.RESULT_OK) return
            tempPhotoFile?.let {
                val imageUri = Uri.fromFile(it)

                // Animated GIFs skip cropping, because cropping would flatten them. They are
                // loaded in the background only if their size is allowed and are otherwise dropped
                // quietly.
                if (MediaUtils.isAnimatedGif(context, imageUri)) {
                    if (MediaUtils.isFileSizeAllowed(context as Activity, imageUri, true)) MediaUtils.loadGifAsync(
                        context,
                        imageUri,
                        loadGifListener
                    )
                    return
                }
                // The crop writes into a DiskCache URI using the source's compression format. The
                // camera and gallery options are turned off, so the crop screen only edits this
                // one photo.
                val compressFormat = MediaUtils.getCompressFormat(context, imageUri)
                val cacheUri = DiskCache.getInstance().getImageUri(compressFormat)
                val options = CropImageOptions().apply {
                    guidelines = CropImageView.Guidelines.ON
                    cropMenuCropButtonTitle = context.getString(R.string.writer_crop_title)
                    allowFlipping = false
                    customOutputUri = cacheUri
                    imageSourceIncludeCamera = false
                    imageSourceIncludeGallery = false
                    outputCompressFormat = compressFormat
                    initialCropWindowPaddingRatio = 0f
                }
                val contractOptions = CropImageContractOptions(imageUri, options)
                cropImage?.launch(contractOptions)
            }
        }
    }

    /**
     * Besides the three controls, it fades the vDisabled overlay over 200 ms toward alpha 1 when
     * disabled or 0 when enabled, starting from its current alpha. The overlay is clickable only
     * while disabled, so it catches taps meant for the view below.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)

        binding.btnAttach.isEnabled = enabled
        binding.etText.isEnabled = enabled
        binding.btnSend.isEnabled = enabled

        binding.vDisabled.isClickable = !enabled
        ObjectAnimator.ofFloat(
            binding.vDisabled,
            "alpha",
            binding.vDisabled.alpha,
            if (enabled) 0f else 1f
        ).setDuration(200).start()
    }

    /**
     * Interpolates the bottom margin linearly. For example, startY 0, endY -106 and progress 0.5
     * give -53. When a hide reaches progress 1, the control bar is made invisible.
     */
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val progress = animation.animatedValue as Float
        val lp = layoutParams as MarginLayoutParams
        lp.bottomMargin = (startY * (1f - progress) + endY * progress).toInt()
        requestLayout()

        if (!isShow && progress == 1f) {
            binding.llControl.visibility = INVISIBLE
        }
    }

    /**
     * Covers hosts whose context is not an ActivityResultCaller: it registers through the fragment
     * that contains this view. findFragment throws IllegalStateException when there is none, and
     * the view then stays without cropping.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (cropImage == null) {
            try {
                val fragment = FragmentManager.findFragment<Fragment>(this)
                registerForActivityResult(fragment)
            } catch (_: IllegalStateException) {

            }
        }
    }

    /**
     * Clears the images of the shared DiskCache singleton, which include the crop output files
     * written by this view.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        val diskCache = DiskCache.getInstance()
        diskCache.clearImages()
    }

    /**
     * The host must forward permission results here. Any pending requester shows its queued
     * dialogs and is dropped first. Then, for the two attach request codes, the media permission
     * that fits the SDK level decides between logging approval and resuming the attach action, or
     * logging denial.
     */
    fun onRequestPermissionsResult(
        requestCode: Int,
        permissionStr: Array<String>,
        grantResults: IntArray
    ) {
        if (permissions != null) {
            permissions!!.showPendingDialogs()
            permissions = null
        }

        if (requestCode == REQ_PICK_IMAGE || requestCode == REQ_PICK_IMAGE_FROM_CAMERA) {
            if (PermissionRequester.isPermissionGranted(
                    permissionStr,
                    grantResults,
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) READ_MEDIA_IMAGES
                    else READ_EXTERNAL_STORAGE
                )
            ) {
                sendPermissionApproveEvent(
                    AppUtils.getUserId(),
                    context,
                    postId,
                    requestCode == REQ_PICK_IMAGE
                )
                if (requestCode == REQ_PICK_IMAGE) addImage()
                else addPhoto()
            } else {
                sendPermissionDenyEvent(
                    AppUtils.getUserId(),
                    context,
                    postId,
                    requestCode == REQ_PICK_IMAGE
                )
            }
        }
    }

    /**
     * Clears the text at once but defers everything else with post, so layout sizes exist when the
     * target banner and margins are applied. The target is set before setState so the height
     * includes the banner. The lock is cleared so the saved shown state is applied without
     * animation, and the saved lock is restored last.
     */
    override fun onRestoreInstanceState(state: Parcelable) {
        val _state = state as SavedState
        super.onRestoreInstanceState(_state.superState)

        extended = _state.isExtended
        val target = _state.comment2
        post = _state.post
        binding.etText.setText("")
        isEnabled = _state.isEnabled2

        post {
            if (target != null) setTarget(target)
            isLockState = false
            setState(_state.isShown, false)
            SpanTextHelper.applySpans(
                binding.etText,
                HtmlRenderer.render(
                    context,
                    _state.text, false,
                    R.dimen.cartoon_title_size,
                    AppUtils.resolveAttrResourceId(context, R.themeattr.commentLinkColor),
                    HtmlMode.COMMENT,
                    null
                ) as Editable
            )
            val photos = _state.photos
            photos?.let { photosAdapter.addAll(it) }
            updatePhotosState()
            isLockState = _state.isLockState2
        }
    }

    /**
     * Saves the text as HTML and only the adapter's non-error items. The reply target comes from
     * comment, which setTargetState sets to null when the banner closes.
     */
    override fun onSaveInstanceState(): Parcelable {
        val superState = super.onSaveInstanceState()

        val state = SavedState(superState)
        state.isShown = isShow
        state.isExtended = extended
        state.isLockState2 = isLockState
        state.comment2 = comment
        state.post = post
        state.text = HtmlRenderer.toHtml(binding.etText.text)
        state.photos = photosAdapter.notErrorItems as ArrayList<AttachedImage>
        state.isEnabled2 = isEnabled
        return state
    }


    /**
     * Returns a new JumpBehavior instance on every call.
     */
    override fun getBehavior(): JumpBehavior = JumpBehavior()


    fun setAnimStateListener(animStateListener: AnimStateListener?) {
    }

    /**
     * Switches the view into fab mode and stores the post id. A fab tap logs the tap, then shows
     * the auth dialog while the profile is being restored. With no user it starts an auth flow for
     * the target comment, or for the post when no comment is set. Otherwise it only sends the
     * local ACTION_CREATE_COMMENT_CLICK broadcast and leaves it to a receiver to open the writer.
     */
    fun setFab(fab: FloatingActionButton, postId: Int) {
        this.fab = fab
        this.postId = postId

        this.fab?.setOnClickListener {
            ScreensAnalytics.sendBaseAction("CommentIconTap")
            val brilaroContext = context

            if (AppUtils.isProfileRestoring() && brilaroContext is FragmentActivity) ViewUtils.showAuthDialog(
                brilaroContext
            )
            else {
                if (Settings.getInstance().user == null) {
                    if (comment == null) AppUtils.startAuthFlowForPost(
                        context,
                        post,
                        ActionType.COMMENT
                    )
                    else AppUtils.startAuthFlowForComment(
                        context,
                        comment,
                        ActionType.COMMENT
                    )
                } else {
                    LocalBroadcastManager.getInstance(context).sendBroadcast(
                        Intent(
                            ACTION_CREATE_COMMENT_CLICK
                        )
                    )
                }
            }
        }
        reveal = RevealAnimator(fab, this)
    }

    fun setFragment(fragment: Fragment?) {
        this.fragment = fragment
    }

    interface StateListener {
        fun onShown()
        fun onHidden()
        fun onAnimationEnd()
    }

    private var closeTargetRunnable: Runnable? = null

    fun setCloseTargetRunnable(closeTargetRunnable: Runnable?) {
        this.closeTargetRunnable = closeTargetRunnable
    }

    /**
     * Sets the draft text, then rebuilds the photo strip from the draft images. Each image's name
     * serves as both of the first two constructor arguments, and a .gif suffix marks it animated.
     */
    fun setCommentDraft(draft: CommentDraft) {
        setText(draft.desc)
        if (draft.images.isEmpty()) return
        val list: MutableList<AttachedImage> = ArrayList()
        for (draftImage in draft.images) {
            val (url, name) = draftImage
            if (url.isEmpty() || name.isEmpty()) return
            val attachedImage =
                AttachedImage(name, name, url, name.endsWith(".gif"))
            list.add(attachedImage)
        }
        setImages(list as ArrayList<AttachedImage>)
    }

    /**
     * Replaces all items and updates the extended state, which re-animates the height if the view
     * is shown.
     */
    fun setImages(images: ArrayList<AttachedImage>) {
        photosAdapter.clear()
        photosAdapter.addAll(images)
        updatePhotosState()
    }

    var comment: Comment? = null
        private set

    fun setOnProfileClickListener(listener: ProfileClickListener?) {
        profileClickListener = listener
    }

    fun setPost(post: Post?) {
        this.post = post
    }

    fun setReputationAvailable(reputationAvailable: Boolean) {
        isReputationAvailable = reputationAvailable
    }

    fun setSendClickListener(sendListener: View.OnClickListener?) {
        this.sendListener = sendListener
    }

    fun setWritePostListener(writePostListener: View.OnClickListener?) {
        this.writePostListener = writePostListener
    }

    /**
     * A locked view ignores every call. An animated call with the same show flag and extended
     * value as last time is skipped; a non-animated call always runs again. llControl is made
     * visible before a show so the slide is seen; on hide it becomes invisible at the end of the
     * slide.
     */
    fun setState(show: Boolean, animate: Boolean) {
        if (isLockState) return
        if (animate && (isShow == show && didExtend == extended)) return
        isShow = show
        didExtend = extended
        if (show) binding.llControl.visibility = VISIBLE

        if (isFabMode) setStateByReveal(show, animate)
        else setStateInternal(show, animate)
    }

    /**
     * Stores the reply target and fills the banner with a small hint plus the user's name in link
     * color. A separate ignored notice is built when the author ignores the user; gender 2 picks
     * the alternate wording. setState runs before setTargetState because setTargetState locks the
     * state.
     */
    fun setTarget(comment: Comment) {
        this.comment = comment

        val builder = SpannableStringBuilder()
        TypefaceSpanEx.appendText(
            context,
            builder,
            R.font.roboto_regular,
            9,
            AppUtils.resolveAttrResourceId(context, R.attr.textColorSecondary),
            context.getString(R.string.detail_commentator_hint) + ' '
        )
        TypefaceSpanEx.appendText(
            context,
            builder,
            R.font.roboto_regular,
            12,
            AppUtils.resolveAttrResourceId(context, R.attr.textColorLink),
            comment.userName
        )
        binding.itemEditableTag.tvName.text = builder

        if (comment.isUserIgnoredByAuthorComment) {
            val builder = SpannableStringBuilder()
            TypefaceSpanEx.appendText(
                context,
                builder,
                R.font.roboto_light,
                14,
                AppUtils.resolveAttrResourceId(context, R.attr.textColorPrimary),
                comment.userName
            )
            builder.append(" ")
                .append(if (comment.userGender == 2) context.getString(R.string.ignored_by_user_and1) else context.getString(
                    R.string.ignored_by_user_and
                ))
                .append(" ")
                .append(context.getString(R.string.ignored_by_user))
            binding.tvUserIgnored.text = builder
        } else binding.tvUserIgnored.text = null

        setState(true, true)
        setTargetState(true)
    }

    /**
     * Renders the HTML in COMMENT mode with the comment link color and applies the resulting spans
     * to the text field. null text goes through the renderer unchanged.
     */
    fun setText(text: String?) {
        SpanTextHelper.applySpans(
            binding.etText,
            HtmlRenderer.render(
                context,
                text, false,
                R.dimen.cartoon_title_size,
                AppUtils.resolveAttrResourceId(context, R.themeattr.commentLinkColor),
                HtmlMode.COMMENT,
                null
            )
        )
    }

    /**
     * The fab is shown and disabled while the reveal runs; stateListener re-enables it once
     * hidden. Hiding also closes both hint panels, cancels pending mention checks and hides the
     * keyboard. The reveal uses a 50dp offset when showing and 0 when hiding.
     */
    private fun setStateByReveal(show: Boolean, animate: Boolean) {
        fab?.show()
        fab?.isEnabled = false

        if (!show) {
            binding.offendsContainer.visibility = GONE
            binding.reputationContainer.visibility = GONE
            mentionHandler.removeCallbacksAndMessages(null)
            ViewUtils.hideKeyboard(context as Activity)
        }
        reveal?.animate(show, animate, if (show) ViewUtils.dpToPx(context, 50f) else 0, null, stateListener)
    }

    /**
     * Shown target margin is stateSize - allHeight, hidden is -allHeight. For example, llControl
     * at 100 px with density 2 and no banner gives allHeight 106: shown not extended is -6, hidden
     * is -106. Without animation, the margin and the hidden bar's visibility are set at once.
     */
    fun setStateInternal(show: Boolean, animate: Boolean) {
        val lp = layoutParams as MarginLayoutParams

        startY = lp.bottomMargin.toFloat()
        endY = if (show) (stateSize - allHeight).toFloat() else -allHeight.toFloat()
        if (animate) animator.start()
        else {
            lp.bottomMargin = endY.toInt()
            requestLayout()
            if (!show) {
                binding.llControl.visibility = INVISIBLE
            }
        }
    }

    /**
     * Checks isUserIgnored, which is not the flag setTarget uses to fill the text. The notice
     * starts at the opposite alpha and fades in over 500 ms or out over 300 ms;
     * VisibilityAnimatorListener handles its visibility.
     */
    private fun setTargetIgnoreState(show: Boolean) {
        if (comment?.isUserIgnored ?: false) {
            binding.tvUserIgnored.alpha = if (show) 0f else 1f
            binding.tvUserIgnored.animate().setListener(VisibilityAnimatorListener(show, binding))
                .alpha(if (show) 1f else 0f)
                .setDuration((if (show) 500 else 300).toLong()).start()
        }
    }

    /**
     * Does nothing if the banner is already in the requested state. Showing hides the post-answer
     * button and locks the state, so scrolling cannot hide the writer during a reply. Hiding
     * clears comment and the offends panel and runs closeTargetRunnable. End margins use the
     * banner's measured size, so it must already be laid out. The 200 ms start delay set in fab
     * mode is never reset, so it also applies to later runs.
     */
    private fun setTargetState(show: Boolean) {
        if (userVisible == show) return
        binding.btnPostAnswer.visibility = if (show) GONE else VISIBLE
        isLockState = show
        userVisible = show
        setTargetIgnoreState(show)

        if (!userVisible) {
            comment = null
            binding.offendsContainer.visibility = GONE
            if (closeTargetRunnable != null) closeTargetRunnable!!.run()
        }

        val lp = binding.flUser.layoutParams as MarginLayoutParams
        startBottomMargin = lp.bottomMargin
        startLeftMargin = lp.leftMargin
        endBottomMargin = if (userVisible) 0 else -binding.flUser.height
        endLeftMargin = if (!userVisible) -binding.flUser.width else 0

        if (isFabMode && show) userAnimator.startDelay = 200
        userAnimator.start()
    }

    private fun setWritePostActivated(activated: Boolean) {
        binding.btnPostAnswer.isActivated = activated
    }

    /**
     * Receives reveal callbacks. Fully shown locks the state and keeps the fab disabled; fully
     * hidden unlocks it and re-enables the fab.
     */
    private val stateListener: StateListener = object : StateListener {
        override fun onShown() {
            if (fab != null) fab!!.isEnabled = false
            isLockState = true
        }

        override fun onHidden() {
            if (fab != null) fab!!.isEnabled = true
            isLockState = false
        }

        override fun onAnimationEnd() {}
    }

    /**
     * Returns quietly when no user is signed in. A photo ban shows a toast. A rating at or below
     * the minimum shows a message, so rating 10 with minimum 10 is still blocked. Otherwise it
     * acts at once if the media permission is granted, or builds a requester through the fragment
     * or the activity and logs the request.
     */
    private fun attachImage(requestCode: Int) {
        val settings = Settings.getInstance()
        val user = settings.user ?: return

        if (user.isAddCommentPhotoBan) {
            ViewUtils.showToast(context as Activity, R.string.disallowed_add_attachment)
            return
        }

        if (user.rating <= user.minRatingToAddCommentPhoto) {
            ViewUtils.showMessage(
                context as Activity,
                context.getString(
                    R.string.comment_photo_disabled_message,
                    Settings.getInstance().user.minRatingToAddCommentPhoto
                )
            )
            return
        }

        if (fragment != null) {
            val activity = fragment!!.activity
            if (permissionsGranted()) {
                if (requestCode == REQ_PICK_IMAGE) addImage()
                else addPhoto()
            } else {
                if (activity != null) sendPermissionRequestEvent(
                    AppUtils.getUserId(),
                    activity,
                    postId,
                    requestCode == REQ_PICK_IMAGE
                )
                permissions =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                        FragmentPermissionRequester(
                            fragment!!,
                            requestCode
                        ).addPermissions(
                            READ_MEDIA_IMAGES
                        )
                    else
                        FragmentPermissionRequester(
                            fragment!!,
                            requestCode
                        ).addPermissions(
                            READ_EXTERNAL_STORAGE
                        )
            }
        } else {
            if (permissionsGranted()) {
                if (requestCode == REQ_PICK_IMAGE) addImage()
                else addPhoto()
            } else {
                sendPermissionRequestEvent(
                    AppUtils.getUserId(),
                    context as Activity,
                    postId,
                    requestCode == REQ_PICK_IMAGE
                )
                permissions =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                        PermissionRequester(
                            context as Activity,
                            requestCode
                        ).addPermissions(READ_MEDIA_IMAGES)
                    else
                        PermissionRequester(
                            context as Activity,
                            requestCode
                        ).addPermissions(READ_EXTERNAL_STORAGE)
            }
        }
        // Sets up the denied dialog buttons: settings, and retry, which calls attachImage again
        // with the same request code. The configured requester replaces the field, so
        // onRequestPermissionsResult can show its dialogs.
        val permissions = this.permissions
        if (permissions != null) {
            this.permissions = permissions.setSettingsMessageRes(R.string.cancel)
                .setDeniedButtonsRes(
                    R.string.settings,
                    R.string.but_retry_permissions
                ) { _, _ -> attachImage(requestCode) }
            permissions.request()
        }
    }

    /**
     * Checks READ_MEDIA_IMAGES on API 33 and above and READ_EXTERNAL_STORAGE below it, the same
     * split that attachImage and onRequestPermissionsResult use.
     */
    private fun permissionsGranted(): Boolean =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(
                context,
                READ_MEDIA_IMAGES
            )
        else PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(
                context,
                READ_EXTERNAL_STORAGE
            )



    /**
     * Expects at least one user; an empty list fails at companyUsers[0]. With several users, all
     * names are listed as plain text and then again as accent-colored clickable names, each
     * opening that company. With one user, the name is followed by a single link that opens the
     * list.
     */
    fun buildMentionText(companyUsers: List<CompanyUser>): CharSequence {
        val text: CharSequence
        if (companyUsers.size > 1) {
            val builder = SpannableStringBuilder()
            TypefaceSpanEx.appendText(
                context, builder, R.font.roboto_regular, 14,
                AppUtils.resolveAttrResourceId(context, R.attr.textColorPrimary),
                context.getString(R.string.particular_readers)
            )
            // Destructuring takes the user's second component, its name. Each name is followed by
            // a comma, and the delete after the loop removes the last one, so A and B give " A, B"
            // before the ". ".
            for ((_, name) in companyUsers) {
                builder.append(" ")
                TypefaceSpanEx.appendText(
                    context, builder, R.font.roboto_regular, 14,
                    AppUtils.resolveAttrResourceId(context, R.attr.textColorPrimary), name
                )
                builder.append(",")
            }
            builder.delete(builder.length - 1, builder.length)
            builder.append(". ")
            TypefaceSpanEx.appendText(
                context, builder, R.font.roboto_regular, 14,
                AppUtils.resolveAttrResourceId(context, R.attr.textColorPrimary),
                context.getString(R.string.all_mentioned_in_the_comments)
            )
            for (user in companyUsers) {
                builder.append(" ")
                val span = SpannableString(user.name)
                span.setSpan(CompanyClickListener(this, user), 0, span.length, 33)
                span.setSpan(TypefaceSpanEx(context, R.font.roboto_regular, 14, R.color.colorAccent),
                    0, span.length, 33)
                builder.append(span)
                builder.append(",")
            }
            builder.delete(builder.length - 1, builder.length)
            builder.append(".")
            text = builder
        } else {
            val builder = SpannableStringBuilder()
            TypefaceSpanEx.appendText(
                context, builder, R.font.roboto_regular, 14,
                AppUtils.resolveAttrResourceId(context, R.attr.textColorPrimary),
                context.getString(R.string.particular_readers)
            )
            builder.append(" ")
            TypefaceSpanEx.appendText(
                context, builder, R.font.roboto_regular, 14,
                AppUtils.resolveAttrResourceId(context, R.attr.textColorPrimary),
                companyUsers[0].name
            )
            builder.append(", ")
            TypefaceSpanEx.appendText(
                context, builder, R.font.roboto_regular, 14,
                AppUtils.resolveAttrResourceId(context, R.attr.textColorPrimary),
                context.getString(R.string.mentioned_in_the_comments)
            )
            builder.append(" ")
            val span = SpannableString(context.getString(R.string.mentioned_in_the_comments_lnk))
            span.setSpan(CompanyListClickListener(this, companyUsers), 0, span.length, 33)
            span.setSpan(TypefaceSpanEx(context, R.font.roboto_regular, 14, R.color.colorAccent),
                0, span.length, 33)
            builder.append(span)
            text = builder
        }
        return text
    }

    /**
     * Compares the two inputs up to the shorter length. At the first differing position, the
     * change counts only if the character codes differ by 3 or more: "cat" to "cbt" differs by 1,
     * so false. With no differing position, the lengths must differ by 3 or more: "cat" to
     * "catsss" is true, "cat" to "cats" is false.
     */
    private fun textDelta(): Boolean {
        val old = prevInput.length
        val new = currentInput.length
        val min: Int = old.coerceAtMost(new)
        for (i in 0 until min) {
            val oldI = prevInput[i]
            val newI = currentInput[i]
            if (oldI != newI) return abs(oldI - newI) >= 3
        }
        return old != new && abs((old - new)) >= 3
    }


     /**
      * extended follows the photo count and shows or hides the strip. If the view is shown, the
      * lock is lifted for one animated setState so the height follows the strip; the changed
      * extended value lets that call past the skip check. The previous lock is then restored.
      */
     fun updatePhotosState() {
        extended = photosAdapter.itemCount > 0

        binding.rvPhotos.visibility = if (extended) VISIBLE else GONE

        val isLockState = isLockState

        if (isShow) {
            this.isLockState = false
            setState(true, true)
            this.isLockState = isLockState
        }
    }

    /**
     * Uploads a GIF with separate full and small paths.
     */
    fun uploadGif(path: String?, smallPath: String?) = uploadImage(path, smallPath, true)

    /**
     * A placeholder appears at once, and the upload result comes back through
     * uploadBrilaroCallListener. This reads Settings.getInstance().user.id, so a signed-in user is
     * expected.
     */
    fun uploadImage(path: String?, smallPath: String? = path, isGif: Boolean = false) {
        // The placeholder goes in before the request, so the strip and extended height change at
        // once. Until the upload listener fills in the name, sendClickListener treats it as
        // unfinished.
        val tempImage = AttachedImage(smallPath, "", isGif, path)
        photosAdapter.addItem(tempImage)
        updatePhotosState()
        BrilaroServerApi.uploadImage(
            Settings.getInstance().user.id,
            UploadType.COMMENT_IMAGE,
            path, smallPath, uploadBrilaroCallListener
        )
    }

    /**
     * The two request codes send permission and activity results to the gallery or camera path.
     * ACTION_CREATE_COMMENT_CLICK is the local broadcast sent on a fab tap.
     */
    companion object {
        private const val REQ_PICK_IMAGE = 155
        private const val REQ_PICK_IMAGE_FROM_CAMERA = 156
        const val ACTION_CREATE_COMMENT_CLICK = "WriterView.CREATE_COMMENT_CLICK"
        private const val ANIM_DURATION: Long = 300
    }

    /**
     * Registers with the context for crop results if it can, and turns on state saving. It wires
     * the upload, GIF and mention listeners, the editor, the buttons and animators, and the photo
     * adapter with drag support. photosAdapter is assigned near the end, so nothing before that
     * line may touch it.
     */
    init {
        mentionHandler = Handler(Looper.getMainLooper())
        if (context is ActivityResultCaller) registerForActivityResult(context)
        setSaveEnabled(true)
        uploadBrilaroCallListener.register()
        loadGifListener.register()
        mentionsListener.register()
        binding.etText.setActivity(context as ToolbarActivity)
        binding.etText.onImageSelected = UploadImageHandler(this)

        layoutManager = binding.rvPhotos.layoutManager as LinearLayoutManager
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL

        binding.reputationMention.movementMethod = SpanClickMovementMethod()

        buildOffendsText().let {
            binding.offendsInfo.text = it
            binding.offendsInfo.movementMethod = SpanClickMovementMethod()
        }

        binding.reputationCloseBtn.setOnClickListener {
            mentionHandler.removeCallbacksAndMessages(null)
            binding.reputationContainer.visibility = GONE
            isReputationAvailable = false
        }

        binding.etText.addTextChangedListener(textWatcher)
        binding.etText.setOnEditorActionListener { _, actionId, _ ->
            return@setOnEditorActionListener when (actionId) {
                EditorInfo.IME_ACTION_DONE -> {
                    sendClickListener.onClick(binding.btnSend)
                    true
                }
                else -> false
            }
        }

        animator.duration = ANIM_DURATION
        animator.addUpdateListener(this)
        animator.interpolator = AccelerateDecelerateInterpolator()

        //init without animation
        post {
            // Unlocks for one non-animated hide so the view starts off-screen, then locks. The
            // view stays put until a caller unlocks it.
            isLockState = false
            setState(false, false)
            isLockState = true
        }

        binding.btnSend.setOnClickListener(sendClickListener)
        // Marks the button active while a one-item popup is open; picking the item forwards the
        // click to writePostListener.
        binding.btnPostAnswer.setOnClickListener { v ->
            setWritePostActivated(true)

            val popup = PopupMenu(
                ContextThemeWrapper(
                    context,
                    AppUtils.resolveAttrResourceId(context, R.attr.ActionBarPopupMenuStyle)
                ),
                binding.btnPostAnswer
            )

            popup.menu.add(R.string.writer_post_your_answer)
            popup.setOnMenuItemClickListener {
                if (writePostListener != null) writePostListener!!.onClick(v)
                true
            }

            popup.setOnDismissListener { setWritePostActivated(false) }
            popup.show()
        }

        userAnimator.duration = ANIM_DURATION

        userAnimator.addUpdateListener(userAnimUpdateListener)

        binding.itemEditableTag.ivClose.setOnClickListener(closeTargetClickListener)

        binding.btnAttachGallery.setOnClickListener {
            ScreensAnalytics.sendBaseAction("CommentPictureTap")
            attachImage(REQ_PICK_IMAGE)
        }
        binding.btnAttach.setOnClickListener {
            ScreensAnalytics.sendBaseAction("CommentPhotoTap")
            attachImage(REQ_PICK_IMAGE_FROM_CAMERA)
        }

        val items = ArrayList<AttachedImage>()
        photosAdapter = AttachedPhotosAdapter(context, items, actionsListener)
        binding.rvPhotos.adapter = photosAdapter
        touchHelper = ItemTouchHelper(TouchCallback(photosAdapter))
        touchHelper.attachToRecyclerView(binding.rvPhotos)
        easyImage = EasyImage.Builder(context).allowMultiple(true).build()
    }

    /**
     * Empties the text, closes the reply banner, which also clears the target and runs
     * closeTargetRunnable, empties the photo strip and updates the height. It also hides the
     * offends panel.
     */
    fun clear() {
        with(binding) {
            if (etText.text.toString().isNotEmpty()) etText.text.clear()
            setTargetState(false)
            photosAdapter.clear()
            updatePhotosState()
            offendsContainer.visibility = GONE
            rvPhotos.adapter = null
            photosAdapter.clear()
            rvPhotos.adapter = photosAdapter
        }
    }
    fun clearTarget() {
        setTargetState(false)
    }

    interface AnimStateListener
    interface DraftChangeListener {
        fun onDraftChanged(text: String?, info: VideoInfo?)
        fun onDraftCleared()
    }

    /**
     * Moves the writer out of the way of snackbars and TextFormatBar views. It accepts every
     * nested scroll. It toggles the writer only for gestures whose first touch landed above it,
     * and in fab mode such scrolls only hide it.
     */
    @SuppressLint("RestrictedApi")
    class JumpBehavior : JumpViewBehavior<WriterView> {
        private var hit = false
        private fun init() {
            setJumpViews(Snackbar.SnackbarLayout::class.java, TextFormatBar::class.java)
        }

        constructor() : super() {
            init()
        }

        constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
            init()
        }

        override fun onStartNestedScroll(
            coordinatorLayout: CoordinatorLayout,
            child: WriterView,
            directTargetChild: View,
            target: View,
            axes: Int,
            type: Int
        ): Boolean {
            return true
        }

        override fun layoutDependsOn(
            parent: CoordinatorLayout,
            child: WriterView, dependency: View
        ): Boolean {
            return super.layoutDependsOn(
                parent,
                child,
                dependency
            ) || dependency is Snackbar.SnackbarLayout
        }

        /**
         * While a snackbar is present, the writer's elevation is removed and its translation
         * reset, and the layout is reported as changed.
         */
        override fun onDependentViewChanged(
            parent: CoordinatorLayout,
            child: WriterView, dependency: View
        ): Boolean {
            var changed = super.onDependentViewChanged(parent, child, dependency)
            if (dependency is Snackbar.SnackbarLayout) {
                child.elevation = 0f
                child.translationY = 0f
                changed = true
            }
            return changed
        }

        override fun onDependentViewRemoved(
            parent: CoordinatorLayout,
            child: WriterView, dependency: View
        ) {
            super.onDependentViewRemoved(parent, child, dependency)
            // When the snackbar goes away, translation is reset again and elevation is set to
            // dpToPx of 0, which is 0.
            if (dependency is Snackbar.SnackbarLayout) {
                child.translationY = 0f
                child.elevation = ViewUtils.dpToPx(parent.context, 0f).toFloat()
            }
        }

        override fun onInterceptTouchEvent(
            parent: CoordinatorLayout,
            child: WriterView, ev: MotionEvent
        ): Boolean {
            // Records on each touch-down whether it is above the writer's top; that flag gates
            // onNestedPreScroll for the whole gesture.
            if (ev.action == MotionEvent.ACTION_DOWN) hit = ev.y < child.y
            return super.onInterceptTouchEvent(parent, child, ev)
        }

        override fun onNestedPreScroll(
            coordinatorLayout: CoordinatorLayout,
            child: WriterView, target: View,
            dx: Int, dy: Int, consumed: IntArray, type: Int
        ) {
            super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type)
            // A negative dy shows the writer and a positive one hides it, both animated. setState
            // still ignores this while the state is locked.
            if (hit) child.setState(!child.isFabMode && dy < 0, true)
        }
    }

    /**
     * Fields must be read in exactly the order writeToParcel writes them. Booleans are stored as 0
     * or 1 ints. The comment and post travel as Serializable objects.
     */
    class SavedState : View.BaseSavedState {
        var isShown = false
        var isLockState2 = false
        var isExtended = false
        var comment2: Comment? = null
        var post: Post? = null
        var text: String? = null
        var photos: ArrayList<AttachedImage>? = null
        var isEnabled2 = true

        constructor(superState: Parcelable?) : super(superState)
        private constructor(source: Parcel) : super(source) {
            isShown = source.readInt() != 0
            isLockState2 = source.readInt() != 0
            isExtended = source.readInt() != 0
            comment2 = source.readSerializable() as Comment?
            post = source.readSerializable() as Post?
            text = source.readString()
            photos = (source.readArrayList(AttachedImage::class.java.classLoader)
                    as ArrayList<AttachedImage>?)
            isEnabled2 = source.readInt() != 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            super.writeToParcel(dest, flags)
            dest.writeInt((if (isShown) 1 else 0))
            dest.writeInt((if (isLockState2) 1 else 0))
            dest.writeInt((if (isExtended) 1 else 0))
            dest.writeSerializable(comment2)
            dest.writeSerializable(post)
            dest.writeString(text)
            dest.writeList(photos)
            dest.writeInt((if (isEnabled2) 1 else 0))
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SavedState> = object : Parcelable.Creator<SavedState> {
                override fun createFromParcel(source: Parcel): SavedState = SavedState(source)

                override fun newArray(size: Int): Array<SavedState?> = arrayOfNulls(size)
            }
        }
    }
}
