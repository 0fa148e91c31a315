/*
 * Settings screen for app-wide display and behaviour options: guide visibility, GIF autoplay,
 * night theme with an automatic time window, font size and style, default post tab, video player
 * and cache lifetime. onCreateView binds every view into fields, and onActivityCreated then fills
 * them from the Settings singleton and attaches listeners. Each listener writes its change to
 * Settings and calls save(). Theme changes end in MainActivity.restartApp with a screen point,
 * taken from the control that was touched, passed under the key "point".
 */
package ru.brilaro.android.fragments.settings;

import android.annotation.SuppressLint;
import android.app.TimePickerDialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import com.briletec.server.CacheSettings;
import com.briletec.utils.UiUtils;

import java.util.Date;

import ru.brilaro.android.R;
import ru.brilaro.android.clickhouse.YandexEventHelperKt;
import ru.brilaro.android.fragments.toolbar.SettingsFragment;
import ru.brilaro.android.model.MediaType;
import ru.brilaro.android.model.ThemeName;
import ru.brilaro.android.model.guide.GuideManager;
import ru.brilaro.android.model.managers.ScreensAnalytics;
import ru.brilaro.android.model.managers.Settings;
import ru.brilaro.android.model.tabs.PostTab;
import ru.brilaro.android.model.user.UserSettings;
import ru.brilaro.android.screens.ChangeFontSizeActivity;
import ru.brilaro.android.screens.ChangeFontStyleActivity;
import ru.brilaro.android.screens.MainActivity;
import ru.brilaro.android.utils.AppUtils;
import ru.brilaro.android.utils.PostLayoutUtils;

public class SettingsAppFragment extends Fragment {

    private View content;
    private SwitchCompat swShowTheme;
    private SwitchCompat swAutoplayGif;
    private View vGuideDivider;
    private SwitchCompat swNightTheme;
    private AppCompatCheckBox cbApply;
    private View btnFrom;
    private View btnTo;
    private TextView tvFrom;
    private TextView tvTo;
    private View btnChangeFontSize;
    private TextView tvSize;
    private View btnChangeFontStyle;
    private TextView tvStyle;
    private View btnPostTab;
    private TextView tvPostTab;
    private View btnMp4Player;
    private TextView tvMp4Player;
    private TextView tvCacheTime;
    private View btnCacheTime;

    /**
     * Returns early when the stored guide flag already equals the new state, so a setChecked that
     * only mirrors the stored value does not trigger another save.
     */
    private final CompoundButton.OnCheckedChangeListener showGuideListener = (buttonView, isChecked) -> {
        Settings settings = Settings.getInstance();
        if (settings.getGuideData().isShowGuide() == isChecked) {
            return;
        }

        settings.getGuideData().setShowGuide(isChecked);
        settings.save();
    };

    /**
     * Always stores the value locally. It is also pushed to the parent SettingsFragment only when
     * AppUtils.getUserId() is not -1.
     */
    private final CompoundButton.OnCheckedChangeListener playGifChangeListener = (buttonView, isChecked) -> {
        Settings settings = Settings.getInstance();
        settings.setAutoplayGif(isChecked);
        settings.save();
        if (AppUtils.getUserId() != -1) {
            getParent().setAutoplayGif(isChecked);
        }
    };

    /**
     * Returns early when isDark already agrees with the switch. When applyThemeIfNeeded calls
     * swNightTheme.setChecked after the theme has already changed, this early return stops a
     * second restart.
     */
    private final CompoundButton.OnCheckedChangeListener themeChangeListener = (buttonView, isChecked) -> {
        Settings settings = Settings.getInstance();
        if (settings.isDark(getContext()) == isChecked) {
            return;
        }

        settings.setTheme(isChecked ? ThemeName.DARK : ThemeName.LIGHT);
        settings.getNightThemeEvents().onThemeChanged(isChecked);
        settings.save();

        // The analytics event is chosen from isDark after setTheme, not from isChecked directly.
        ScreensAnalytics.sendBaseAction(settings.isDark(getContext()) ? "NightModeOn" : "NightModeOff");
        AppUtils.updateAutoTheme(getContext(), false);

        // The point sits near the right end of the switch: the window x of its left edge, plus its
        // width, minus 35dp, at the vertical middle. For a switch at x=0 that is 300px wide with
        // 35dp equal to 105px, x is 195.
        int[] buttonLocation = new int[2];
        buttonView.getLocationInWindow(buttonLocation);
        int revealCenterX = buttonLocation[0] + buttonView.getWidth() - UiUtils.dpToPx(getContext(), 35);
        int revealCenterY = buttonLocation[1] + buttonView.getHeight() / 2;

        Bundle bundle = new Bundle();
        bundle.putParcelable("point", new Point(revealCenterX, revealCenterY));
        MainActivity.restartApp(getContext(), bundle);
    };

    /**
     * Saves the auto-theme flag and enables the From/To time buttons only while auto mode is on,
     * then lets applyThemeIfNeeded decide whether the current time now calls for a different
     * theme.
     */
    private final CompoundButton.OnCheckedChangeListener autoChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            Settings.getInstance().setAutoTheme(isChecked);
            Settings.getInstance().getNightThemeEvents().onAutoThemeChanged(isChecked);
            Settings.getInstance().save();
            btnFrom.setEnabled(isChecked);
            btnTo.setEnabled(isChecked);

            // Passes 25dp as an absolute window x-coordinate for the point, not as an offset from
            // the checkbox.
            applyThemeIfNeeded(buttonView, UiUtils.dpToPx(getContext(), 25));
        }
    };

    /**
     * Shared by btnFrom and btnTo. The view id tells the helpers which of the two stored times to
     * read and write.
     */
    @SuppressLint("RestrictedApi")
    private View.OnClickListener timeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View view) {
            // Building the dialog needs a live activity, so the click is ignored while it is
            // missing or finishing.
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }

            Context context = new ContextThemeWrapper(getActivity(), AppUtils.resolveAttrResourceId(getActivity(), androidx.appcompat.R.attr.alertDialogTheme));
            // The final true argument makes the picker 24-hour. On confirm, the time is saved
            // first and only then checked against the current theme.
            TimePickerDialog dialog = new TimePickerDialog(context, (timePicker, hourOfDay, minute) -> {
                setTimeAutoTheme(view.getId(), hourOfDay, minute);

                applyThemeIfNeeded(view);

            }, getHourAutoTheme(view.getId()), getMinuteAutoTheme(view.getId()), true);
            dialog.show();
        }
    };

    private View.OnClickListener changeFontSizeClickListener = v -> UiUtils.startActivity(getActivity(), ChangeFontSizeActivity.class);

    private View.OnClickListener changeFontStyleClickListener = v -> UiUtils.startActivity(getActivity(), ChangeFontStyleActivity.class);

    /**
     * The -1 sentinel tells the two-argument overload to centre the point horizontally on the
     * view.
     */
    private void applyThemeIfNeeded(View view) {
        applyThemeIfNeeded(view, -1);
    }

    /**
     * Asks AppUtils.updateAutoTheme to recompute the theme and compares it with the value read
     * just before. Nothing happens unless the theme name actually changed, so an edit that keeps
     * the current theme causes no restart.
     */
    private void applyThemeIfNeeded(View buttonView, int revealCenterX) {
        Settings settings = Settings.getInstance();
        ThemeName oldName = settings.getTheme();
        AppUtils.updateAutoTheme(getContext(), true);
        ThemeName newName = settings.getTheme();
        if (oldName == newName) {
            return;
        }

        // Keeps the night switch in step with the new theme. themeChangeListener then sees a
        // matching isDark and returns without acting.
        swNightTheme.setChecked(settings.isDark(getContext()));

        int[] buttonLocation = new int[2];
        buttonView.getLocationInWindow(buttonLocation);
        // A caller-supplied x wins. Otherwise x is the horizontal centre of the view, while y is
        // always its vertical centre.
        revealCenterX = revealCenterX == -1 ? buttonLocation[0] + buttonView.getWidth() / 2 : revealCenterX;
        int revealCenterY = buttonLocation[1] + buttonView.getHeight() / 2;

        Bundle bundle = new Bundle();
        bundle.putParcelable("point", new Point(revealCenterX, revealCenterY));
        MainActivity.restartApp(getContext(), bundle);
    }

    /**
     * Auto-theme bounds are stored as minutes since midnight. 1350 gives hour 1350 / 60 = 22 here
     * and minute 1350 % 60 = 30 in getMinuteAutoTheme. Any other view id yields 0.
     */
    private int getHourAutoTheme(int viewId) {
        switch (viewId) {
            case R.id.btnFrom:
                return Settings.getInstance().getAutoThemeFrom() / 60;
            case R.id.btnTo:
                return Settings.getInstance().getAutoThemeTo() / 60;
        }
        return 0;
    }

    private int getMinuteAutoTheme(int viewId) {
        switch (viewId) {
            case R.id.btnFrom:
                return Settings.getInstance().getAutoThemeFrom() % 60;
            case R.id.btnTo:
                return Settings.getInstance().getAutoThemeTo() % 60;
        }
        return 0;
    }

    /**
     * The label is set once on entry and again after every menu choice. Only the three known items
     * change the stored value, and any other item id just refreshes the label.
     */
    private void initCacheTime() {
        setCacheTextLabel();
        btnCacheTime.setOnClickListener(v -> {
            PopupMenu popupMenu = new PopupMenu(requireContext(), tvCacheTime, Gravity.END);
            popupMenu.getMenuInflater().inflate(R.menu.cache_time, popupMenu.getMenu());
            popupMenu.setOnMenuItemClickListener(item -> {
                switch (item.getItemId()) {
                    case R.id.menu_cache_day:
                        CacheSettings.setCacheTime(1, requireContext());
                        break;
                    case R.id.menu_cache_week:
                        CacheSettings.setCacheTime(7, requireContext());
                        break;
                    // The month item stores 3, and setCacheTextLabel maps 3 back to the
                    // menu_cache_time_30 string.
                    case R.id.menu_cache_month:
                        CacheSettings.setCacheTime(3, requireContext());
                        break;
                }
                setCacheTextLabel();
                return true;
            });
            popupMenu.show();
        });
    }

    @SuppressLint("RestrictedApi")
    private void initDefaultPostTabSettings() {
        btnPostTab.setOnClickListener(v -> {
            Context themedContext = new ContextThemeWrapper(getContext(), AppUtils.resolveAttrResourceId(getContext(), R.attr.pkb_popupMenuDarkThemedContent));
            PopupMenu popupMenu = new PopupMenu(themedContext, tvPostTab);

            PostTab[] tabs = PostTab.getTabsArray();
            for (int i = 0; i < tabs.length; i++) {
                popupMenu.getMenu().add(0, i, 0, getContext().getString(tabs[i].getTitleResId()).toLowerCase());
            }

            popupMenu.setOnMenuItemClickListener(item -> {
                Settings.getInstance().setDefaultPostTab(PostTab.getTab(item.getItemId()));
                Settings.getInstance().save();
                YandexEventHelperKt.sendDefaultPostTabChangedEvent(PostTab.getTab(item.getItemId()));
                tvPostTab.setText(getString(Settings.getInstance().getDefaultPostTab().getTitleResId()).toLowerCase());
                return true;
            });
            popupMenu.show();
        });
        // Runs before the label is read so that getDefaultPostTab has a value to show when the
        // screen opens.
        AppUtils.ensureDefaultPostTab();

        tvPostTab.setText(getString(Settings.getInstance().getDefaultPostTab().getTitleResId()).toLowerCase());
    }

    @SuppressLint("RestrictedApi")
    private void initMp4Settings() {
        // With the DEFAULT player stored, the whole row is hidden and no listener or label is set.
        if (Settings.getInstance().getVideoPlayer() == MediaType.DEFAULT) {
            btnMp4Player.setVisibility(View.GONE);
            return;
        }

        btnMp4Player.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Context themedContext = new ContextThemeWrapper(getContext(), AppUtils.resolveAttrResourceId(getContext(), R.attr.pkb_popupMenuDarkThemedContent));
                PopupMenu popupMenu = new PopupMenu(themedContext, tvMp4Player);

                // Item ids are enum ordinals, which lets the click handler index
                // MediaType.values() directly. Types whose title id is -1 are left out of the
                // menu.
                for (MediaType mediaType : MediaType.values()) {
                    if (mediaType.getTitleResId() != -1) {
                        popupMenu.getMenu().add(0, mediaType.ordinal(), 0, getContext().getString(mediaType.getTitleResId()).toLowerCase());
                    }
                }

                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        Settings.getInstance().setVideoPlayer(MediaType.values()[item.getItemId()]);
                        Settings.getInstance().save();
                        tvMp4Player.setText(getString(Settings.getInstance().getVideoPlayer().getTitleResId()).toLowerCase());
                        return true;
                    }
                });
                popupMenu.show();
            }
        });

        tvMp4Player.setText(getString(Settings.getInstance().getVideoPlayer().getTitleResId()).toLowerCase());
    }

    /**
     * Only the stored values 1, 3 and 7 have labels. Any other value leaves the text as it was.
     */
    private void setCacheTextLabel() {
        switch (CacheSettings.getCacheTime(requireContext())) {
            case 1:
                tvCacheTime.setText(getString(R.string.menu_cache_time_1));
                break;
            case 3:
                tvCacheTime.setText(getString(R.string.menu_cache_time_30));
                break;
            case 7:
                tvCacheTime.setText(getString(R.string.menu_cache_time_7));
                break;
        }
    }

    /**
     * Stores hours and minutes back as minutes since midnight, e.g. 7:15 becomes 15 + 7 * 60 =
     * 435. It saves whichever bound matches the view id and then redraws both labels.
     */
    private void setTimeAutoTheme(int viewId, int hours, int minutes) {
        switch (viewId) {
            case R.id.btnFrom:
                Settings.getInstance().setAutoThemeFrom(minutes + hours * 60);
                break;
            case R.id.btnTo:
                Settings.getInstance().setAutoThemeTo(minutes + hours * 60);
                break;
        }
        Settings.getInstance().save();
        updateTimeText();
    }

    private void updateTimeText() {
        // Minutes are turned into a millisecond Date for formatting by AppUtils.timeFormat. The
        // largest value, 1439 minutes, gives 86,340,000 ms, which still fits in the int product.
        tvFrom.setText(getString(R.string.time_notification_part1) + " " + AppUtils.timeFormat.format(new Date(Settings.getInstance().getAutoThemeFrom() * 60 * 1000)));
        tvTo.setText(getString(R.string.time_notification_part2) + " " + AppUtils.timeFormat.format(new Date(Settings.getInstance().getAutoThemeTo() * 60 * 1000)));
    }

    /**
     * The cast fails if the parent is a different fragment type, and the result is null when there
     * is no parent fragment.
     */
    public SettingsFragment getParent() {
        return (SettingsFragment) getParentFragment();
    }

    /**
     * Runs after onCreateView, so every view field used here is already bound.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        PostLayoutUtils.applyHorizontalMargins(content);

        // The guide switch and its divider appear only while guide progress is under way and not
        // yet at its end.
        swShowTheme.setVisibility(GuideManager.progressInProgress() && !GuideManager.isEndProgress() ? View.VISIBLE : View.GONE);
        vGuideDivider.setVisibility(GuideManager.progressInProgress() && !GuideManager.isEndProgress() ? View.VISIBLE : View.GONE);
        // In each posted block the switch is set before its listener is attached. That way the
        // initial state does not count as a user change.
        swShowTheme.post(() -> {
            swShowTheme.setChecked(Settings.getInstance().getGuideData().isShowGuide());
            swShowTheme.setOnCheckedChangeListener(showGuideListener);
        });
        swNightTheme.post(() -> {
            swNightTheme.setChecked(Settings.getInstance().isDark(getContext()));
            swNightTheme.setOnCheckedChangeListener(themeChangeListener);
        });
        // Server-side user settings, when the parent has them, override the local value and are
        // saved locally.
        swAutoplayGif.post(() -> {
            if (getParent() == null) {
                return;
            }

            UserSettings userSettings = getParent().getUserSettings();
            Settings settings = Settings.getInstance();

            boolean isAutoplayGif = settings.isAutoplayGif();
            if (userSettings != null) {
                isAutoplayGif = userSettings.isAutoplayGif();
                settings.setAutoplayGif(isAutoplayGif);
                settings.save();
            }
            // The listener is detached while the state is set, so this sync does not call
            // playGifChangeListener and send the value back to the parent.
            swAutoplayGif.setOnCheckedChangeListener(null);
            swAutoplayGif.setChecked(isAutoplayGif);
            swAutoplayGif.setOnCheckedChangeListener(playGifChangeListener);
        });
        // Here too the state is set before the listener, so opening the screen does not run
        // autoChangeListener and applyThemeIfNeeded.
        cbApply.setChecked(Settings.getInstance().isAutoTheme());
        cbApply.setOnCheckedChangeListener(autoChangeListener);
        btnFrom.setEnabled(Settings.getInstance().isAutoTheme());
        btnTo.setEnabled(Settings.getInstance().isAutoTheme());

        btnFrom.setTag(tvFrom);
        btnTo.setTag(tvTo);

        btnFrom.setOnClickListener(timeClickListener);
        btnTo.setOnClickListener(timeClickListener);

        btnChangeFontSize.setOnClickListener(changeFontSizeClickListener);
        tvSize.setText(Settings.getInstance().getFontData().getName(getContext()));

        btnChangeFontStyle.setOnClickListener(changeFontStyleClickListener);
        tvStyle.setText(Settings.getInstance().getFontStyle().getNameId());

        updateTimeText();

        // These three run last because they fill rows that may be hidden (the video player) or
        // that attach their own popup menus.
        initDefaultPostTabSettings();

        initMp4Settings();

        initCacheTime();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_settings_app, container, false);
        content = view.findViewById(R.id.content);
        swShowTheme = view.findViewById(R.id.swShowTheme);
        swAutoplayGif = view.findViewById(R.id.swAutoplayGif);
        vGuideDivider = view.findViewById(R.id.vGuideDivider);
        swNightTheme = view.findViewById(R.id.swNightTheme);
        cbApply = view.findViewById(R.id.cbApply);
        btnFrom = view.findViewById(R.id.btnFrom);
        btnTo = view.findViewById(R.id.btnTo);
        tvFrom = view.findViewById(R.id.tvFrom);
        tvTo = view.findViewById(R.id.tvTo);
        btnChangeFontSize = view.findViewById(R.id.btnChangeFontSize);
        tvSize = view.findViewById(R.id.tvSize);
        btnChangeFontStyle = view.findViewById(R.id.btnChangeFontStyle);
        tvStyle = view.findViewById(R.id.tvStyle);
        btnPostTab = view.findViewById(R.id.btnPostTab);
        tvPostTab = view.findViewById(R.id.tvPostTab);
        btnMp4Player = view.findViewById(R.id.btnMp4Player);
        tvMp4Player = view.findViewById(R.id.tvMp4Player);
        btnCacheTime = view.findViewById(R.id.btnCacheTime);
        tvCacheTime = view.findViewById(R.id.tvCacheTime);
        return view;
    }
}
