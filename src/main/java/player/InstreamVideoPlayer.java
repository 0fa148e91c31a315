package player;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.yandex.mobile.ads.instream.player.ad.InstreamAdView;

/**
 * Video player of the legacy instream screen (exoplayer2): plays the video at url in the player
 * view with its controls; a muted video loops, another plays once. The ad view and ad listener are
 * those of the Yandex instream ads, whose binder needs the ad SDK's player adapters; only the
 * media3 players (screens.media.video.players) have them, so this player shows no ads and the
 * listener is not called.
 */
public class InstreamVideoPlayer {

    public interface AdEventListener {
        void onAdClick();

        void onAdShown();
    }

    private final SimpleExoPlayer player;
    private final String url;
    private boolean ready = false;

    public InstreamVideoPlayer(PlayerView playerView, boolean muted, String url, InstreamAdView adView,
                               PlayerControlView controlView, AdEventListener adEventListener) {
        this.url = url;
        player = new SimpleExoPlayer.Builder(playerView.getContext()).build();
        player.setRepeatMode(muted ? Player.REPEAT_MODE_ALL : Player.REPEAT_MODE_OFF);
        playerView.setPlayer(player);
        controlView.setPlayer(player);
    }

    /**
     * True once the content was set up, i.e. the player shows the content.
     */
    public boolean isReady() {
        return ready;
    }

    public SimpleExoPlayer getPlayer() {
        return player;
    }

    public void addListener(Player.Listener listener) {
        player.addListener(listener);
    }

    /**
     * Prepares the content; it starts at once when isPlaying.
     */
    public void setup(boolean isPlaying, boolean adult) {
        player.setMediaItem(MediaItem.fromUri(url));
        player.setPlayWhenReady(isPlaying);
        player.prepare();
        ready = true;
    }

    public void resume() {
        if (ready && player.getPlaybackState() != Player.STATE_ENDED) player.play();
    }

    public void pause() {
        player.pause();
    }

    public void setVolume(float volume) {
        player.setVolume(volume);
    }

    public void release() {
        player.release();
    }
}
