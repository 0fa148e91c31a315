package ru.brilaro.android.posts;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.android.material.tabs.TabLayout;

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

    private static void metrica() {
        try {
            io.appmetrica.analytics.AppMetrica.activate(RuntimeEnvironment.getApplication(),
                    io.appmetrica.analytics.AppMetricaConfig.newConfigBuilder("YOUR_APPMETRICA_API_KEY").build());
        } catch (Throwable t) {
            System.out.println("PROBE metrica " + t);
            io.appmetrica.analytics.AppMetrica.activate(RuntimeEnvironment.getApplication(),
                    io.appmetrica.analytics.AppMetricaConfig.newConfigBuilder("4b6b8c4e-0000-4000-8000-000000000000").build());
        }
    }

    @Test
    public void main() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        dump("main", a);
        System.out.println("PROBE feed calls " + stub.server.calls("feed"));
        TabLayout tabs = (TabLayout) SignIn.shown(a, R.id.tabs);
        System.out.println("PROBE tabs " + (tabs == null ? null : tabs.getTabCount()));
        for (int i = 0; tabs != null && i < tabs.getTabCount(); i++) {
            tabs.getTabAt(i).select();
            dump("tab" + i, a);
            System.out.println("PROBE feed calls " + stub.server.calls("feed"));
        }
        androidx.recyclerview.widget.RecyclerView rv = (androidx.recyclerview.widget.RecyclerView) SignIn.shown(a, R.id.rv_posts);
        tabs.getTabAt(0).select();
        dump("tab0again", a);
        for (int i = 0; rv != null && i < rv.getChildCount(); i++) {
            View c = rv.getChildAt(i);
            System.out.println("PROBE row " + i + " " + rv.getChildViewHolder(c).getClass().getSimpleName() + " h=" + c.getHeight() + " vis=" + c.getVisibility() + " " + ScreenText.of(c));
        }
    }

    @Test
    public void visited() {
        SignIn.signIn("alice", "alice123");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), PostActivity.class).putExtra("id", 12);
        Activity p = Robolectric.buildActivity(PostActivity.class, i).setup().get();
        dump("post", p);
        Activity a = Robolectric.buildActivity(VisitedPostsActivity.class).setup().get();
        dump("visited", a);
    }
}
