package ru.brilaro.android.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.AutoCompleteTextView;

import com.briletec.utils.DialogUtils;
import com.google.android.material.tabs.TabLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import ru.brilaro.android.R;
import ru.brilaro.android.SignIn;
import ru.brilaro.android.StubServerRule;
import ru.brilaro.android.dialogs.addeddata.AddToSubscribeDialog;
import ru.brilaro.android.fragments.toolbar.SubscribeListPagerFragment;

/**
 * F4: the drawer's "Subscriptions" page (SubscribeListPagerFragment): my users, communities and tags; and the new
 * host's subscriptions flow (SubscriptionsFlowFragment).
 */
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

    /**
     * Two tags unsubscribed one right after the other, the second sent before the first one's answer is shown:
     * each answer takes away its own row, though the first one moved the rows below it.
     */
    @Test
    public void twoQuickUnsubscribesRemoveTheirOwnRows() throws InterruptedException {
        SignIn.signIn("alice", "alice123");
        stub.call("tags.subscribe.set", "{\"user_id\":1,\"tag\":\"pets\",\"action\":\"add\"}");
        stub.call("tags.subscribe.set", "{\"user_id\":1,\"tag\":\"photo\",\"action\":\"add\"}");
        Screen.Host host = Screen.host(new SubscribeListPagerFragment());
        tab(host, 2);
        assertTrue(Screen.waitFor(host, "photo"));

        Dialog[] confirms = new Dialog[2];
        String[] tags = {"cats", "pets"};
        for (int i = 0; i < 2; i++) {
            View row = Screen.find(host, tags[i]);
            while (row.findViewById(R.id.btn_remove) == null) {
                row = (View) row.getParent();
            }
            row.findViewById(R.id.btn_remove).performClick();
            StubServerRule.settle(() -> true);
            confirms[i] = ShadowDialog.getLatestDialog();
        }
        // the first answer waits on the main looper while the second request is sent
        for (int i = 0; i < 2; i++) {
            confirms[i].findViewById(R.id.dialog_positive).performClick();
            for (int wait = 0; wait < 200 && stub.server.calls("tags.subscribe.set") < 3 + i; wait++) {
                Thread.sleep(50);
            }
            Thread.sleep(500);
        }

        assertTrue(StubServerRule.settle(() -> !Screen.shows(host, "cats") && !Screen.shows(host, "pets")));
        assertTrue(Screen.shows(host, "photo"));
    }

    /** A tag added from the toolbar's "add" dialog joins the tags already listed. */
    @Test
    public void anAddedTagJoinsTheListedOnes() {
        SignIn.signIn("alice", "alice123");
        SubscribeListPagerFragment pager = new SubscribeListPagerFragment();
        Screen.Host host = Screen.host(pager);
        tab(host, 2);
        assertTrue(Screen.waitFor(host, "cats"));

        pager.onOptionsItemSelected(new RoboMenuItem(R.id.action_add));
        assertTrue(StubServerRule.settle(() -> DialogUtils.findDialog(host, AddToSubscribeDialog.class) != null));
        Dialog add = DialogUtils.findDialog(host, AddToSubscribeDialog.class).getDialog();
        AutoCompleteTextView input = add.findViewById(R.id.atv_added_item);
        input.setText("pets");
        // the server's suggestion for the typed name is what "add" takes
        assertTrue(StubServerRule.settle(() -> input.getAdapter() != null && input.getAdapter().getCount() > 0));
        add.findViewById(R.id.btn_add).performClick();

        assertTrue(StubServerRule.settle(() -> Screen.shows(host, "pets")));
        assertTrue(Screen.shows(host, "cats"));
    }

    /** The new host's subscriptions flow: its header's bell opens the notifications flow. */
    @Test
    public void newHostBellOpensTheNotifications() {
        SignIn.signIn("alice", "alice123");
        ru.brilaro.android.feature.main.MainActivity host = SignIn.openNewHost();
        host.getRouter().openSubscriptionsFlow(true);
        assertTrue(StubServerRule.settle(() -> SignIn.shown(host, R.id.subscriptions_tab_layout) != null
                && SignIn.shown(host, R.id.iconNotifications) != null));
        SignIn.shown(host, R.id.iconNotifications).performClick();
        assertTrue(StubServerRule.settle(() -> SignIn.shown(host, R.id.notificationsScreenContainer) != null));
    }
}
