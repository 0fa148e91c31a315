package ru.brilaro.android.post;

import android.app.Activity;
import android.content.Intent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import ru.brilaro.android.SignIn;
import ru.brilaro.android.StubServerRule;
import ru.brilaro.android.screens.PostActivity;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h10000dp")
public class ProbePostTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    @Test
    public void post() {
        SignIn.signIn("alice", "alice123");
        for (int id : new int[] {10, 11}) {
            Intent i = new Intent(RuntimeEnvironment.getApplication(), PostActivity.class).putExtra("id", id);
            Activity a = Robolectric.buildActivity(PostActivity.class, i).setup().get();
            StubServerRule.settle(() -> false);
            PostScreen.dump("p" + id, a.getWindow().getDecorView(), 0);
        }
    }
}
