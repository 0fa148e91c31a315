package playback

import player.VideoPlayer

/**
 * Events of the web YouTube player: ready to play, and the current second while it plays.
 */
interface YouTubePlayerListener {
    fun onPlayerReady(player: VideoPlayer)
    fun onProgress(player: VideoPlayer, second: Float)
}
