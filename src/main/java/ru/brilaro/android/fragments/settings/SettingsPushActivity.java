/*
 * Shows the push notification settings: the screen's layout is handed to ToolbarActivity, and
 * onCreate binds the switches, the radio group and the content container. The radio group is
 * preselected from the Settings singleton and then writes every change back and saves it
 * immediately. Six category switches share one checked-change listener, and the toolbar's back
 * arrow leaves the screen through onBackPressed.
 */
package ru.brilaro.android.fragments.settings;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.briletec.controls.SwitchEx;

import ru.brilaro.android.R;
import ru.brilaro.android.model.managers.Settings;
import ru.brilaro.android.screens.ToolbarActivity;
import ru.brilaro.android.utils.PostLayoutUtils;

public class SettingsPushActivity extends ToolbarActivity {

    private LinearLayout contentLayout;
    private SwitchEx pushSwitch,
            commonNotificationsSwitch,
            commonPostsSwitch,
            administrativePostsSwitch,
            repliesOnPostsSwitch,
            repliesOnCommentsSwitch,
            mentionsSwitch;
    private RadioGroup notificationStyleGroup;
    private AppCompatRadioButton appStyleButton,
            standardButton;

    public SettingsPushActivity() {
        super(R.layout.activity_settings_push);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(R.string.notifications);

        contentLayout = findViewById(R.id.content);
        pushSwitch = findViewById(R.id.s_show_push);
        commonNotificationsSwitch = findViewById(R.id.s_show_common_notifications);
        commonPostsSwitch = findViewById(R.id.s_show_common_posts);
        administrativePostsSwitch = findViewById(R.id.s_show_administrative_posts);
        repliesOnPostsSwitch = findViewById(R.id.s_show_replies_on_posts);
        repliesOnCommentsSwitch = findViewById(R.id.s_show_replies_on_comments);
        mentionsSwitch = findViewById(R.id.s_show_mentions);
        notificationStyleGroup = findViewById(R.id.rg_notification_style);
        appStyleButton = findViewById(R.id.btn_style_of_app);
        standardButton = findViewById(R.id.btn_standard);

        // The master pushSwitch gets no listener here; only the six category switches share
        // checkedListener.
        commonNotificationsSwitch.setOnCheckedChangeListener(checkedListener);
        commonPostsSwitch.setOnCheckedChangeListener(checkedListener);
        administrativePostsSwitch.setOnCheckedChangeListener(checkedListener);
        repliesOnPostsSwitch.setOnCheckedChangeListener(checkedListener);
        repliesOnCommentsSwitch.setOnCheckedChangeListener(checkedListener);
        mentionsSwitch.setOnCheckedChangeListener(checkedListener);
        PostLayoutUtils.applyHorizontalMargins(contentLayout);
        // The initial check happens before the listener below is attached, so restoring the saved
        // choice does not trigger a write and save back to Settings.
        notificationStyleGroup.check(Settings.getInstance().useAppNotificationStyle()
                ? R.id.btn_style_of_app : R.id.btn_standard);
        notificationStyleGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // True only when the app-style button is chosen; any other checked id, including
                // the standard button, stores false.
                Settings.getInstance().setUseAppNotificationStyle(checkedId == R.id.btn_style_of_app);
                Settings.getInstance().save();
            }
        });

        // Runs last in onCreate, after PostLayoutUtils.applyHorizontalMargins has been given the
        // content layout.
        clearViewTags();
    }

    /**
     * Sets the tag of all eleven bound views to null: the content layout, the master switch, the
     * six category switches, the radio group and its two buttons.
     */
    private void clearViewTags() {
        contentLayout.setTag(null);
        pushSwitch.setTag(null);
        commonNotificationsSwitch.setTag(null);
        commonPostsSwitch.setTag(null);
        administrativePostsSwitch.setTag(null);
        repliesOnPostsSwitch.setTag(null);
        repliesOnCommentsSwitch.setTag(null);
        mentionsSwitch.setTag(null);
        notificationStyleGroup.setTag(null);
        appStyleButton.setTag(null);
        standardButton.setTag(null);
    }

    /**
     * Instance field initializers run during construction, so this listener is already non-null
     * when onCreate attaches it later.
     */
    private CompoundButton.OnCheckedChangeListener checkedListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        }
    };

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow reports android.R.id.home; it is handled as a back press and
            // consumed by returning true.
            case android.R.id.home:
                onBackPressed();
                return true;
                default:
                    return super.onOptionsItemSelected(item);
        }
    }
}
