package ru.brilaro.android.start;

import android.view.View;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ru.brilaro.android.ScreenText;
import ru.brilaro.android.StubServerRule;
import ru.brilaro.android.screens.MainActivity;

/** scratch (deleted before the report) */
@RunWith(RobolectricTestRunner.class)
public class ProbeStartTest {
    @Rule public StubServerRule stub = new StubServerRule();

    @Test
    public void probe() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = home.getWindow().getDecorView();
        StubServerRule.settle(() -> stub.server.calls("feed") > 0);
        StubServerRule.settle(() -> false);
        System.out.println("PROBE feed calls " + stub.server.calls("feed") + " texts " + ScreenText.of(root));
        androidx.fragment.app.Fragment f = home.getSupportFragmentManager().findFragmentById(ru.brilaro.android.R.id.fragment_container);
        System.out.println("PROBE fragment " + f);
        if (f != null) for (androidx.fragment.app.Fragment c : f.getChildFragmentManager().getFragments()) {
            System.out.println("PROBE child " + c + " view " + c.getView() + " visible " + (c.getView() != null ? c.getView().getVisibility() + " " + c.getView().getWidth() + "x" + c.getView().getHeight() : ""));
        }
        dump(root, "");
    }

    private static void dump(View v, String ind) {
        if (ind.length() > 60) return;
        System.out.println("PROBE " + ind + v.getClass().getSimpleName() + " id=" + (v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : "-") + " vis=" + v.getVisibility() + " " + v.getWidth() + "x" + v.getHeight());
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), ind + "  ");
        }
    }
}
