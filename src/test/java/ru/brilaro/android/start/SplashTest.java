/*
 * Builds the launcher activity with a VIEW intent that carries a link, then reads the next
 * activity it started from its shadow. That activity must be the home, with the same link string
 * in its actionLink extra. The launcher must already be finishing, so it does not stay under the
 * home.
 */
package ru.brilaro.android.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ru.brilaro.android.StubServerRule;
import ru.brilaro.android.screens.MainActivity;
import ru.brilaro.android.screens.SplashActivity;

/** A2: the launcher (SplashActivity) opens the legacy home and hands on the link it was opened with. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @Rule public StubServerRule stub = new StubServerRule();

    @Test
    public void launcherOpensHomeWithTheLinkItWasOpenedWith() {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("https://board.example/community/cats"))
                .setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, view).setup().get();

        Intent home = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("https://board.example/community/cats", home.getStringExtra("actionLink"));
        // setup runs the whole create, start and resume cycle, so the forward and the finish must
        // both happen inside it, with no waiting.
        assertTrue(splash.isFinishing());
    }
}
