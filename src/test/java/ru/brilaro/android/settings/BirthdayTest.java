package ru.brilaro.android.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import java.lang.reflect.Field;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ru.brilaro.android.R;
import ru.brilaro.android.StubServerRule;
import ru.brilaro.android.screens.BirthdayActivity;
import ru.brilaro.android.screens.PostActivity;

/**
 * H5: the birthday screen (BirthdayActivity; nothing in the app starts it, so it is started as an activity):
 * a year's candle asks the server for that year's best posts ("best1000-&lt;year&gt;") and opens the first.
 */
@RunWith(RobolectricTestRunner.class)
public class BirthdayTest {

    @Rule public StubServerRule stub = new StubServerRule();

    private final Application app = RuntimeEnvironment.getApplication();

    /** The seed's posts are all recent; this test's server gets one post written in the given year (UTC). */
    private void datePost(int postId, String isoTime) throws Exception {
        Object post = stub.storedPost(postId);
        Field time = post.getClass().getDeclaredField("time");
        time.setAccessible(true);
        time.setLong(post, java.time.Instant.parse(isoTime).getEpochSecond());
    }

    private Intent openedPost() {
        assertTrue(StubServerRule.settle(() -> shadowOf(app).peekNextStartedActivity() != null));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(PostActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void candleOpensBestPostOfItsYear() throws Exception {
        datePost(14, "2015-06-01T12:00:00Z");
        BirthdayActivity screen = Robolectric.buildActivity(BirthdayActivity.class).setup().get();

        screen.findViewById(R.id.candle7).performClick();

        assertEquals(14, openedPost().getIntExtra("id", 0));
        assertEquals(1, stub.server.calls("best1000-2015"));
    }

    /** "Random year" asks for the random list; a year without posts opens post -1; the button gets its text back. */
    @Test
    public void randomYearWithoutPostsOpensNone() {
        BirthdayActivity screen = Robolectric.buildActivity(BirthdayActivity.class).setup().get();
        TextView random = screen.findViewById(R.id.randomYear);

        random.performClick();

        assertEquals(-1, openedPost().getIntExtra("id", 0));
        assertEquals(1, stub.server.calls("best1000-random2020"));
        assertEquals(screen.getString(R.string.random_year), random.getText().toString());
    }
}
