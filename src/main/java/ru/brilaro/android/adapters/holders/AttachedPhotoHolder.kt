/*
 * Shows one attached image in a list row, with an upload progress ring, a close button and an
 * error marker, and reports row gestures to an ActionListener. Binding happens in update, which
 * picks the image source, starts the load and sets opacity, ring progress and error state from the
 * item. updateProgress refreshes only the ring between full binds. Loads go through loadImage,
 * which ImageLoadListener calls again with a fallback source when the first load fails.
 */
package ru.brilaro.android.adapters.holders

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.OvershootInterpolator
import androidx.compose.runtime.internal.StabilityInferred
import com.briletec.adapters.BaseBindingHolder
import com.briletec.controls.ProgressDrawable
import animation.SimpleAnimationListener
import ru.brilaro.android.R
import ru.brilaro.android.databinding.ItemAttachedPhotoBinding
import ru.brilaro.android.model.AttachedImage
import ru.brilaro.android.utils.ImageRequest
import ru.brilaro.android.utils.MediaUtils

@StabilityInferred(parameters = 0)
class AttachedPhotoHolder(parent: ViewGroup, private val actionListener: ActionListener?) :
    BaseBindingHolder<AttachedImage, ItemAttachedPhotoBinding>(
        ItemAttachedPhotoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    ) {

    /**
     * The drawable is created once per holder and attached to vProgress in init. Later code only
     * changes its progress value, which starts at 0.
     */
    private val progressDrawable: ProgressDrawable = ProgressDrawable(binding.vProgress)
        .setColorIds(R.color.colorControlActivated)
        .also { it.progress = 0f }

    private val closeClickListener =
        View.OnClickListener { actionListener?.onPhotoClosed(this@AttachedPhotoHolder) }

    /**
     * Reports a row press on ACTION_DOWN and consumes that event. Every other action returns
     * false, so the view's own touch handling still runs for it.
     */
    @SuppressLint("ClickableViewAccessibility")
    private val moveTouchListener = View.OnTouchListener { _, event ->
        if (event.action == MotionEvent.ACTION_DOWN) {
            actionListener?.onPhotoTouched(this@AttachedPhotoHolder)
            return@OnTouchListener true
        } else {
            return@OnTouchListener false
        }
    }

    init {
        binding.btnClose.setOnClickListener(closeClickListener)
        binding.vProgress.setImageDrawable(progressDrawable)
        itemView.setOnTouchListener(moveTouchListener)
    }

    /**
     * Posting to ivPhoto defers the request to a later pass of the view's message queue instead of
     * starting it during binding. The listener may be null, as in the fallback reload.
     */
    internal fun loadImage(image: String, animated: Boolean, listener: RequestListener<Drawable>?) {
        binding.ivPhoto.post {
            MediaUtils.loadImage(
                ImageRequest.create(binding.ivPhoto, image)
                    .progressView(binding.ivPlay)
                    .centerCrop()
                    .animated(animated)
                    .placeholderRes(R.drawable.bg_brilaro_logo_transparent_colored)
                    .build(),
                listener,
            )
        }
    }

    /**
     * Refreshes just the ring from the bound item's progress, so upload progress can be shown
     * without a full rebind. It does nothing before an item is bound, and unlike update it does
     * not zero the ring for named or failed items.
     */
    fun updateProgress() {
        val item = item ?: return
        progressDrawable.progress = item.progress
    }

    override fun update(item: AttachedImage) {
        super.update(item)
        // With no fileName the name is used, and it must then be non-null. With a fileName, a
        // non-empty url wins over it: fileName a.jpg with an empty url loads a.jpg.
        val image = if (TextUtils.isEmpty(item.fileName)) {
            item.name!!
        } else {
            if (item.url != null && item.url!!.isNotEmpty()) item.url!! else item.fileName!!
        }
        val animated = item.isGif
        loadImage(image, animated, ImageLoadListener(item, this, animated))
        MediaUtils.load(
            ImageRequest.create(binding.ivPhoto, image)
                .progressView(binding.ivPlay)
                .centerCrop()
                .animated(animated)
                .placeholderRes(R.drawable.bg_brilaro_logo_transparent_colored)
                .build()
        )

        // An item with a null name is drawn at half opacity, and its ring shows unless it failed.
        // A non-empty name or an error zeroes the ring. An empty but non-null name falls between
        // these: full opacity and a hidden ring, yet the ring value still follows item.progress.
        binding.ivPhoto.alpha = if (item.name == null) 0.5f else 1.0f
        progressDrawable.progress = if (!TextUtils.isEmpty(item.name) || item.isError) 0f else item.progress
        binding.vProgress.alpha = if (item.name == null && !item.isError) 1f else 0f

        // ErrorAnimationListener shows vError when the shake starts. It stays visible after the
        // animation ends, until a later bind without an error hides it.
        if (item.isError) {
            val shakeAnim = AnimationUtils.loadAnimation(context, R.anim.shake)
            val bounceInter = OvershootInterpolator()
            shakeAnim.interpolator = bounceInter
            shakeAnim.setAnimationListener(ErrorAnimationListener(binding))
            binding.vError.startAnimation(shakeAnim)
        } else {
            binding.vError.visibility = View.INVISIBLE
        }
    }

    interface ActionListener {
        fun onPhotoTouched(holder: AttachedPhotoHolder)

        fun onPhotoClosed(holder: AttachedPhotoHolder)
    }

    class ErrorAnimationListener(private val binding: ItemAttachedPhotoBinding) : SimpleAnimationListener() {
        override fun onAnimationStart(animation: Animation) {
            super.onAnimationStart(animation)
            binding.vError.visibility = View.VISIBLE
        }
    }


    /**
     * Glide listener that tries a fallback source when the first load fails. Returning true from
     * both callbacks tells Glide the callback has handled the result.
     */
    class ImageLoadListener(
        private val image: AttachedImage,
        private val holder: AttachedPhotoHolder,
        private val gif: Boolean
    ) : RequestListener<Drawable> {

        override fun onResourceReady(
            resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean
        ): Boolean = acceptResource(resource, model, target, dataSource, isFirstResource)

        // On failure, reload from the local file (or the uploaded name) without a listener
        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
            // The fallback prefers fileName over name and skips url. The null listener means a
            // failing fallback ends there instead of starting another reload.
            val uri = if (TextUtils.isEmpty(image.fileName)) image.name!! else image.fileName!!
            holder.loadImage(uri, gif, null)
            return true
        }

        fun acceptResource(
            resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean
        ): Boolean = true
    }
}
