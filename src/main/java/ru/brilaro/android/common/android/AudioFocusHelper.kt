/*
 * Requests and abandons transient audio focus for media playback, and routes the system's focus
 * changes to four replaceable callbacks. The attributes, request, manager and listener are built
 * lazily on the first requestFocus or abandonFocus call. Both calls use the same request object,
 * so abandoning matches the earlier request. The callbacks start as no-ops and may be reassigned
 * at any time, because dispatch reads them when each change arrives.
 */
package ru.brilaro.android.common.android

import android.content.Context
import android.media.AudioManager
import androidx.media.AudioAttributesCompat
import androidx.media.AudioFocusRequestCompat
import androidx.media.AudioManagerCompat

class AudioFocusHelper(private val appContext: Context) {

    /**
     * lazy accepts the shared factory object directly because the factory is itself a () ->
     * AudioAttributesCompat function.
     */
    private val audioAttributes: AudioAttributesCompat by lazy(
        AudioAttributesFactory.instance
    )

    /**
     * Asks for AUDIOFOCUS_GAIN_TRANSIENT. abandonFocus must pass this same instance for the
     * release to match the request.
     */
    private val focusRequest: AudioFocusRequestCompat by lazy {
        AudioFocusRequestCompat.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
            .setAudioAttributes(audioAttributes)
            .setOnAudioFocusChangeListener(focusListener)
            .build()
    }

    private val audioManager by lazy {
        appContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    }

    /**
     * Reads the callback properties only when a change arrives, so reassigning onGain or the
     * others after requestFocus still takes effect.
     */
    private val focusListener by lazy {
        AudioManager.OnAudioFocusChangeListener { focusChange ->
            dispatchFocusChange(focusChange)
        }
    }

    /**
     * The defaults are shared no-op objects, so dispatch never needs a null check.
     */
    var onGain: () -> Unit = GainFocusCallback.instance
    var onLoss: () -> Unit = LossFocusCallback.instance
    var onTransientLoss: () -> Unit = TransientLossFocusCallback.instance
    var onDuck: () -> Unit = DuckFocusCallback.instance

    private fun dispatchFocusChange(focusChange: Int) {
        // Other codes, such as AUDIOFOCUS_GAIN_TRANSIENT, match no branch and are ignored.
        when (focusChange) {
            AudioManager.AUDIOFOCUS_GAIN -> onGain()
            AudioManager.AUDIOFOCUS_LOSS -> onLoss()
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> onTransientLoss()
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> onDuck()
        }
    }

    fun abandonFocus() {
        AudioManagerCompat.abandonAudioFocusRequest(audioManager, focusRequest)
    }

    fun requestFocus() {
        AudioManagerCompat.requestAudioFocus(audioManager, focusRequest)
    }

    private class AudioAttributesFactory : () -> AudioAttributesCompat {
        override fun invoke() = AudioAttributesCompat.Builder()
            .setContentType(AudioAttributesCompat.CONTENT_TYPE_MOVIE)
            .setUsage(AudioAttributesCompat.USAGE_MEDIA)
            .build()

        companion object {
            val instance = AudioAttributesFactory()
        }
    }

    private class GainFocusCallback private constructor() : () -> Unit {
        override fun invoke() = Unit

        companion object {
            val instance = GainFocusCallback()
        }
    }

    private class LossFocusCallback private constructor() : () -> Unit {
        override fun invoke() = Unit

        companion object {
            val instance = LossFocusCallback()
        }
    }

    private class DuckFocusCallback private constructor() : () -> Unit {
        override fun invoke() = Unit

        companion object {
            val instance = DuckFocusCallback()
        }
    }

    private class TransientLossFocusCallback private constructor() : () -> Unit {
        override fun invoke() = Unit

        companion object {
            val instance = TransientLossFocusCallback()
        }
    }
}
