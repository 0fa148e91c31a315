/*
 * A collapsible promo strip inside an AppBarLayout that shows a banner with two images and
 * clickable text. It reports a shown event once its tracking pixel loads, and a click event before
 * it opens the target address. The list's scroll callback drives updatePromoTopBarButton, which
 * adds up scroll distance or checks where the first post title sits, then calls show or hide.
 * Those two animate the view's height between zero and 55dp and shift the app bar's offset by the
 * opposite amount. changeVisibility applies a state at once, with no animation.
 * setPromoButtonTopBar uses the child views bound in onFinishInflate.
 */
package ru.brilaro.android.controls

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.interpolator.view.animation.FastOutLinearInInterpolator
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import app.analytics.EventName
import com.google.android.material.appbar.AppBarLayout
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.briletec.utils.UrlUtils
import java.io.IOException
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request
import ru.brilaro.android.R
import ru.brilaro.android.adapters.PostsAdapter
import ru.brilaro.android.adapters.holders.PostCommentsHolder
import ru.brilaro.android.adapters.holders.PostHolder
import ru.brilaro.android.clickhouse.sendPromoButtonEvent
import ru.brilaro.android.common.android.ContextColors
import ru.brilaro.android.common.android.DimensUtils
import ru.brilaro.android.common.android.ViewUtils
import ru.brilaro.android.model.PromoButtonTopbar
import ru.brilaro.android.model.managers.Settings
import ru.brilaro.android.model.post.Post
import ru.brilaro.android.utils.AppUtils
import ru.brilaro.android.utils.ExperimentManager
import ru.brilaro.android.utils.HttpClientConfigurer

class PromoButtonTopBarView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    companion object {
        private const val ANIM_DURATION_MS = 300L
        /**
         * Scroll distance in pixels that must build up in one direction before hide or show fires;
         * for example, three 20px scrolls down reach 60, which is above 50, and hide the bar.
         */
        private const val DEAD_ZONE_ANIMATION = 50
    }

    /**
     * Set on attach only when the direct parent is an AppBarLayout.
     */
    private var appBarLayout: AppBarLayout? = null

    private lateinit var ivPromoLeft: ImageView
    private lateinit var tvPromoText: TextView
    private lateinit var ivPromoRight: ImageView

    /**
     * Expanded height in pixels; show and hide reset the animator ranges from the current height
     * before each start.
     */
    private var targetHeight = DimensUtils.dpToPx(55)
    private val showAnimator = ValueAnimator.ofInt(0, targetHeight)
    private val hideAnimator = ValueAnimator.ofInt(targetHeight, 0)

    private var promoButtonTopbar: PromoButtonTopbar? = null
    /**
     * Signed running sum of dy in the current scroll direction, reset when the direction flips, so
     * only scrolling that keeps one direction counts toward the dead zone.
     */
    private var currentDy = 0

    /**
     * The requested state, which can differ from the actual visibility while an animation runs,
     * because show and hide set it before their posted animation starts.
     */
    var isShow = true
        private set

    // set once the first post title has scrolled above the top of the list
    var isTopBarMoreThanFirstTitle = false

    init {
        View.inflate(context, R.layout.promo_button_top_bar_view, this)
    }

    /**
     * Recomputes isShow from the request and the conditions below. When that differs from the
     * current visibility, it cancels both animators and snaps the height to full or zero. When
     * visibility already matches, only isShow changes.
     */
    fun changeVisibility(isVisible: Boolean) {
        isShow =
            isVisible && promoButtonTopbar != null                                                         // promo data is set
                && (ExperimentManager.isFollowingTopBannerGroupB(context)                                  // experiment of promo top bar is group B or C
                || ExperimentManager.isFollowingTopBannerGroupC(context))
                && !Settings.getInstance().isAdsDisabled                                                   // ads are not disabled
        if (isShow != (visibility == View.VISIBLE)) {
            visibility = if (isShow) View.VISIBLE else View.GONE
            showAnimator.cancel()
            hideAnimator.cancel()
            if (isShow) {
                layoutParams!!.height = targetHeight
            } else {
                layoutParams!!.height = 0
            }
            // Reassigning the same params object makes the view request a layout with the new
            // height.
            layoutParams = layoutParams
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        appBarLayout = parent as? AppBarLayout
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        ivPromoLeft = findViewById(R.id.iv_promo_top_bar_left)
        tvPromoText = findViewById(R.id.tv_promo_top_bar_text)
        ivPromoRight = findViewById(R.id.iv_promo_top_bar_right)

        setBackgroundColor(ContextColors.getColorFromAttr(context, R.attr.old_bg_messageBox))

        // Both animators share this listener. Each frame sets the height to the animated value and
        // hides the view at zero, so a collapsed bar takes no space.
        val listener = ValueAnimator.AnimatorUpdateListener { animation ->
            val progress = animation.animatedValue as Int
            visibility = if (progress > 0) View.VISIBLE else View.GONE

            val params = layoutParams as AppBarLayout.LayoutParams
            val oldHeight = params.height
            params.height = progress
            layoutParams = params

            // compensate the app bar offset for the change in height
            val lp = appBarLayout?.layoutParams as CoordinatorLayout.LayoutParams
            // Without an AppBarLayout.Behavior the frame ends after the resize and the offset is
            // left as it is.
            val behavior = lp.behavior as? AppBarLayout.Behavior ?: return@AnimatorUpdateListener
            // For example, growing from 20 to 30px lowers topAndBottomOffset by 10.
            behavior.topAndBottomOffset = behavior.topAndBottomOffset - (progress - oldHeight)
            appBarLayout?.requestLayout()
        }

        showAnimator.setDuration(ANIM_DURATION_MS).addUpdateListener(listener)
        hideAnimator.setDuration(ANIM_DURATION_MS).addUpdateListener(listener)

        showAnimator.interpolator = FastOutLinearInInterpolator()
        hideAnimator.interpolator = FastOutLinearInInterpolator()
    }

    /**
     * Stores the data and loads each image only when its source is not blank. The pixel is
     * requested only for http or https addresses, on a background coroutine. The shown event is
     * sent only after that call returns, so an IOException or IllegalArgumentException means no
     * event.
     */
    fun setPromoButtonTopBar(promoButtonTopbar: PromoButtonTopbar) {
        this.promoButtonTopbar = promoButtonTopbar
        promoButtonTopbar.leftImageSrc?.let { if (!it.isBlank()) ViewUtils.loadImage(ivPromoLeft, it) }
        promoButtonTopbar.rightImageSrc?.let { if (!it.isBlank()) ViewUtils.loadImage(ivPromoRight, it) }
        promoButtonTopbar.pixelSrc?.let {
            if (!it.isBlank() && (it.startsWith("http://") || it.startsWith("https://"))) {
                // loads the tracking pixel, then reports the banner as shown
                GlobalScope.launch {
                    // A new client is built for each pixel request and set up by
                    // HttpClientConfigurer.
                    val httpClientBuilder = OkHttpClient.Builder()
                    HttpClientConfigurer.configure(httpClientBuilder)
                    val httpClient: OkHttpClient = httpClientBuilder.build()
                    try {
                        val request: Request = Request.Builder().url(it).build()
                        FirebasePerfOkHttpClient.execute(httpClient.newCall(request))
                            .use { sendPromoButtonEvent(context, EventName.BANNER_SHOWED, AppUtils.getUserId(), promoButtonTopbar.id) }
                    } catch (ex: IOException) {
                        // a failed pixel request is ignored
                    } catch (ex: IllegalArgumentException) {
                        // a malformed pixel address is ignored
                    }
                }
            }
        }

        tvPromoText.text = promoButtonTopbar.backgroundText
        // A click does nothing while targetUrl is null; otherwise the event is sent first, then
        // the address is opened.
        tvPromoText.setOnClickListener {
            if (promoButtonTopbar.targetUrl != null) {
                sendPromoButtonEvent(context, EventName.CLICK, AppUtils.getUserId(), promoButtonTopbar.id)
                UrlUtils.openUrl(context, promoButtonTopbar.targetUrl)
            }
        }
    }

    /**
     * Acts only when hidden and promo data exists. Setting isShow at once keeps repeated calls
     * from restarting the animation. Starting from the current height lets an interrupted hide
     * stopped at 30px grow from 30 up to full height.
     */
    fun show() {
        if (!isShow && promoButtonTopbar != null) {
            isShow = true

            post {
                showAnimator.setIntValues(layoutParams.height, targetHeight)
                hideAnimator.cancel()
                showAnimator.start()
            }
        }
    }

    /**
     * Mirrors show but does not need promo data; it shrinks from the current height to zero.
     */
    private fun hide() {
        if (isShow) {
            isShow = false

            post {
                hideAnimator.setIntValues(layoutParams.height, 0)
                showAnimator.cancel()
                hideAnimator.start()
            }
        }
    }

    /**
     * Takes each vertical scroll delta and skips zero deltas or calls made while an animation
     * runs. Group B, and group C once the first title has passed, use the dead-zone rule: downward
     * scrolling hides and upward scrolling shows. Group C before that hides the bar once the first
     * post title reaches the list's top and sets the flag. Any other case collapses the bar at
     * once.
     */
    fun updatePromoTopBarButton(rv: RecyclerView, dy: Int) {
        if (dy == 0 || hideAnimator.isRunning || showAnimator.isRunning) {
            return
        }

        if (promoButtonTopbar == null) {
            changeVisibility(false)
        } else if (ExperimentManager.isFollowingTopBannerGroupB(context)
            || (isTopBarMoreThanFirstTitle && ExperimentManager.isFollowingTopBannerGroupC(context))
        ) {
            // For example, with currentDy at 40 and dy of -5, the sum restarts at 0 and becomes
            // -5.
            if (currentDy > 0 && dy < 0 || (currentDy < 0 && dy > 0)) {
                currentDy = 0
            }
            currentDy += dy

            if (currentDy > DEAD_ZONE_ANIMATION) {
                hide()
            } else if (currentDy < -DEAD_ZONE_ANIMATION) {
                show()
            }
        } else if (ExperimentManager.isFollowingTopBannerGroupC(context)) {
            val adapter = rv.adapter
            // The title check runs only while the bar is shown.
            if (!isShow) return
            if (adapter is PostsAdapter) {
                // Items are scanned in order, stopping at the first Post with a bound PostHolder;
                // Posts without a visible holder are passed over.
                for (index in 0 until adapter.itemCount) {
                    if (adapter.getItem(index) is Post && adapter.getItem(index) != null) {
                        val holder = rv.findViewHolderForAdapterPosition(index)
                        if (holder is PostHolder) {
                            val rvLocation = ViewUtils.getScreenLocation(rv)
                            // The title's screen y minus the list's screen y; zero or less means
                            // the title has reached or passed the list's top edge.
                            if (holder.titlePosition.y - rvLocation.y <= 0) {
                                hide()
                                isTopBarMoreThanFirstTitle = true
                            }
                            break
                        }
                    }
                }
            } else if (adapter is ConcatAdapter) {
                // With a ConcatAdapter only position 0 is checked, and only when it holds a
                // PostCommentsHolder.
                val holder = rv.findViewHolderForAdapterPosition(0)
                if (holder is PostCommentsHolder) {
                    val rvLocation = ViewUtils.getScreenLocation(rv)
                    if (holder.titlePosition.y - rvLocation.y <= 0) {
                        hide()
                        isTopBarMoreThanFirstTitle = true
                    }
                }
            }
        } else {
            changeVisibility(false)
        }
    }
}
