/*
 * A compound view showing a mute icon and one line of media info text. The init block inflates
 * item_media_info_view and looks up both views, so they exist before any method runs. show picks
 * the icon and installs a click handler, and the handler shows a tooltip balloon that is dismissed
 * after three seconds. hide removes the icon and that handler. setGifInfo and setPlayerInfo fill
 * the text with a label plus a formatted size or duration.
 */
package ru.brilaro.android.common.view.media_info

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.compose.runtime.internal.StabilityInferred
import com.google.android.material.textview.MaterialTextView
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAlign
import ru.brilaro.android.R
import ru.brilaro.android.common.android.showDefaultTooltip as showBalloon
import ru.brilaro.android.common.utils.formatDuration
import ru.brilaro.android.common.utils.formatFileSize
import ru.brilaro.android.model.managers.Settings

@StabilityInferred(parameters = 0)
class MediaInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val imageView: ImageView
    private val infoText: MaterialTextView
    /**
     * The tooltip currently shown by a click; set back to null when it is dismissed.
     */
    private var balloon: Balloon? = null

    fun hide() {
        imageView.visibility = GONE
        // Removes the handler installed by show, so clicks no longer show a tooltip or change the
        // mute setting.
        setOnClickListener(null)
    }

    /**
     * videoMuted wins: the muted icon is shown, and a click only explains the restriction.
     */
    fun show(videoMuted: Boolean, isBrilaroSource: Boolean) {
        imageView.visibility = VISIBLE
        val icon = if (videoMuted) R.drawable.ic_mute_white else R.drawable.ic_no_mute_white
        imageView.setImageResource(icon)
        setOnClickListener {
            val message: String
            if (videoMuted) {
                message = context.getString(R.string.post_video_mute_restricted)
            } else {
                // Only this branch changes state. For example, with isMuteOn true, the message is
                // post_video_mute_off, the setting becomes false and is saved, and the icon
                // switches to ic_no_mute_white.
                if (isBrilaroSource) {
                    val hasMute = Settings.getInstance().isMuteOn
                    message = context.getString(if (hasMute) R.string.post_video_mute_off else R.string.post_video_mute_on)
                    Settings.getInstance().isMuteOn = !hasMute
                    Settings.getInstance().save()
                    imageView.setImageResource(if (hasMute) R.drawable.ic_no_mute_white else R.drawable.ic_mute_white)
                } else {
                    // Other sources only get a message; the global setting and the icon stay as
                    // they are.
                    message = context.getString(R.string.post_video_mute_off)
                }
            }
            // Dismisses a balloon still showing from an earlier click before a new one is created.
            balloon?.let {
                if (it.isShowing) {
                    it.dismiss()
                }
            }
            balloon = it.showBalloon(message, BalloonAlign.TOP)
            balloon?.setOnBalloonDismissListener { balloon = null }
            // Runs on the main looper and dismisses whatever balloon the field holds 3000 ms
            // later.
            Handler(Looper.getMainLooper()).postDelayed({ balloon?.dismiss() }, 3000)
        }
    }

    fun setGifInfo(fileSize: Long) {
        // The icon and click handler are removed before the text combines gif_text with the
        // formatted file size.
        hide()
        infoText.text = context.getString(R.string.media_info_description,
            context.getString(R.string.gif_text), formatFileSize(context, fileSize))
    }

    fun setPlayerInfo(playerName: String, duration: Long) {
        val seconds = (duration / 1000) % 60
        val minutes = (duration / 60000) % 60
        // The text uses formatDuration of the raw duration together with the player name.
        infoText.text = context.getString(R.string.media_info_description,
            playerName, formatDuration(duration))
    }

    companion object;

    init {
        // Inflates with this view as the parent, so the layout's views become its children.
        LayoutInflater.from(context).inflate(R.layout.item_media_info_view, this)
        imageView = findViewById(R.id.image)
        infoText = findViewById(R.id.infoText)
    }
}
