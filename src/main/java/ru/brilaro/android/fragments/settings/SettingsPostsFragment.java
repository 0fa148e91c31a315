/*
 * Shows and edits post settings inside a parent SettingsFragment: which tags to show, plus
 * switches for adult and horror stories. setData copies the parent's user settings into the views,
 * mirrors the adult flag into the local Settings singleton, and sends change events when a
 * previously seen value differs. It runs after the activity is created, on resume, and on an
 * ACTION_UPDATE_SETTINGS_POSTS local broadcast. Each edit, whether a switch toggle, a tag menu
 * pick or a POST dialog confirm, sends the full set of adult flag, horror flag and tag code to the
 * parent through setSettingsPosts.
 */
package ru.brilaro.android.fragments.settings;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.briletec.controls.SwitchEx;
import com.briletec.utils.FragmentUtils;

import ru.brilaro.android.R;
import ru.brilaro.android.clickhouse.SettingType;
import ru.brilaro.android.clickhouse.YandexEventHelperKt;
import ru.brilaro.android.dialogs.SettingsDialog;
import ru.brilaro.android.fragments.toolbar.SettingsFragment;
import ru.brilaro.android.fragments.toolbar.ServerErrorListener;
import ru.brilaro.android.model.managers.Settings;
import ru.brilaro.android.model.tag.ShowTagsSettings;
import ru.brilaro.android.model.user.UserSettings;
import ru.brilaro.android.utils.AppUtils;
import ru.brilaro.android.utils.PostLayoutUtils;

public class SettingsPostsFragment extends Fragment {
    public static final String ACTION_UPDATE_SETTINGS_POSTS = "ru.brilaro.android.fragments.settings.SettingsPostsFragment.ACTION_UPDATE_SETTINGS_POSTS";

    /**
     * Sentinels where -1 means no value seen yet, so the first setData only records state and
     * sends no change event. After that, nsfw and nasty hold 1 or 0 for the switches.
     */
    private int currentRating = -1;
    private int nsfw = -1;
    private int nasty = -1;
    private View vEmpty;
    private TextView tvEmpty;

    private View content;

    private View btnTags;
    private TextView tvTags;

    private SwitchEx sShowAdultStories;
    private SwitchEx sShowHorrorStories;
    /**
     * Tag mode code sent with every setSettingsPosts call. It starts at Several's code until
     * setData or the tag menu sets it.
     */
    private int tagCode = ShowTagsSettings.Several.getType();

    private BroadcastReceiver updateSettingsReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            setData();
        }
    };

    /**
     * Ignores the dialog's value and re-sends the current switch states and tag code when a POST
     * dialog is confirmed.
     */
    private SettingsDialog.ConfirmListener confirmListener = new SettingsDialog.ConfirmListener() {
        @Override
        public void onConfirm(SettingsDialog.DialogType type, int value) {
            if (type.equals(SettingsDialog.DialogType.POST)) {
                getParent().setSettingsPosts(sShowAdultStories.isChecked(), sShowHorrorStories.isChecked(), tagCode);
            }
        }
    };

    /**
     * Reads both switches rather than the toggled one, so the parent always gets both flags
     * together.
     */
    private CompoundButton.OnCheckedChangeListener settingsChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean nsfw) {
            getParent().setSettingsPosts(sShowAdultStories.isChecked(), sShowHorrorStories.isChecked(), tagCode);
        }
    };

    /**
     * Assumes the fragment is a child of SettingsFragment; any other parent makes this cast throw.
     */
    private SettingsFragment getParent() {
        return (SettingsFragment) getParentFragment();
    }

    /**
     * Sends a PostMinRating event only when a rating was seen before and differs. For example,
     * going from 0 to 50 sends old 0 and new 50, while the first call just stores the rating.
     */
    private void setPostRating(int postRating) {
        SettingType setting;
        if ((currentRating != postRating) && (currentRating != -1)) {
            setting = SettingType.PostMinRating;
            YandexEventHelperKt.sendUserSettingsChangeEvent(
                    setting, currentRating, postRating, AppUtils.getUserId(), requireContext()
            );
            currentRating = postRating;
        } else {
            currentRating = postRating;
        }
    }

    private void setData() {
        UserSettings userSettings = getParent().getUserSettings();
        if (userSettings == null) {
            vEmpty.setVisibility(View.VISIBLE);
            content.setVisibility(View.GONE);
            return;
        }

        SettingType setting;

        vEmpty.setVisibility(View.GONE);
        content.setVisibility(View.VISIBLE);
        setPostRating(userSettings.getMinRatingStories());

        // The tag code is taken from the user settings, so later edits send the mode loaded from
        // there. The label is chosen by mode, and a mode outside the three cases leaves it
        // unchanged.
        tagCode = userSettings.getTagMode().getType();
        switch (userSettings.getTagMode()) {
            case All:
                tvTags.setText(getString(R.string.settings_star_all_posts));
                break;
            case Several:
                tvTags.setText(getString(R.string.settings_star_several_posts));
                break;
            case None:
                tvTags.setText(getString(R.string.settings_star_no_posts));
                break;
        }

        // Listeners are detached while the switches are set from the user settings, so these
        // programmatic changes do not call setSettingsPosts back. They are re-attached after both
        // switches are set.
        sShowAdultStories.setOnCheckedChangeListener(null);
        sShowHorrorStories.setOnCheckedChangeListener(null);

        sShowAdultStories.setChecked(userSettings.isShowAdultStories());
        int showAdult = userSettings.isShowAdultStories() ? 1 : 0;
        // The NSFW event carries a null old value and 1 or 0 as the new one. It is sent only when
        // an earlier value is known and differs.
        if (nsfw != showAdult && nsfw != -1) {
            nsfw = showAdult;
            setting = SettingType.NSFW;
            YandexEventHelperKt.sendUserSettingsChangeEvent(
                    setting, null, showAdult, AppUtils.getUserId(), requireContext()
            );
        } else {
            nsfw = showAdult;
        }

        // The adult flag is copied to local Settings and saved on every setData, not only when it
        // changed.
        Settings.getInstance().setIsNSFW(userSettings.isShowAdultStories()); // Save NSFW state
        Settings.getInstance().save();

        // Skips the switch's toggle animation so the loaded state appears at once.
        sShowAdultStories.jumpDrawablesToCurrentState();

        sShowHorrorStories.setChecked(userSettings.isShowHorrorStories());
        sShowHorrorStories.jumpDrawablesToCurrentState();

        sShowAdultStories.setOnCheckedChangeListener(settingsChangeListener);
        sShowHorrorStories.setOnCheckedChangeListener(settingsChangeListener);

        int showHorror = userSettings.isShowHorrorStories() ? 1 : 0;
        // Follows the same rule as the adult flag. For example, nasty 0 and showHorror 1 sends a
        // NastyPost event with new value 1, then nasty becomes 1.
        if (nasty != showHorror && nasty != -1) {
            nasty = showHorror;
            setting = SettingType.NastyPost;
            YandexEventHelperKt.sendUserSettingsChangeEvent(
                    setting, null, showHorror, AppUtils.getUserId(), requireContext()
            );
        } else {
            nasty = showHorror;
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View result = inflater.inflate(R.layout.settings_posts, container, false);

        vEmpty = result.findViewById(R.id.vEmpty);
        tvEmpty = result.findViewById(R.id.tvEmpty);
        content = result.findViewById(R.id.content);
        btnTags = result.findViewById(R.id.btnTags);
        tvTags = result.findViewById(R.id.tvTags);
        sShowAdultStories = result.findViewById(R.id.sShowAdultStories);
        sShowHorrorStories = result.findViewById(R.id.sShowHorrorStories);

        return result;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        PostLayoutUtils.applyHorizontalMargins(content);

        // After recreation a SettingsDialog may already exist. Giving it this instance's
        // confirmListener lets its result reach this fragment.
        if (savedInstanceState != null) {
            SettingsDialog dialog = FragmentUtils.findFragment(getContext(), SettingsDialog.class);
            if (dialog != null) {
                dialog.setConfirmListener(confirmListener);
            }
        }

        // The menu comes from the show_posts_tags resource. Each known item id sends its tag event
        // and sets tagCode; the code then goes to local Settings and, together with both switch
        // states, to the parent. An unknown id leaves tagCode as it was but still sends it.
        btnTags.setOnClickListener(view -> {
            PopupMenu popupMenu = new PopupMenu(requireContext(), tvTags, Gravity.END);

            popupMenu.getMenuInflater().inflate(R.menu.show_posts_tags, popupMenu.getMenu());

            popupMenu.setOnMenuItemClickListener(item -> {
                switch (item.getItemId()) {
                    case R.id.tag_all:
                        YandexEventHelperKt.sendShowTagsSettingsEvent(ShowTagsSettings.All);
                        tagCode = ShowTagsSettings.All.getType();
                        break;
                    case R.id.tag_selected:
                        YandexEventHelperKt.sendShowTagsSettingsEvent(ShowTagsSettings.Several);
                        tagCode = ShowTagsSettings.Several.getType();
                        break;
                    case R.id.tag_none:
                        tagCode = ShowTagsSettings.None.getType();
                        YandexEventHelperKt.sendShowTagsSettingsEvent(ShowTagsSettings.None);
                        break;
                }
                Settings.getInstance().setTagSettings(tagCode);
                getParent().setSettingsPosts(sShowAdultStories.isChecked(), sShowHorrorStories.isChecked(), tagCode);
                return true;
            });
            popupMenu.show();
        });

        setData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Paired with the add in onViewCreated, so the parent stops calling into views that are
        // being destroyed.
        getParent().removeServerErrorListener(serverErrorListener);
    }

    /**
     * Shows the parent's error text with its drawable above it in the empty view, and hides the
     * content.
     */
    private final ServerErrorListener serverErrorListener = (string, drawableResource) -> {
        tvEmpty.setCompoundDrawablesWithIntrinsicBounds(0, drawableResource, 0, 0);
        tvEmpty.setText(string);
        vEmpty.setVisibility(View.VISIBLE);
        content.setVisibility(View.GONE);
    };

    @Override
    public void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(updateSettingsReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes before registering, so settings changed while paused appear even without a new
        // broadcast.
        setData();
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(updateSettingsReceiver, new IntentFilter(ACTION_UPDATE_SETTINGS_POSTS));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getParent().addServerErrorListener(serverErrorListener);
    }
}
