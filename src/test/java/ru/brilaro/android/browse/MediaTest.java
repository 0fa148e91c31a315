/*
 * Opens the post "City lights" in search results and taps its media previews, checking the image
 * viewer, the YouTube web fallback and a recreated web player's full-screen handling. Two tests
 * upload a generated WAV clip to the stub server over HTTP and play it: once in the Media3 player,
 * and once in the new host's media flow, where back must leave the flow. The tall screen qualifier
 * lets the post lay out fully in the list.
 */
package ru.brilaro.android.browse;

import ru.brilaro.android.SignIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.media3.common.Player;
import androidx.media3.ui.PlayerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import ru.brilaro.android.R;
import ru.brilaro.android.StubServerRule;
import ru.brilaro.android.model.Search;
import ru.brilaro.android.model.VideoData;
import ru.brilaro.android.model.post.Post;
import ru.brilaro.android.adapters.holders.PostHolder;
import ru.brilaro.android.common.view.post.presentation.items.PostBlockItem;
import ru.brilaro.android.data.media.model.PreviewImage;
import ru.brilaro.android.feature.flow_media.MediaFlowFragment;
import ru.brilaro.android.feature.main.MainActivity;
import ru.brilaro.android.feature.video_details.VideoDetailsFragment;
import ru.brilaro.android.screens.media.VideoPlayerActivity;
import ru.brilaro.android.screens.media.WebPlayerActivity;
import ru.brilaro.android.screens.media.ImagesViewerActivity;
import ru.brilaro.android.screens.media.YouTubeActivity;

/** C6: the media of a post in a list open in their viewers, as the post's blocks open them when tapped. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class MediaTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    /** The post "City lights" (an image, then a YouTube video) in a list; its media previews in order. */
    private static List<View> previews(Activity list) {
        // Waits for the post's title, so the previews are collected only after the results list
        // has loaded.
        assertTrue(Screen.waitFor(list, "City lights"));
        List<View> found = new ArrayList<>();
        // A depth-first walk in child order, so index 0 is the first preview in layout order.
        collect(Screen.root(list), found);
        return found;
    }

    private static void collect(View view, List<View> found) {
        // Skipping a hidden view also skips its whole subtree, so previews inside hidden
        // containers are never collected.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view.getId() == R.id.ivPreviewBackground) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }

    @Test
    public void anImageOpensInThePagerWithThePostsTitle() {
        // The first preview is the post's image; opening it must start the image viewer with the
        // post's title as its own.
        previews(SearchTest.results(new Search(1, "photo"))).get(0).performClick();
        Activity viewer = SignIn.openStarted();
        assertEquals(ImagesViewerActivity.class, viewer.getClass());
        assertEquals("City lights", viewer.getTitle().toString());
        ViewPager pager = viewer.findViewById(R.id.vp_images);
        // A single image gives the pager one page, and the page counter stays hidden for it.
        assertEquals(1, pager.getAdapter().getCount());
        assertEquals(View.GONE, viewer.findViewById(R.id.cvCurrentPage).getVisibility());
    }

    @Test
    public void aYoutubeVideoFallsBackToTheWebPlayerWithoutTheYoutubeService() {
        // the post as its media preview hands it on; its video block opens the YouTube player (PreviewHolder)
        Activity list = SearchTest.results(new Search(1, "photo"));
        previews(list).get(0).performClick();
        // The preview tap started a viewer whose intent carries the post; popping it hands the
        // same Post on to the YouTube player started next.
        Post post = (Post) shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getSerializableExtra("post");
        YouTubeActivity.show(list, post, "https://www.youtube.com/watch?v=abcdefgh123", -1, PostHolder.PostMode.NORMAL, 42);
        Activity player = SignIn.openStarted();
        StubServerRule.settle(() -> true);
        WebView web = player.findViewById(R.id.vWebView);
        // Without the YouTube service the player shows its WebView instead, loading generated HTML
        // through loadDataWithBaseURL.
        assertEquals(View.VISIBLE, web.getVisibility());
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("abcdefgh123"));
        // the seed's watch-page address (youtube.com/watch?v=...) gives the page just the video id
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("videoId: 'abcdefgh123'"));
        assertEquals("City lights", player.getTitle().toString());
    }

    /** The web player recreated from its saved state (a theme or locale change) still hides its bars when the video goes full screen. */
    @Test
    public void theRecreatedWebPlayerStillHidesItsBarsInFullScreen() {
        Activity list = SearchTest.results(new Search(1, "photo"));
        previews(list).get(0).performClick();
        Post post = (Post) shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getSerializableExtra("post");
        WebPlayerActivity.show(list, post, "https://www.youtube.com/embed/abcdefgh123", -1, PostHolder.PostMode.NORMAL, 42);
        // Builds the player from the intent that show queued, then recreates it, so the tested
        // instance is the one restored from saved state.
        ActivityController<WebPlayerActivity> player = Robolectric.buildActivity(WebPlayerActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().recreate();
        WebChromeClient client = shadowOf((WebView) player.get().findViewById(R.id.webView)).getWebChromeClient();
        assertTrue("the recreated player has no full-screen client", client != null);
        // A blank FrameLayout and a no-op callback stand for the page's full-screen video; the
        // toolbar must go GONE in response.
        client.onShowCustomView(new FrameLayout(player.get()), () -> { });
        assertEquals(View.GONE, player.get().getToolbar().getVisibility());
    }

    @Test
    public void anUploadedVideoPlaysFromTheServerThroughMedia3() throws Exception {
        // a one-second clip (PCM in a WAV box: the machine has no MP4 encoder) uploaded as a post's video
        VideoData video = new Gson().fromJson(JsonParser.parseString(upload(clip())).getAsJsonObject()
                .get("response"), VideoData.class);
        Activity list = SearchTest.results(new Search(1, "photo"));
        // An empty Post is enough here, because the player plays the uploaded video's data.
        VideoPlayerActivity.Companion.launch(list, new Post(), video, -1, PostHolder.PostMode.NORMAL);
        Activity player = SignIn.openStarted();
        Player exo = ((PlayerView) player.findViewById(R.id.vVideo)).getPlayer();
        // The duration stays unknown until the player has prepared the stream, so the test polls
        // for a positive value. The clip is one second long, so 1000 ms is expected within 50 ms.
        assertTrue(StubServerRule.settle(() -> exo.getDuration() > 0));
        assertEquals(1000, exo.getDuration(), 50);
    }

    /** Back on an uploaded video's details screen (the new host's media flow), held upright, leaves the flow. */
    @Test
    public void backOnAnUprightVideoLeavesTheMediaFlow() throws Exception {
        VideoData video = new Gson().fromJson(JsonParser.parseString(upload(clip())).getAsJsonObject()
                .get("response"), VideoData.class);
        SignIn.signIn("alice", "alice123");
        MainActivity host = SignIn.openNewHost();
        // A media item with an empty preview image, pointing at the uploaded video's address,
        // opens the new host's media flow.
        host.getRouter().openMediaFlow(new PostBlockItem.Media(new PreviewImage(0, 0, ""), true, 1, video.getUrl(), true), "City lights");
        // Waits until the flow exists and its child manager shows the video details screen, so
        // back is pressed on that screen and not earlier.
        assertTrue(StubServerRule.settle(() -> mediaFlow(host) != null && mediaFlow(host).getChildFragmentManager()
                .getFragments().stream().anyMatch(f -> f instanceof VideoDetailsFragment && f.isVisible())));
        host.getOnBackPressedDispatcher().onBackPressed();
        // Leaving the flow means no MediaFlowFragment remains among the host's top-level
        // fragments.
        assertTrue(StubServerRule.settle(() -> mediaFlow(host) == null));
    }

    private static Fragment mediaFlow(MainActivity host) {
        // Returns the first top-level media flow fragment, or null when none is attached.
        return host.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MediaFlowFragment).findFirst().orElse(null);
    }

    private static byte[] clip() {
        int rate = 8000;
        // 8000 samples per second at 2 bytes each gives 16000 data bytes, which is one second of
        // mono 16-bit audio.
        int data = rate * 2;
        // 44 bytes of header plus the data; the sample bytes stay zero, so the clip is silence.
        ByteBuffer b = ByteBuffer.allocate(44 + data).order(ByteOrder.LITTLE_ENDIAN);
        // The RIFF size counts everything after its own 8 bytes: 36 + 16000 = 16036, the total of
        // 16044 minus 8.
        b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + data).put("WAVE".getBytes(StandardCharsets.US_ASCII));
        // The fmt chunk: size 16, format 1 (PCM), 1 channel, the sample rate, a byte rate of
        // rate*2 = 16000, block align 2 and 16 bits per sample.
        b.put("fmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(rate).putInt(rate * 2).putShort((short) 2).putShort((short) 16);
        b.put("data".getBytes(StandardCharsets.US_ASCII)).putInt(data);
        // The buffer is exactly full, so its backing array is the complete file.
        return b.array();
    }

    /** Uploads the clip as the app's video upload does (multipart "video.upload" for user 1); the server's answer. */
    private String upload(byte[] file) throws Exception {
        // The same boundary string must appear in the Content-Type header below and in each part
        // delimiter of the body.
        String boundary = "clip-boundary";
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        // Two parts: the field user_id set to "1", then the file part's headers, after which the
        // raw clip bytes follow.
        body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"user_id\"\r\n\r\n1\r\n"
                + "--" + boundary + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\"clip.wav\"\r\n"
                + "Content-Type: audio/wav\r\n\r\n").getBytes(StandardCharsets.UTF_8));
        body.write(file);
        // The closing delimiter ends with an extra "--", which marks the end of the multipart
        // body.
        body.write(("\r\n--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
        HttpURLConnection http = (HttpURLConnection) new URL(stub.server.url() + "/v1/video.upload").openConnection();
        // Asking for an output stream makes HttpURLConnection send a POST instead of a GET.
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        try (OutputStream out = http.getOutputStream()) {
            out.write(body.toByteArray());
        }
        // getInputStream throws on an error status, so a refused upload fails the test here
        // instead of returning an error body.
        return new String(http.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }
}
