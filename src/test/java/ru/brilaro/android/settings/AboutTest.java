/*
 * Starts the legacy MainActivity with the About menu id and works two of its buttons. Rules must
 * start PageActivity, which is built from that intent and checked for its title and the bundled
 * page in its WebView. FAQ must lead, after one page call to the stub server, to an ACTION_VIEW
 * intent for the server's link.
 */
package ru.brilaro.android.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ru.brilaro.android.R;
import ru.brilaro.android.ScreenText;
import ru.brilaro.android.SignIn;
import ru.brilaro.android.StubServerRule;
import ru.brilaro.android.screens.MainActivity;
import ru.brilaro.android.screens.PageActivity;

/**
 * H2: the drawer's "About" (the legacy home started with menuId = About, as DrawerActivity starts it) shows the
 * version; "Rules" opens the static page screen with the bundled rules, "FAQ" asks the server for its page.
 */
@RunWith(RobolectricTestRunner.class)
public class AboutTest {

    @Rule public StubServerRule stub = new StubServerRule();

    private final Application app = RuntimeEnvironment.getApplication();

    private Activity openAbout() {
        Intent intent = new Intent(app, MainActivity.class).putExtra("menuId", R.id.menu_item_about);
        Activity home = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // The rules button on screen marks the About screen as loaded.
        assertTrue(StubServerRule.settle(() -> SignIn.shown(home, R.id.btn_rules) != null));
        // Intents the home started while opening are cleared, so they can't be mistaken for ones
        // from the clicks.
        shadowOf(app).clearNextStartedActivities();
        return home;
    }

    /** The next started screen of this class (others the home started on its own are skipped), or null. */
    private Intent started(String className) {
        // Drains the queue in order; intents with no component or for other classes are dropped,
        // not kept for later calls.
        for (Intent next = shadowOf(app).getNextStartedActivity(); next != null; next = shadowOf(app).getNextStartedActivity()) {
            if (next.getComponent() != null && className.equals(next.getComponent().getClassName())) {
                return next;
            }
        }
        return null;
    }

    @Test
    public void rulesOpenAsStaticPage() {
        Activity home = openAbout();
        // The version text may be anywhere in the window.
        assertTrue(ScreenText.shows(home.getWindow().getDecorView(), "1.21.40"));

        SignIn.shown(home, R.id.btn_rules).performClick();

        Intent intent = started(PageActivity.class.getName());
        assertNotNull(intent);
        PageActivity page = Robolectric.buildActivity(PageActivity.class, intent).setup().get();
        assertEquals(page.getString(R.string.page_rules), page.getTitle().toString());
        WebView web = page.findViewById(R.id.webView);
        // The WebView gets the rules as data, so the text is found in the last loadDataWithBaseURL
        // call rather than in a URL.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("Правила сообщества"));
    }

    @Test
    public void faqOpensTheLinkTheServerGives() {
        Activity home = openAbout();

        SignIn.shown(home, R.id.btn_faq).performClick();

        // A one-element array lets the lambda keep the found intent, since it cannot assign a
        // local. The intent is kept across repeated runs of the condition, and a later ACTION_VIEW
        // replaces an earlier one.
        Intent[] view = new Intent[1];
        assertTrue(StubServerRule.settle(() -> {
            for (Intent next = shadowOf(app).getNextStartedActivity(); next != null; next = shadowOf(app).getNextStartedActivity()) {
                if (Intent.ACTION_VIEW.equals(next.getAction())) {
                    view[0] = next;
                }
            }
            return view[0] != null;
        }));
        // Exactly one page call, made by the FAQ click.
        assertEquals(1, stub.server.calls("page"));
        assertEquals("https://board.example/faq", view[0].getDataString());
    }
}
