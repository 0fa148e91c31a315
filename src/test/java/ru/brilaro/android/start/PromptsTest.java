/*
 * Runs two Robolectric checks of in-app prompts against the stub server the rule provides. The
 * first signs in, opens the home, sends five story votes with a RateAppListener and waits until
 * the stub has counted five vote.new calls. The rate-app flag must still be false at that point
 * and turn true only on a later settle, so a request that comes with the fifth reply fails. The
 * second opens the home without signing in and checks the system notification permission request,
 * the need-push flag and the missing frequency dialog.
 */
package ru.brilaro.android.start;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ru.brilaro.android.SignIn;
import ru.brilaro.android.StubServerRule;
import ru.brilaro.android.model.VoteType;
import ru.brilaro.android.model.managers.Settings;
import ru.brilaro.android.screens.MainActivity;
import ru.brilaro.android.server.BrilaroApi;
import ru.brilaro.android.server.RateAppListener;

/**
 * H3: in-app prompts: the rate-app request after the server says enough positive actions were made (votes answered
 * with display_rate_popup_timeout), and the push-permission prompt on the home's first start.
 */
@RunWith(RobolectricTestRunner.class)
public class PromptsTest {

    /**
     * JUnit builds a new test object, and so a new rule, for each test method.
     */
    @Rule public StubServerRule stub = new StubServerRule();

    @Test
    public void fifthUpvoteBringsTheRateAppRequestAfterTheServersTimeout() {
        SignIn.signIn("alice", "alice123");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        int alice = Settings.getInstance().getUser().getId();
        // The same arguments go out on each pass, so only the number of votes changes what the
        // server answers.
        for (int i = 0; i < 5; i++) {
            BrilaroApi.sendVote(VoteType.STORY, 1, 12, alice, new RateAppListener());
        }
        assertTrue(StubServerRule.settle(() -> stub.server.calls("vote.new") == 5));
        assertFalse(Settings.getInstance().getRateAppData().isShownRateApp());

        // the server asked for the request 3 s later; the home (a ToolbarActivity) shows it
        assertTrue(StubServerRule.settle(() -> Settings.getInstance().getRateAppData().isShownRateApp()));
    }

    @Test
    public void homeStartAsksForTheNotificationPermission() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertArrayEquals(new String[]{Manifest.permission.POST_NOTIFICATIONS},
                shadowOf(home).getLastRequestedPermission().requestedPermissions);
        assertFalse(Settings.getInstance().isNeedPushPermissionRequest());
        // The default group gets the system prompt only, not the frequency question that group C
        // of the push experiment gets.
        assertNull(home.getSupportFragmentManager().findFragmentByTag("TAG_PUSH_FREQUENTCY_DIALOG"));
    }
}
