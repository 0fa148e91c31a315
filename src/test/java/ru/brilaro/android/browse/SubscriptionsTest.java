package ru.brilaro.android.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import com.google.android.material.tabs.TabLayout;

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

    /** Taps a kind's tab (users, communities, tags). */
    private static void tab(Screen.Host host, int index) {
        ((TabLayout) host.findViewById(R.id.tabLayout)).getTabAt(index).select();
    }

    @Test
    public void showsMySubscriptionsByKind() {
        SignIn.signIn("alice", "alice123");
        Screen.Host mine = Screen.host(new SubscribeListPagerFragment());
        assertTrue(Screen.waitFor(mine, mine.getString(R.string.no_users_found)));
        tab(mine, 2);
        assertTrue(Screen.waitFor(mine, "cats"));
        tab(mine, 1);
        assertTrue(Screen.waitFor(mine, "Cats"));
    }

    @Test
    public void removingATagAfterConfirmingLeavesTheListEmpty() {
        SignIn.signIn("alice", "alice123");
        Screen.Host host = Screen.host(new SubscribeListPagerFragment());
        tab(host, 2);
        assertTrue(Screen.waitFor(host, "cats"));

        // the row's remove button asks first
        View row = Screen.find(host, "cats");
        while (row.findViewById(R.id.btn_remove) == null) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.btn_remove).performClick();
        StubServerRule.settle(() -> true);
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.dialog_positive).performClick();

        String empty = host.getString(R.string.no_added_items);
        assertTrue(StubServerRule.settle(() -> Screen.shows(host, empty)));
        assertEquals(1, stub.server.calls("tags.subscribe.set"));
        assertFalse(Screen.shows(host, "cats"));
    }
}
