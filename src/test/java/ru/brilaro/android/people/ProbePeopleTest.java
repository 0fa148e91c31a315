package ru.brilaro.android.people;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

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
import ru.brilaro.android.screens.UserNotificationsActivity;
import ru.brilaro.android.screens.report.ReportActivity;

/** Scratch probe (to delete). */
@RunWith(RobolectricTestRunner.class)
public class ProbePeopleTest {

    @Rule public StubServerRule stub = new StubServerRule();

    private void login(String n, String p) {
        try { SignIn.signIn(n, p); } catch (Throwable e) { System.out.println("PROBE signin failed " + e); }
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        System.out.println("PROBE user=" + ru.brilaro.android.utils.AppUtils.getUserId());
    }

    private Activity drawer(int menuId, String text) {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, MainActivity.class).putExtra("menuId", menuId);
        Activity a = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        boolean ok = StubServerRule.settle(() -> ScreenText.shows(a.getWindow().getDecorView(), text));
        System.out.println("PROBE " + text + " ok=" + ok + " TEXTS: " + ScreenText.of(a.getWindow().getDecorView()));
        return a;
    }

    private void post(String method, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(stub.server.url() + "/v1/" + method).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream o = c.getOutputStream()) {
            o.write(json.getBytes(StandardCharsets.UTF_8));
        }
        System.out.println("PROBE post " + method + " -> " + new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
    }

    @Test
    public void myPosts() {
        login("alice", "alice123");
        drawer(R.id.menu_item_my_posts, "Cats and boxes");
        System.out.println("PROBE calls story.profile.get=" + stub.server.calls("story.profile.get"));
    }

    @Test
    public void myComments() {
        login("alice", "alice123");
        drawer(R.id.menu_item_my_comments, "Something else");
        System.out.println("PROBE calls user.commented.get=" + stub.server.calls("user.commented.get"));
    }

    @Test
    public void answers() {
        login("alice", "alice123");
        drawer(R.id.menu_item_my_answers, "Mine does that");
        System.out.println("PROBE calls user.freshcomments.get=" + stub.server.calls("user.freshcomments.get"));
    }

    @Test
    public void ignores() throws Exception {
        login("bob", "bob123");
        post("ignore.stories.add", "{\"user_id\":2,\"authors\":[1],\"period\":\"0\"}");
        drawer(R.id.menu_item_ignores, "alice");
        System.out.println("PROBE calls ignore.stories.get_list=" + stub.server.calls("ignore.stories.get_list"));
    }

    @Test
    public void notifications() throws Exception {
        login("alice", "alice123");
        post("user.subscribe.set", "{\"user_id\":3,\"subscribe_user_id\":1,\"action\":\"add\"}");
        Application app = RuntimeEnvironment.getApplication();
        Activity a = Robolectric.buildActivity(UserNotificationsActivity.class, new Intent(app, UserNotificationsActivity.class)).setup().get();
        boolean ok = StubServerRule.settle(() -> ScreenText.shows(a.getWindow().getDecorView(), "subscribed"));
        System.out.println("PROBE notif ok=" + ok + " TEXTS: " + ScreenText.of(a.getWindow().getDecorView()));
    }

    @Test
    public void push() {
        login("alice", "alice123");
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("PROBE fcm.add after login=" + stub.server.calls("user.fcm.add"));
        shadowOf(app).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS);
        ru.brilaro.android.services.AppFirebaseMessagingService service =
                Robolectric.buildService(ru.brilaro.android.services.AppFirebaseMessagingService.class).create().get();
        service.onNewToken("token-1");
        StubServerRule.settle(() -> stub.server.calls("user.fcm.add") > 0);
        System.out.println("PROBE fcm.add=" + stub.server.calls("user.fcm.add"));
        java.util.Map<String, String> data = new java.util.HashMap<>();
        data.put("type", "5"); data.put("story_id", "10"); data.put("comment_id", "52");
        data.put("user_name", "carol"); data.put("user_avatar", ""); data.put("text", "Mine does that too");
        service.onMessageReceived(new com.google.firebase.messaging.RemoteMessage.Builder("app@fcm").setData(data).build());
        android.app.NotificationManager nm = (android.app.NotificationManager) app.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        for (android.app.Notification n : shadowOf(nm).getAllNotifications()) {
            System.out.println("PROBE notif channel=" + n.getChannelId() + " title=" + n.extras.getCharSequence("android.title")
                    + " text=" + n.extras.getCharSequence("android.text") + " intent=" + (n.contentIntent == null ? null : shadowOf(n.contentIntent).getSavedIntent()));
        }
        System.out.println("PROBE channels=" + shadowOf(nm).getNotificationChannels().size());
    }

    @Test
    public void report() {
        login("bob", "bob123");
        Application app = RuntimeEnvironment.getApplication();
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ReportActivity.Companion.start(caller, "2", "53", "1", "11");
        Intent next = shadowOf(caller).getNextStartedActivity();
        Activity a = Robolectric.buildActivity(ReportActivity.class, next).setup().get();
        boolean ok = StubServerRule.settle(() -> ScreenText.shows(a.getWindow().getDecorView(), "Insult"));
        androidx.recyclerview.widget.RecyclerView rv = a.findViewById(R.id.report_recycler_view);
        System.out.println("PROBE reasons calls=" + stub.server.calls("report.reasons.get") + " items=" + (rv.getAdapter() == null ? -1 : rv.getAdapter().getItemCount())
                + " h=" + rv.getHeight() + " children=" + rv.getChildCount());
        System.out.println("PROBE report ok=" + ok + " TEXTS: " + ScreenText.of(a.getWindow().getDecorView()));
    }
}
