package ru.brilaro.android.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import ru.brilaro.android.R;
import ru.brilaro.android.SignIn;
import ru.brilaro.android.StubServerRule;
import ru.brilaro.android.fragments.toolbar.SubscribeListPagerFragment;

/** F4: the drawer's "Subscriptions" page (SubscribeListPagerFragment): my users, communities and tags. */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionsTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    @Test
    public void showsMySubscriptionsByKind() {
        SignIn.signIn("alice", "alice123");
        Screen.Host mine = Screen.host(new SubscribeListPagerFragment());
        assertTrue(Screen.texts(mine) + " " + stub.server.calls("subs.list.get"),
                Screen.waitFor(mine, mine.getString(R.string.no_users_found)));
        Screen.tap(mine, mine.getString(R.string.tags));
        assertTrue(Screen.texts(mine) + " " + stub.server.calls("subs.list.get"), Screen.waitFor(mine, "cats"));
        Screen.tap(mine, mine.getString(R.string.communities));
        assertTrue(Screen.waitFor(mine, "Cats"));
    }

    @Test
    public void removingATagAfterConfirmingLeavesTheListEmpty() {
        SignIn.signIn("alice", "alice123");
        Screen.Host host = Screen.host(new SubscribeListPagerFragment());
        Screen.tap(host, host.getString(R.string.tags));
        assertTrue(Screen.waitFor(host, "cats"));

        // the row's remove button asks first
        View row = Screen.find(host, "cats");
        while (row.findViewById(R.id.btnRemove) == null) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.btnRemove).performClick();
        StubServerRule.settle(() -> true);
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.dialog_positive).performClick();

        String empty = host.getString(R.string.no_added_items);
        assertTrue(StubServerRule.settle(() -> Screen.shows(host, empty)));
        assertEquals(1, stub.server.calls("tags.subscribe.set"));
        assertFalse(Screen.shows(host, "cats"));
    }
}
