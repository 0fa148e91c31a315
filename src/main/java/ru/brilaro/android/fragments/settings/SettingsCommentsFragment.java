/*
 * Shows and edits comment settings inside a parent SettingsFragment: how deep nested comment
 * branches go, read from and written back through the parent's user settings, and the comment sort
 * order, kept in the local Settings singleton. setData fills both rows, or shows the empty view
 * while the parent has no user settings. It runs after the activity is created, on resume, and
 * whenever a local update broadcast arrives. Edits go out through a SettingsDialog confirm
 * callback or a sort popup menu. A change event is sent only when a previously shown value is
 * known and differs from the new one.
 */
package ru.brilaro.android.fragments.settings;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.briletec.utils.FragmentUtils;

import ru.brilaro.android.R;
import ru.brilaro.android.clickhouse.SettingType;
import ru.brilaro.android.clickhouse.YandexEventHelperKt;
import ru.brilaro.android.dialogs.SettingsDialog;
import ru.brilaro.android.fragments.toolbar.SettingsFragment;
import ru.brilaro.android.fragments.toolbar.ServerErrorListener;
import ru.brilaro.android.model.Sort;
import ru.brilaro.android.model.managers.Settings;
import ru.brilaro.android.model.user.UserSettings;
import ru.brilaro.android.utils.AppUtils;
import ru.brilaro.android.utils.PostLayoutUtils;

public class SettingsCommentsFragment extends Fragment {
    public static final String ACTION_UPDATE_SETTINGS_COMMENTS = "ru.brilaro.android.fragments.settings.SettingsCommentsFragment.ACTION_UPDATE_SETTINGS_POSTS";

    private Object currentRating = -1;
    /**
     * Last nested-comment level shown. -1 means none yet, so the first setNestedCommentLevel call
     * only records the value and sends no change event.
     */
    private int currentLevel = -1;

    private View vEmpty;
    private TextView tvEmpty;

    private View content;

    private LinearLayout btnNestedComments;
    private TextView tvNestedComments;

    private LinearLayout btnSortComments;
    private TextView tvSortComments;

    /**
     * Lowercased title of the sort last shown. It is null until setData or a menu pick sets it,
     * which suppresses the change event for the first value.
     */
    private String currentSort;

    /**
     * Refreshes the rows when an ACTION_UPDATE_SETTINGS_COMMENTS broadcast arrives. It is
     * registered only between onResume and onPause.
     */
    private BroadcastReceiver updateSettingsReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            setData();
        }
    };

    /**
     * Receives the value picked in the nested-comment dialog and hands it to the parent; other
     * dialog types fall through and are ignored.
     */
    private SettingsDialog.ConfirmListener confirmListener = new SettingsDialog.ConfirmListener() {
        @Override
        public void onConfirm(SettingsDialog.DialogType type, int value) {
            switch (type) {
                case NESTED_COMMENT:
                    getParent().setSettingsComments(value);
                    break;
            }
        }
    };

    private View.OnClickListener stateClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btnNestedComments:
                    // Opens the dialog preset to the current branch depth from the parent's user
                    // settings, with confirmListener receiving the result.
                    SettingsDialog.show(getActivity(), SettingsDialog.DialogType.NESTED_COMMENT, getParent().getUserSettings().getMaxCommentsBranchDepth(), confirmListener);
                    break;
            }
        }
    };

    @SuppressLint("RestrictedApi")
    private View.OnClickListener sortCommentsClickListener = new View.OnClickListener() {
        // Maps the chosen item back to a Sort by its id, stores it with the send flag set, and
        // saves. The change event fires only when an earlier sort title is known and differs,
        // sending old and new titles. The first pick after currentSort is null just records the
        // title. Returns true to mark the click handled.
        private boolean onSortSelected(MenuItem item) {
            Settings.getInstance().setPostCommentsSort(Sort.values()[item.getItemId()]);
            Settings.getInstance().setSendCommentSort(true);
            Settings.getInstance().save();
            String newSort = item.getTitle().toString();
            tvSortComments.setText(newSort);
            if (!newSort.equals(currentSort) && currentSort != null) {
                YandexEventHelperKt.sendUserSettingsChangeEvent(SettingType.CommentSort, currentSort, newSort, AppUtils.getUserId(), requireContext());
                currentSort = newSort;
            } else {
                currentSort = newSort;
            }
            return true;
        }

        @Override
        public void onClick(View v) {
            // The popup is themed with the popupMenuStyle attribute resolved from the current
            // theme and anchored to the sort label.
            PopupMenu popupMenu = new PopupMenu(
                    new ContextThemeWrapper(getContext(), AppUtils.resolveAttrResourceId(getContext(), R.attr.popupMenuStyle)),
                    tvSortComments
            );

            // Item ids are the Sort indexes, so onSortSelected can index Sort.values() directly.
            // Titles are lowercased to match the text setData shows, which keeps the title
            // comparison in onSortSelected consistent.
            for (int i = 0; i < Sort.values().length; i++) {
                popupMenu.getMenu().add(0, i, 0, getContext().getString(Sort.values()[i].getNameId()).toLowerCase());
            }

            popupMenu.setOnMenuItemClickListener(item -> onSortSelected(item));
            popupMenu.show();
        }
    };

    /**
     * Assumes the fragment is a child of SettingsFragment; any other parent makes this cast throw.
     */
    private SettingsFragment getParent() {
        return (SettingsFragment) getParentFragment();
    }


    /**
     * Records the level and sends a collapse-level change event only when a previous level is
     * known and differs. The label shows 10 for level 0, so a depth of 0 reads as 10, while a
     * depth of 3 reads as 3.
     */
    private void setNestedCommentLevel(int level) {
        if (level != currentLevel && currentLevel != -1) {
            YandexEventHelperKt.sendUserSettingsChangeEvent(SettingType.CommentCollapseLevel, currentLevel, level, AppUtils.getUserId(), requireContext());
            currentLevel = level;
        } else {
            currentLevel = level;
        }

        tvNestedComments.setText(getString(R.string.settings_comments_starred_nested_comments_value, (level == 0 ? 10 : level)));
    }

    private void setData() {
        UserSettings userSettings = getParent().getUserSettings();
        // With no user settings loaded, the empty view replaces the content and both rows keep
        // their old text.
        if (userSettings == null) {
            vEmpty.setVisibility(View.VISIBLE);
            content.setVisibility(View.GONE);
            return;
        }

        vEmpty.setVisibility(View.GONE);
        content.setVisibility(View.VISIBLE);

        setNestedCommentLevel(userSettings.getMaxCommentsBranchDepth());

        // The sort comes from local Settings rather than the user settings. Resetting currentSort
        // here makes a later menu pick compare against what is actually shown.
        String postSort = getString(Settings.getInstance().getPostCommentsSort().getNameId()).toLowerCase();
        tvSortComments.setText(postSort);
        currentSort = postSort;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        PostLayoutUtils.applyHorizontalMargins(content);

        // After recreation a SettingsDialog may already exist. Giving it this instance's
        // confirmListener lets its result reach this fragment.
        if(savedInstanceState != null) {
            SettingsDialog dialog = FragmentUtils.findFragment(getContext(), SettingsDialog.class);
            if(dialog != null) {
                dialog.setConfirmListener(confirmListener);
            }
        }

        btnNestedComments.setOnClickListener(stateClickListener);
        btnSortComments.setOnClickListener(sortCommentsClickListener);

        setData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View result = inflater.inflate(R.layout.settings_comments, container, false);

        vEmpty = result.findViewById(R.id.vEmpty);
        tvEmpty = result.findViewById(R.id.tvEmpty);
        content = result.findViewById(R.id.content);
        btnNestedComments = result.findViewById(R.id.btnNestedComments);
        tvNestedComments = result.findViewById(R.id.tvNestedComments);
        btnSortComments = result.findViewById(R.id.btnSortComments);
        tvSortComments = result.findViewById(R.id.tvSortComments);

        return result;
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
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(updateSettingsReceiver, new IntentFilter(ACTION_UPDATE_SETTINGS_COMMENTS));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getParent().addServerErrorListener(serverErrorListener);
    }
}
