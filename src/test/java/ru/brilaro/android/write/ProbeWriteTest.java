package ru.brilaro.android.write;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import ru.brilaro.android.R;
import ru.brilaro.android.ScreenText;
import ru.brilaro.android.SignIn;
import ru.brilaro.android.StubServerRule;
import ru.brilaro.android.screens.writepost.WritePostActivity;
import ru.brilaro.android.screens.writepost.WritePostSettingsActivity;
import ru.brilaro.android.screens.writepost.PostPreviewActivity;
import ru.brilaro.android.utils.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class ProbeWriteTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    private void dump(String what, Activity a) {
        StubServerRule.settle(() -> false);
        System.out.println("PROBE " + what + ": " + ScreenText.of(a.getWindow().getDecorView()));
    }

    @org.junit.Before
    public void hack() {
        try {
            io.appmetrica.analytics.AppMetrica.activate(org.robolectric.RuntimeEnvironment.getApplication(), io.appmetrica.analytics.AppMetricaConfig.newConfigBuilder("00000000-0000-0000-0000-000000000000").build());
        } catch (Throwable t) { t.printStackTrace(); }
    }

    @Test
    public void legacy() {
        SignIn.as("alice", "alice123");
        Activity home = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        AppUtils.openWritePost(home);
        Intent i = shadowOf(home).getNextStartedActivity();
        System.out.println("PROBE intent " + i);
        WritePostActivity a = Robolectric.buildActivity(WritePostActivity.class, i).setup().get();
        dump("write", a);
        System.out.println("PROBE calls perms=" + stub.server.calls("user.permissions") + " draft=" + stub.server.calls("story.draft.get"));
        EditText title = a.findViewById(R.id.postTitle);
        title.setText("A new post about dogs");
        a.findViewById(R.id.btnAddText).performClick();
        dump("write2", a);
        EditText body = a.findViewById(R.id.etText);
        System.out.println("PROBE body " + body);
        body.setText("Dogs are loyal friends.");
        dump("write3", a);
        shadowOf(a).clickMenuItem(R.id.action_settings);
        ShadowActivity.IntentForResult s = shadowOf(a).getNextStartedActivityForResult();
        System.out.println("PROBE settings intent " + (s == null ? null : s.intent));
        WritePostSettingsActivity sa = Robolectric.buildActivity(WritePostSettingsActivity.class, s.intent).setup().get();
        dump("settings", sa);
        for (String tag : new String[]{"dogs", "pets"}) {
            sa.findViewById(R.id.btnAddTag).performClick();
            StubServerRule.settle(() -> false);
            DialogFragment d = (DialogFragment) sa.getSupportFragmentManager().getFragments().get(sa.getSupportFragmentManager().getFragments().size() - 1);
            System.out.println("PROBE dialog " + d);
            ((EditText) d.getDialog().findViewById(R.id.atvTag)).setText(tag);
            d.getDialog().findViewById(R.id.btnOk).performClick();
            StubServerRule.settle(() -> false);
        }
        dump("settings2", sa);
        shadowOf(sa).clickMenuItem(R.id.done);
        ShadowActivity.IntentForResult p = shadowOf(sa).getNextStartedActivityForResult();
        System.out.println("PROBE preview intent " + (p == null ? null : p.intent));
        PostPreviewActivity pa = Robolectric.buildActivity(PostPreviewActivity.class, p.intent).setup().get();
        dump("preview", pa);
        shadowOf(pa).clickMenuItem(R.id.post_preview_publication);
        dump("preview2", pa);
        System.out.println("PROBE created " + stub.server.calls("story.create") + " next=" + shadowOf(pa).getNextStartedActivity());
    }
}
