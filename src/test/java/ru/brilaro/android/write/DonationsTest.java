/*
 * Tests donations end to end against the stub server. The first test opens the home with a menuId
 * extra, so it starts on the author's donations screen. It waits for the allowed status, checks
 * that the turn-on button follows the agreement switch, taps it and then asks the stub for the
 * stored status. The second test builds a plain activity only to capture the intent
 * PostActivity.show starts, and opens post 10 from it. It taps the donate button and then the
 * sheet's root view, and follows the started intent into the payment screen. That screen's web
 * view must have been given a URL built from the intent's extras.
 */
package ru.brilaro.android.write;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CompoundButton;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import ru.brilaro.android.R;
import ru.brilaro.android.ScreenText;
import ru.brilaro.android.SignIn;
import ru.brilaro.android.StubServerRule;
import ru.brilaro.android.screens.MainActivity;
import ru.brilaro.android.screens.PostActivity;
import ru.brilaro.android.screens.payment.PaymentActivity;

/**
 * H1: donations. An author turns them on in the drawer's "My donations" (MyDonatesFragment); a reader's donate
 * button on a post opens the payment sheet and the CloudTips page for the invoice the server made (the page is
 * never loaded here, so nothing is ever paid).
 */
@RunWith(RobolectricTestRunner.class)
public class DonationsTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    @Test
    public void authorTurnsDonationsOn() {
        Application app = RuntimeEnvironment.getApplication();
        SignIn.signIn("carol", "carol123");
        Intent intent = new Intent(app, MainActivity.class).putExtra("menuId", R.id.menu_item_my_donates);
        Activity home = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        String allowed = home.getString(R.string.donates_status_allowed);
        // The message argument dumps the screen text, so a failed wait shows what was on screen.
        assertTrue(ScreenText.of(root(home)).toString(), StubServerRule.settle(() -> ScreenText.shows(root(home), allowed)));

        // the turn-on button waits for the agreement switch
        View turnOn = home.findViewById(R.id.button_my_donates_turn_on_donates);
        assertFalse(turnOn.isEnabled());
        ((CompoundButton) home.findViewById(R.id.switch_my_donates_agreement_checkbox)).setChecked(true);
        assertTrue(turnOn.isEnabled());
        turnOn.performClick();
        String enabled = home.getString(R.string.donates_status_enabled);
        assertTrue(StubServerRule.settle(() -> ScreenText.shows(root(home), enabled)));
        // Reading the status back through the stub checks what the server kept, not only the label
        // on screen.
        String served = stub.call("donations.status.get", "{\"user_id\":3}");
        assertTrue(served, served.contains("\"is_enabled\":true"));
    }

    @Test
    public void readerDonateOpensThePaymentPageOfTheInvoice() {
        Application app = RuntimeEnvironment.getApplication();
        SignIn.signIn("carol", "carol123");
        // A bare Activity is enough as the caller, since its shadow only has to record the intent
        // PostActivity.show starts.
        Activity feed = Robolectric.buildActivity(Activity.class).setup().get();
        PostActivity.show(feed, 10);
        Activity post = Robolectric.buildActivity(PostActivity.class, shadowOf(feed).getNextStartedActivity()).setup().get();
        assertTrue(ScreenText.of(root(post)).toString(),
                StubServerRule.settle(() -> SignIn.shown(post, R.id.donate_post_btn) != null));

        SignIn.shown(post, R.id.donate_post_btn).performClick();
        assertTrue(StubServerRule.settle(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        Dialog sheet = ShadowDialog.getLatestDialog();
        View pay = sheet.findViewById(R.id.dialogRoot);
        pay.performClick();

        // The started intent is taken from the application's shadow and the payment screen is
        // built from it, so the test follows the real start the sheet made.
        Intent payment = shadowOf(app).getNextStartedActivity();
        assertEquals(PaymentActivity.class.getName(), payment.getComponent().getClassName());
        assertEquals("author1", payment.getStringExtra("LAYOUT_ID"));
        Activity page = Robolectric.buildActivity(PaymentActivity.class, payment).setup().get();
        WebView web = page.findViewById(R.id.payment_web_view);
        // The expected URL is built from the intent's own INVOICE_ID extra, so the test does not
        // need to know the id in advance.
        assertEquals("https://pay.cloudtips.ru/p/author1?invoiceid=" + payment.getStringExtra("INVOICE_ID"),
                shadowOf(web).getLastLoadedUrl());
        // Exactly one invoice request: the tap on the sheet must not ask the server twice.
        assertEquals(1, stub.server.calls("donate.story.request"));
    }

    /**
     * The decor view is the top of the activity's window, so text checks see the toolbar and the
     * content alike, but not dialogs, which have windows of their own.
     */
    private static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }
}
