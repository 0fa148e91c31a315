package ru.brilaro.android.posts;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ru.brilaro.android.ScreenText;
import ru.brilaro.android.SignIn;
import ru.brilaro.android.StubServerRule;
import ru.brilaro.android.screens.MainActivity;
import ru.brilaro.android.screens.PostActivity;
import ru.brilaro.android.screens.VisitedPostsActivity;

@RunWith(RobolectricTestRunner.class)
public class ProbeTreadTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    private void dump(String what, Activity a) {
        View root = a.getWindow().getDecorView();
        StubServerRule.settle(() -> false);
        System.out.println("PROBE " + what + ": " + ScreenText.of(root));
    }

    @Test
    public void main() {
        Activity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        dump("main", a);
        System.out.println("PROBE feed calls " + stub.server.calls("feed"));
    }

    @Test
    public void post() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), PostActivity.class).putExtra("id", 10);
        Activity a = Robolectric.buildActivity(PostActivity.class, i).setup().get();
        dump("post", a);
    }

    @Test
    public void visited() {
        SignIn.signIn("alice", "alice123");
        Activity a = Robolectric.buildActivity(VisitedPostsActivity.class).setup().get();
        dump("visited", a);
    }
}
