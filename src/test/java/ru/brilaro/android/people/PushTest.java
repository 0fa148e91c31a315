/*
 * Drives the FCM service directly, as the platform hands it tokens and data messages, after a real
 * sign-in against the stub server. It then checks what Robolectric's NotificationManager shadow
 * recorded. Setup sets the token property, grants the notification permission and signs in before
 * it builds the service; teardown clears the property. receive turns alternating key/value strings
 * into a message. shown reads back every posted notification, so the tests can check its channel,
 * its title and the intent a tap would fire.
 */
package ru.brilaro.android.people;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ru.brilaro.android.SignIn;
import ru.brilaro.android.StubServerRule;
import ru.brilaro.android.screens.MainActivity;
import ru.brilaro.android.screens.PostActivity;
import ru.brilaro.android.services.AppFirebaseMessagingService;

/** A4: push (AppFirebaseMessagingService as FCM hands it tokens and messages), after a sign-in. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    @Rule public StubServerRule stub = new StubServerRule();

    private final Application app = RuntimeEnvironment.getApplication();
    private AppFirebaseMessagingService service;

    @Before
    public void signInWithADeviceToken() {
        // Set before the sign-in so the token is already in place while the sign-in registers it;
        // onNewToken later supplies a second one.
        System.setProperty("stub.fcm.token", "fcm-token-1");
        // Posting notifications needs this runtime permission on newer API levels; without it
        // nothing would be recorded to check.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        SignIn.signIn("alice", "alice123");
        // Built only after the sign-in; create() runs the service's onCreate.
        service = Robolectric.buildService(AppFirebaseMessagingService.class).create().get();
    }

    @After
    public void forgetToken() {
        // A system property outlives the test, so it is cleared to keep it out of later tests in
        // the same JVM.
        System.clearProperty("stub.fcm.token");
    }

    private List<Notification> shown() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    private void receive(String... keysAndValues) {
        Map<String, String> data = new HashMap<>();
        // Steps over pairs: receive("type", "1") gives {type=1}, and receive() gives an empty map.
        // An odd count would throw on the missing value.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            data.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        // Calls the handler on the test thread, skipping real FCM delivery.
        service.onMessageReceived(new RemoteMessage.Builder("app@fcm.googleapis.com").setData(data).build());
    }

    @Test
    public void replyPushShowsInItsChannelAndATapOpensTheComment() {
        // the sign-in registered the device's token and made the channels
        assertTrue(StubServerRule.settle(() -> stub.server.calls("user.fcm.add") > 0));
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The sign-in is expected to have created six channels.
        assertEquals(6, manager.getNotificationChannels().size());

        receive("type", "5", "story_id", "10", "comment_id", "52", "user_name", "carol", "user_avatar", "",
                "text", "Mine does that too");

        // Takes the first notification that carries a tap intent, skipping any posted without one.
        Notification reply = shown().stream().filter(n -> n.contentIntent != null).findFirst().orElseThrow();
        assertEquals("ru.brilaro.android.REPLIES_ON_COMMENTS", reply.getChannelId());
        assertEquals("carol", String.valueOf(reply.extras.getCharSequence(Notification.EXTRA_TITLE)));
        // The intent wrapped by the PendingIntent, which is what a tap would start.
        Intent tap = shadowOf(reply.contentIntent).getSavedIntent();
        assertEquals(PostActivity.class.getName(), tap.getComponent().getClassName());
        // story_id "10" and comment_id "52" arrive as strings and must come back as int extras; -1
        // means missing.
        assertEquals(10, tap.getIntExtra("id", -1));
        assertEquals(52, tap.getIntExtra("commentId", -1));
    }

    @Test
    public void aNewTokenIsSentToTheServer() {
        // the sign-in registers the token twice (legacy AppUtils.refreshFcmToken and the new AuthInteractor)
        StubServerRule.settle(() -> stub.server.calls("user.fcm.add") >= 2);
        // Taken after the wait, so the new token must add exactly one call to this count.
        int before = stub.server.calls("user.fcm.add");

        service.onNewToken("fcm-token-2");

        // Requires exactly one more call, so a repeated send fails the check.
        assertTrue(StubServerRule.settle(() -> stub.server.calls("user.fcm.add") == before + 1));
    }

    @Test
    public void twoCommonPushesEachKeepTheirOwnPost() {
        receive("type", "1", "title", "First", "story_id", "10");
        // A second push for another post; it must not overwrite the first notification's intent.
        receive("type", "1", "title", "Second", "story_id", "11");

        Notification first = shown().stream()
                .filter(n -> "First".equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE)))).findFirst().orElseThrow();
        // The saved intents form a back stack; the last one is the screen the tap shows on top.
        Intent[] stack = shadowOf(first.contentIntent).getSavedIntents();
        assertEquals(10, stack[stack.length - 1].getIntExtra("KEY_POST_ID", -1));
    }

    @Test
    public void securityPushOpensTheSecuritySettingsAndADataLessOrBadOneShowsNothing() {
        receive();
        // A story_id that cannot be parsed as a number, like an empty data map, must post nothing.
        receive("type", "1", "title", "Hello", "story_id", "not-a-number");
        assertTrue(shown().isEmpty());

        // navigate_to sends the push to a settings screen instead of a post.
        receive("type", "1", "navigate_to", "security_settings", "title", "New sign-in", "text", "From a new device");

        // Index 0 is this push, because the two pushes above posted nothing.
        Notification security = shown().get(0);
        assertEquals("ru.brilaro.android.COMMON_NOTIFICATIONS", security.getChannelId());
        Intent[] stack = shadowOf(security.contentIntent).getSavedIntents();
        Intent top = stack[stack.length - 1];
        assertEquals(MainActivity.class.getName(), top.getComponent().getClassName());
        assertEquals("security_settings", top.getStringExtra("navigate_to"));
    }
}
