/*
 * Snapshots an activity's window into a bitmap cache and shows it in a separate activity that
 * plays a circular reveal over that image and then closes. launch draws the root view, crops off
 * the status bar, stores the result under a fixed cache key and starts this activity with a point
 * as extras. onCreate reads the bitmap back from the same key and waits for the image view to
 * attach before animating. When the animation ends, the listener clears the image and finishes the
 * activity.
 */
package ru.brilaro.android.feature.screenshot

import android.animation.Animator
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.view.View
import android.view.ViewAnimationUtils
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import animation.Interpolators
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.briletec.server.DiskCache
import ru.brilaro.android.R
import ru.brilaro.android.common.android.ContextColors
import ru.brilaro.android.databinding.ActivityScreenshotBinding
import ru.brilaro.android.feature.main.MainActivity

class ScreenshotActivity : AppCompatActivity() {

    /**
     * BIND mode binds to an already inflated layout, so setContentView must run before binding is
     * first read.
     */
    val binding by viewBinding(ActivityScreenshotBinding::class.java, CreateMethod.BIND)

    private class RevealAnimationListener(private val binding: ActivityScreenshotBinding, private val activity: ScreenshotActivity) : Animator.AnimatorListener {
        override fun onAnimationRepeat(animation: Animator) {

        }

        // Only the end callback acts. Dropping the drawable releases the screenshot before the
        // activity finishes.
        override fun onAnimationEnd(animation: Animator) {
            binding.screenshotImageView.setImageDrawable(null)
            binding.screenshotImageView.visibility = View.GONE
            activity.finish()
        }

        override fun onAnimationCancel(animation: Animator) {

        }

        override fun onAnimationStart(animation: Animator) {

        }
    }

    private fun startCircularAnimation(bitmap: Bitmap, x: Int, y: Int) {
        val binding = binding
        binding.screenshotImageView.setImageBitmap(bitmap)
        // The fixed 1500 px radius covers a typical screen: from center (540, 960) on a 1080x1920
        // view, the farthest corner is about 1101 px away.
        val anim = ViewAnimationUtils.createCircularReveal(binding.screenshotImageView, x, y, 0f, 1500f)
        anim.duration = 400
        anim.interpolator = Interpolators.STANDARD.create()
        anim.addListener(RevealAnimationListener(binding, this))
        anim.start()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_screenshot)
        val binding = binding
        // A missing cache entry yields null, so the activity closes before any view setup.
        val screenshot = DiskCache.getBitmapCache().get("KEY_SCREENSHOT") as Bitmap? ?: run {
            finish()
            return
        }
        // Missing extras fall back to -1 and reach the reveal unchanged.
        val x = intent.getIntExtra(SCREENSHOT_X, -1)
        val y = intent.getIntExtra(SCREENSHOT_Y, -1)
        // MATRIX with the default matrix draws the bitmap unscaled from the top-left corner.
        binding.screenshotImageView.scaleType = ImageView.ScaleType.MATRIX
        binding.screenshotImageView.visibility = View.VISIBLE
        // createCircularReveal needs an attached view, so the start is deferred until attachment.
        binding.screenshotImageView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                startCircularAnimation(screenshot, x, y)
            }

            override fun onViewDetachedFromWindow(v: View) {

            }
        })
    }

    companion object {
        private const val SCREENSHOT_X = "SCREENSHOT_X"
        private const val SCREENSHOT_Y = "SCREENSHOT_Y"

        // Captures the current window, opens the reveal screen over it and recreates the activity beneath.
        fun launch(activity: AppCompatActivity, originX: Int, originY: Int) {
            try {
                val view = activity.findViewById<View>(android.R.id.content).rootView
                val statusBarHeight = ContextColors.statusBarHeight(activity)

                val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bitmap)
                view.draw(canvas)
                // For example, a 1080x2340 view with a 63 px status bar gives a 1080x2277 bitmap
                // starting at row 63.
                val croppedBitmap = Bitmap.createBitmap(bitmap, 0, statusBarHeight, view.width, view.height - statusBarHeight, null, true)

                DiskCache.getBitmapCache().put("KEY_SCREENSHOT", croppedBitmap)
                val x = view.width / 2
                val y = view.height / 2
                val intent = Intent(activity, ScreenshotActivity::class.java).apply {
                    putExtra(SCREENSHOT_X, x)
                    putExtra(SCREENSHOT_Y, y)
                    addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION or
                            Intent.FLAG_ACTIVITY_CLEAR_TOP)
                }
                activity.startActivity(intent)
                activity.overridePendingTransition(0, 0)
                // The recreated activity rebuilds underneath the screenshot activity.
                activity.recreate()
                MainActivity.makeIntent(activity)
            } catch (e: Throwable) {
                // Any failure is only printed. If it happens before startActivity, no reveal
                // screen opens.
                e.printStackTrace()
            }
        }
    }
}
