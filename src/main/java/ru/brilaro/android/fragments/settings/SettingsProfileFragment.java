/*
 * Shows the signed-in user's profile settings (about text, email, masked phone, nickname, gender,
 * ad switch, linked VK and Google accounts) and lets the user change them or remove the account.
 * Every value is read from the parent SettingsFragment's UserSettings in setData, which runs on
 * each resume and on each ACTION_UPDATE_SETTINGS_PROFILE local broadcast received while resumed.
 * Edits are handed back to the parent through its setSettings and deleteSettingsSocial methods or
 * to separate screens, and a server error reported by the parent swaps the content for the empty
 * holder. Account removal is confirmed by SMS, password or social re-sign-in through child dialogs
 * whose fragment results call PasswordApi.removeAccount, and success ends with fresh common
 * settings being stored and the app restarted.
 */
package ru.brilaro.android.fragments.settings;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.briletec.dialogs.AlertFragment;
import com.briletec.dialogs.ProgressDialogHelper;
import com.briletec.server.ApiRequest;
import com.briletec.server.data.ApiResult;
import com.briletec.server.listeners.CallListener;
import com.briletec.social.SocialNetworkType;
import com.briletec.utils.FragmentUtils;
import com.briletec.utils.UiUtils;
import com.skydoves.balloon.Balloon;
import com.skydoves.balloon.BalloonAlign;

import java.util.ArrayList;

import social.GoogleSocialNetwork;
import social.SocialAuth;

import ru.brilaro.android.ApplicationEx;
import ru.brilaro.android.R;
import ru.brilaro.android.clickhouse.SettingType;
import ru.brilaro.android.clickhouse.SocialType;
import ru.brilaro.android.clickhouse.YandexEventHelperKt;
import ru.brilaro.android.dialogs.PasswordRemoveAccountDialog;
import ru.brilaro.android.dialogs.SmsRemoveAccountDialog;
import ru.brilaro.android.dialogs.SocialRemoveAccountDialog;
import ru.brilaro.android.dialogs.SocialUnbindDialog;
import ru.brilaro.android.fragments.VKAuthFragment;
import ru.brilaro.android.fragments.ActionHandler;
import ru.brilaro.android.fragments.toolbar.SettingsFragment;
import ru.brilaro.android.fragments.toolbar.ServerErrorListener;
import ru.brilaro.android.model.CommonSettings;
import ru.brilaro.android.model.Gender;
import ru.brilaro.android.model.SmsRemoveAccountGetResult;
import ru.brilaro.android.model.SocialData;
import ru.brilaro.android.model.managers.Settings;
import ru.brilaro.android.model.user.User;
import ru.brilaro.android.model.user.UserSettings;
import ru.brilaro.android.screens.AboutUserActivity;
import ru.brilaro.android.screens.ChangeEmailActivity;
import ru.brilaro.android.screens.ChangeNicknameActivity;
import ru.brilaro.android.screens.ChangePhoneActivity;
import ru.brilaro.android.screens.MainActivity;
import ru.brilaro.android.screens.auth.ChangePasswordActivity;
import ru.brilaro.android.server.BrilaroCallListener;
import ru.brilaro.android.server.BrilaroApi;
import ru.brilaro.android.server.PasswordApi;
import ru.brilaro.android.utils.AppUtils;
import ru.brilaro.android.utils.PostLayoutUtils;

public class SettingsProfileFragment extends Fragment implements ActionHandler {

    /**
     * Local broadcast action that makes a resumed instance rebuild its views from the parent's
     * settings via setData.
     */
    public static final String ACTION_UPDATE_SETTINGS_PROFILE = "ru.brilaro.android.fragments.settings.SettingsProfileFragment.ACTION_UPDATE_SETTINGS_PROFILE";

    /**
     * Request code passed to AboutUserActivity when the about text is edited.
     */
    public static final int REQ_ABOUT_USER = 42;

    /**
     * Overwritten by handleAction with the data it receives; starts empty.
     */
    private String settingsOperation = "";
    /**
     * Raw phone from the last setData, kept so the removal dialog can pick SMS confirmation when
     * it is non-empty.
     */
    private String userPhone;
    /**
     * Refreshed on every setData; the nickname click shows a restriction toast while it is false.
     */
    private boolean isChangeNicknameAllowed = false;
    /**
     * Lowercased gender title last shown; null until the first setData, so the first fill never
     * sends a change event.
     */
    private String gender;

    private View vEmpty;
    private TextView tvEmpty;

    private View content;

    private View aboutUserContainer;
    private TextView tvAboutUserChange;
    private TextView tvAboutUserText;
    private View btnEmail;
    private TextView tvEmail;
    private View btnPhone;
    private TextView tvPhone;
    private View btnNickname;
    private TextView tvNickname;
    private View btnGender;
    private TextView tvGender;
    private SwitchCompat swDisableAds;
    private View adsHint;
    private View btnChangePassword;
    private View btnRemoveAccount;
    private TextView tvRemoveAccount;
    private View btnVk;
    private TextView tvVk;
    private View btnGp;
    private TextView tvGp;

    /**
     * Balloon currently shown over the remove-account button, or null; cleared by its own dismiss
     * listener.
     */
    private Balloon removeAccountBalloon = null;

    /**
     * True only for a non-empty server message. Otherwise the error falls through to the default
     * BrilaroCallListener handling.
     */
    private boolean isContainsErrorMessage(ApiResult result) {
        return result != null && result.getError() != null && result.getError().getMessage() != null && !result.getError().getMessage().isEmpty();
    }

    /**
     * Registered in onResume and unregistered in onPause, so broadcasts only refresh the views
     * while the fragment is resumed.
     */
    private final BroadcastReceiver updateSettingsReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            setData();
        }
    };

    private final View.OnClickListener aboutUserClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The placeholder text is not real user input, so null is sent instead of it when
            // nothing has been set.
            String about = tvAboutUserText.getText().toString().equals(getText(R.string.settings_about_user_not_set).toString())
                    ? null
                    : tvAboutUserText.getText().toString();
            AboutUserActivity.show(getParent(), about, REQ_ABOUT_USER);
        }
    };

    private final View.OnClickListener emailClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Opens the email screen with whatever tvEmail currently shows.
            ChangeEmailActivity.show(getParent(), tvEmail.getText().toString(), 1);
        }
    };

    private final View.OnClickListener phoneClickListener = view -> ChangePhoneActivity.show(getParent().requireActivity(), 3);

    /**
     * The allowed flag comes from the last setData, so a denied user gets a toast instead of the
     * nickname screen.
     */
    private final View.OnClickListener nicknameClickListener = view -> {
        if (isChangeNicknameAllowed)
            ChangeNicknameActivity.show(getParent().requireActivity(), 4);
        else
            UiUtils.showToast((Activity) getContext(), R.string.change_nickname_restriction);
    };

    private final View.OnClickListener genderClickListener = new View.OnClickListener() {
        // Menu item ids are Gender ordinals (see onClick), so the id is compared directly with the
        // stored gender index; e.g. picking id 1 while the stored value is 0 calls
        // setSettingsGender(1), and picking the current one sends nothing.
        private boolean onGenderSelected(final MenuItem item) {
            if (item.getItemId() != getParent().getUserSettings().getGender()) {
                getParent().setSettingsGender(item.getItemId());
            }
            // Re-reads the settings after the possible update and shows that value's title, so the
            // label follows what the parent now holds.
            UserSettings userSettings = getParent().getUserSettings();
            if (userSettings != null) {
                String newGender = getString(Gender.values()[userSettings.getGender()].getTitleResId()).toLowerCase();
                tvGender.setText(newGender);
            }
            return true;
        }

        @Override
        public void onClick(View v) {
            // Popup anchored to the gender label and themed by the popupMenuStyle attribute
            // resolved from the current theme.
            PopupMenu popupMenu = new PopupMenu(new ContextThemeWrapper(getContext(), AppUtils.resolveAttrResourceId(getContext(), R.attr.popupMenuStyle)), tvGender);
            for (Gender gender : Gender.values()) {
                // One item per Gender value, with the ordinal as item id and the lowercased title
                // as text.
                popupMenu.getMenu().add(0, gender.ordinal(), 0, getContext().getString(gender.getTitleResId()).toLowerCase());
            }
            popupMenu.setOnMenuItemClickListener(item -> onGenderSelected(item));
            popupMenu.show();
        }
    };

    /**
     * Fires only on user toggles: setData detaches it while setting the switch from the server
     * value.
     */
    private final CompoundButton.OnCheckedChangeListener disableAdsClickListener = (buttonView, isChecked) -> {
        Settings settings = Settings.getInstance();
        // The choice is saved locally first, then reported to the parent.
        settings.setIsAdsDisabled(isChecked);
        settings.save();
        getParent().setSettingsAds(isChecked);
    };

    /**
     * Listener for the final removal request; a non-empty server message is shown as a toast,
     * other errors use the base handling.
     */
    private final BrilaroCallListener removeAccountListener = new BrilaroCallListener(this, true) {

        @Override
        protected void onError(ApiResult result) {
            if (isContainsErrorMessage(result)) {
                UiUtils.showToast(getActivity(), result.getError().getMessage());
            } else {
                super.onError(result);
            }
        }

        @Override
        public void onSuccess(ApiRequest call, ApiResult result) {
            super.onSuccess(call, result);
            // Removal only completes once fresh common settings arrive, handled by
            // getCommonSettingsListener.
            BrilaroApi.getCommonSettings(getCommonSettingsListener);
        }
    };

    private final BrilaroCallListener getCommonSettingsListener = new BrilaroCallListener(this, true) {
        @Override
        protected void onError(ApiResult result) {
            super.onError(result);
        }

        @Override
        protected void onSuccess(ApiResult server) {
            // Runs after removal succeeded: stores new common settings, swaps the current user for
            // a placeholder and restarts the app.
            super.onSuccess(server);
            CommonSettings settings = server.getData(CommonSettings.class);
            User user = Settings.getInstance().getUser();
            if (user != null) {
                // The full user is kept as a backup before the current user is cleared below.
                Settings.getInstance().setBackupUser(user);

                // Placeholder user that stands in for the removed account
                User removedUser = new User();
                removedUser.setName("DELETED");
                removedUser.setAvatar("");
                removedUser.setId(user.getId());

                Settings.getInstance().setRemovedUser(removedUser);
            }
            // Clearing the user and storing the new common settings leave the app signed out after
            // the restart.
            Settings.getInstance().setUser(null);
            Settings.getInstance().setCommonSettings(settings);
            // Saved synchronously so the stored state is written before restartApp runs.
            Settings.getInstance().saveSync();

            ApplicationEx.restartApp(getActivity());
        }
    };

    /**
     * Used for the unbind dialog, and re-attached to a restored one in onActivityCreated.
     */
    private SocialUnbindDialog.ConfirmListener socialUnbindConfirmListener = type -> getParent().deleteSettingsSocial(type);

    /**
     * Listener awaiting the VK auth result; set by socialAuth and invoked by the VKAuthFragment
     * result listener in onViewCreated.
     */
    private SocialAuth.Listener currentSocialListener = null;

    /**
     * Binding a new social account: the received data goes to the parent and the progress dialog
     * is hidden.
     */
    private SocialAuth.Listener socialListener = new SocialAuth.Listener() {
        @Override
        public void onSuccess(SocialNetworkType type, String accessToken, String accessTokenSecret, String socialID, String name, String jsonUserData) {
            getParent().setSettingsSocial(new SocialData(type, socialID, name, accessToken, accessTokenSecret));
            ProgressDialogHelper.hide(getActivity());
        }
    };

    private View.OnClickListener socialNetClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Activated means the network is already linked (set in setSocialData), so a click
            // offers unbinding; otherwise it starts sign-in to link it.
            if (v.isActivated()) {
                switch (v.getId()) {
                    case R.id.btn_vk:
                        if (getContext() != null) {
                            YandexEventHelperKt.sendUnbindSocialNetworkClickEvent(getContext(), AppUtils.getUserId(), SocialType.VK);
                        }
                        // The label holds the linked account's name, shown in the unbind dialog.
                        socialUnbind(SocialNetworkType.VK, tvVk.getText().toString(), socialUnbindConfirmListener);
                        break;
                    case R.id.btn_gp:
                        if (getContext() != null) {
                            YandexEventHelperKt.sendUnbindSocialNetworkClickEvent(getContext(), AppUtils.getUserId(), SocialType.GOOGLE);
                        }
                        socialUnbind(SocialNetworkType.GOOGLE, tvGp.getText().toString(), socialUnbindConfirmListener);
                        break;
                }
            } else {
                switch (v.getId()) {
                    case R.id.btn_vk:
                        // false means no prior sign-out or cookie clearing before sign-in.
                        socialAuth(SocialNetworkType.VK, false, socialListener);
                        break;
                    case R.id.btn_gp:
                        socialAuth(SocialNetworkType.GOOGLE, false, socialListener);
                }
            }
        }
    };

    @Override
    public boolean handleAction(String data) {
        this.settingsOperation = data;
        return true;
    }

    private View.OnClickListener changePasswordClickListener = view -> {
        Intent intent = new Intent(getActivity(), ChangePasswordActivity.class);
        // Tells the password screen whether the user has a password yet.
        intent.putExtra("isEmptyPassword", getParent().getUserSettings().isEmptyPassword());
        UiUtils.startActivity(getActivity(), intent);
    };

    /**
     * Arguments are attached only for non-empty data, so null and "" both give a fragment without
     * arguments.
     */
    public static SettingsProfileFragment newInstance(String data) {
        SettingsProfileFragment fragment = new SettingsProfileFragment();
        if (data != null && !data.isEmpty()) {
            Bundle args = new Bundle();
            args.putString("KEY_SETTINGS_OPERATION", data);
            fragment.setArguments(args);
        }
        return fragment;
    }

    /**
     * Resets both networks to the unlinked state; setData calls this before applying the linked
     * list so an unlinked network loses its old name.
     */
    private void setDefaultSocialData() {
        btnVk.setActivated(false);
        tvVk.setText(R.string.connect);

        btnGp.setActivated(false);
        tvGp.setText(R.string.connect);
    }

    /**
     * A null type is ignored; the name becomes the button label and the button is marked activated
     * (linked).
     */
    private void setSocialData(SocialNetworkType type, String name) {
        if (type == null) {
            return;
        }

        switch (type) {
            case VK:
                btnVk.setActivated(true);
                tvVk.setText(name);
                break;
            case GOOGLE:
                btnGp.setActivated(true);
                tvGp.setText(name);
                break;
        }
    }

    /**
     * Fills every view from the parent's UserSettings; with no settings only the empty holder is
     * shown and nothing else is touched.
     */
    private void setData() {
        UserSettings userSettings = getParent().getUserSettings();
        if (userSettings == null) {
            vEmpty.setVisibility(View.VISIBLE);
            content.setVisibility(View.GONE);
            return;
        } else {
            vEmpty.setVisibility(View.GONE);
            content.setVisibility(View.VISIBLE);
        }

        // An empty or null email shows the "empty field" string instead.
        String email = !TextUtils.isEmpty(userSettings.getEmail()) ? userSettings.getEmail() : getString(R.string.settings_empty_field);
        tvEmail.setText(email);

        userPhone = userSettings.getPhone();
        // Masks the phone, e.g. a value "89161234567" gives begin "891" and end "67" for the
        // settings_phone format.
        if (!TextUtils.isEmpty(userPhone)) {
            // Only the first three and the last two digits are shown
            String beginNumber = userPhone.substring(0, 3);
            String endNumber = userPhone.substring(userPhone.length() - 2);
            String phone = getString(R.string.settings_phone, beginNumber, endNumber);
            tvPhone.setText(phone);

            // Phones flagged as changing soon get the theme's warning background; otherwise the
            // background is set back to white so a previous warning does not remain.
            if (userSettings.isPhoneChangingSoon()) {
                btnPhone.setBackgroundColor(ContextCompat.getColor(getContext(), AppUtils.resolveAttrResourceId(getContext(), R.attr.colorWarningVariant1)));
            } else {
                btnPhone.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.white));
            }
        } else {
            tvPhone.setText(getString(R.string.settings_empty_field));
        }

        // Cached for nicknameClickListener.
        isChangeNicknameAllowed = userSettings.isChangeNicknameAllowed();
        tvNickname.setText(userSettings.getNickname());

        // Gender index from the settings selects the title; the title is lowercased to match the
        // popup items.
        String gender = getString(Gender.values()[userSettings.getGender()].getTitleResId()).toLowerCase();
        // The analytics change event is sent only when a title was shown before and differs from
        // the new one; the first fill and unchanged values only update the label.
        if (gender.equals(this.gender) || this.gender == null) {
            this.gender = gender;
            tvGender.setText(gender);
        } else {
            YandexEventHelperKt.sendUserSettingsChangeEvent(SettingType.Sex, this.gender, gender, AppUtils.getUserId(), requireContext());
            this.gender = gender;
            tvGender.setText(gender);
        }

        // Reset first, then activate each network found in the list; networks not in the list stay
        // "connect".
        setDefaultSocialData();
        if (userSettings.getSocialData() != null && !userSettings.getSocialData().isEmpty()) {
            for (SocialData socialData : userSettings.getSocialData()) {
                setSocialData(socialData.getType(), socialData.getName());
            }
        }

        String about = userSettings.getAbout();
        // The change hint is hidden when there is no about text and only the placeholder is shown.
        tvAboutUserText.setText(TextUtils.isEmpty(about) ? getString(R.string.settings_about_user_not_set) : about);
        tvAboutUserChange.setVisibility(TextUtils.isEmpty(about) ? View.GONE : View.VISIBLE);

        boolean isDisableAdsAllowed = userSettings.isDisableAdsAllowed();
        boolean isDisableAds = userSettings.isAdsDisabled();

        // The server's ad flag is copied into local settings on every fill.
        Settings settings = Settings.getInstance();
        settings.setIsAdsDisabled(isDisableAds);
        settings.save();

        // The listener is removed so setChecked below does not trigger disableAdsClickListener and
        // push the same value back to the parent.
        swDisableAds.setOnCheckedChangeListener(null);
        // Whether the user may toggle is decided by the server flag; the checked state still
        // reflects the current value.
        swDisableAds.setClickable(isDisableAdsAllowed);
        swDisableAds.setChecked(isDisableAds);
        swDisableAds.setOnCheckedChangeListener(disableAdsClickListener);

        CommonSettings commonSettings = Settings.getInstance().getCommonSettings();
        // The remove button is hidden only when common settings exist but carry no removal flag;
        // with no common settings at all it is shown, then disabled by the branch below.
        if (commonSettings != null && commonSettings.isCanUserRemoveProfile() == null) {
            btnRemoveAccount.setVisibility(View.GONE);
        } else {
            btnRemoveAccount.setVisibility(View.VISIBLE);

            // Removal is offered only when allowed and the profile is not already removed; both
            // checks rely on the flags read from common settings.
            if (commonSettings != null && commonSettings.isCanUserRemoveProfile() && !commonSettings.isProfileRemoved()) {
                tvRemoveAccount.setAlpha(1f);
                btnRemoveAccount.setOnClickListener(view -> {
                    if (getContext() != null) {
                        YandexEventHelperKt.sendRemoveAccountClickEvent(getContext(), AppUtils.getUserId());
                    }
                    AlertFragment.create()
                            .setTitle(R.string.settings_remove_profile_title)
                            .setMessage(R.string.settings_remove_profile_dialog_message)
                            .setPositiveText(R.string.settings_remove_profile_dialog_remove)
                            .setNegativeText(R.string.settings_remove_profile_dialog_cancel)
                            .setPositiveListener((dialog, which) -> {
                                // Confirm removal by SMS, password or a linked social network, in that order
                                if (userPhone != null && !userPhone.isEmpty()) {
                                    showSmsAccountRemoveDialog();
                                } else if (!Settings.getInstance().isEmptyPassword()) {
                                    showPasswordRemoveAccountDialog();
                                } else {
                                    // The linked networks are copied into a list for the social
                                    // confirmation dialog; with none linked the user only gets a
                                    // message and no removal starts.
                                    ArrayList<SocialData> data = new ArrayList<>();
                                    if (userSettings.getSocialData() != null && !userSettings.getSocialData().isEmpty()) {
                                        data.addAll(userSettings.getSocialData());
                                    }

                                    if (data.isEmpty()) {
                                        UiUtils.showToast(getActivity(), R.string.settings_remove_account_message);
                                    } else {
                                        showSocialRemoveAccountDialog(data);
                                    }
                                }
                                // The confirm dialog closes whichever path was taken.
                                dialog.dismiss();
                            })
                            .setNegativeListener((dialog, which) -> dialog.dismiss())
                            .show((Activity) getContext());
                });
                // Re-enabled here because an earlier fill may have disabled the button.
                btnRemoveAccount.setEnabled(true);
            } else {
                // Dimmed in both remaining cases: removal not allowed, or profile already removed.
                tvRemoveAccount.setAlpha(0.5f);
                // When removal is simply not allowed the button still reacts, showing a balloon
                // with the reason.
                if (commonSettings != null && !commonSettings.isProfileRemoved() && !commonSettings.isCanUserRemoveProfile()) {
                    btnRemoveAccount.setOnClickListener(view -> {
                        if (getContext() != null) {
                            YandexEventHelperKt.sendRemoveAccountClickEvent(getContext(), AppUtils.getUserId());
                            // Any balloon still open is dismissed first so only one is shown at a
                            // time.
                            if (removeAccountBalloon != null && removeAccountBalloon.isShowing()) {
                                removeAccountBalloon.dismiss();
                            }
                            removeAccountBalloon = ru.brilaro.android.common.android.ViewUtils.showBalloon(view, getContext().getString(R.string.settings_remove_account_balloon), BalloonAlign.TOP);
                            // The field is cleared on dismiss so the check above sees no stale
                            // balloon.
                            removeAccountBalloon.setOnBalloonDismissListener(() -> removeAccountBalloon = null);
                        }
                    });
                } else {
                    // Already removed profiles, or missing common settings, get a disabled button
                    // with no click handling.
                    btnRemoveAccount.setOnClickListener(null);
                    btnRemoveAccount.setEnabled(false);
                }
            }
        }
    }

    private void showPasswordRemoveAccountDialog() {
        // The password dialog reports success through the PasswordRemoveAccountDialog_RequestKey
        // result handled in onViewCreated.
        UiUtils.showDialog(getChildFragmentManager(), new PasswordRemoveAccountDialog());
    }

    /**
     * Requests an SMS code for removal; only a response with a non-empty session id opens the SMS
     * dialog, whose result then triggers the actual removal.
     */
    private void showSmsAccountRemoveDialog() {
        CallListener listener = new BrilaroCallListener(this, true) {
            @Override
            protected void onError(ApiResult result) {
                if (isContainsErrorMessage(result)) {
                    UiUtils.showToast(getActivity(), result.getError().getMessage());
                } else {
                    super.onError(result);
                }
            }

            @Override
            public void onSuccess(ApiRequest call, ApiResult result) {
                super.onSuccess(call, result);
                SmsRemoveAccountGetResult response = result.getData(SmsRemoveAccountGetResult.class);
                if (response != null && response.getSessionId() != null && !response.getSessionId().isEmpty()) {
                    UiUtils.showDialog(SettingsProfileFragment.this.getChildFragmentManager(), new SmsRemoveAccountDialog(response.getSessionId()));
                }

            }
        };
        // Registered before the request is sent, as the field listeners are in onActivityCreated.
        listener.register();
        PasswordApi.requestSmsRemoveAccount(AppUtils.getUserId(), listener);
    }

    private void showSocialRemoveAccountDialog(ArrayList<SocialData> data) {
        UiUtils.showDialog(getChildFragmentManager(), new SocialRemoveAccountDialog(data));
    }

    /**
     * Starts sign-in with VK or Google; isRevoke forces a fresh login (cookies cleared for VK,
     * sign-out first for Google) so removal needs the user to sign in again.
     */
    private void socialAuth(final SocialNetworkType type, boolean isRevoke, final SocialAuth.Listener listener) {
        // Sign-in is not allowed while a removed profile is being restored.
        final boolean allowed = !AppUtils.isProfileRestoring();
        {
            // requireActivity throws if the fragment is detached; the cast requires the host to be
            // MainActivity.
            MainActivity activity = (MainActivity) requireActivity();
            if (!allowed) {
                AlertFragment
                        .create()
                        .setMessage(R.string.error_auth_permission_denied)
                        .show(activity);
                return;
            }

            UiUtils.hideKeyboard(getActivity());
            SocialAuth auth = null;

            if (type == SocialNetworkType.VK) {
                // VKAuthFragment reports the access token through a fragment result
                currentSocialListener = listener;

                if (isRevoke) {
                    // Clearing and flushing cookies drops any saved VK web session so the login
                    // page asks for credentials again.
                    CookieManager.getInstance().removeAllCookies(null);
                    CookieManager.getInstance().flush();
                }

                VKAuthFragment fragment = VKAuthFragment.create();
                FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
                // Added on top of layout_parent in the activity and put on the back stack, so back
                // closes it; state loss is allowed if the state is already saved.
                transaction
                        .add(R.id.layout_parent, fragment)
                        .addToBackStack(null)
                        .commitAllowingStateLoss();
            } else {
                // Only Google has a SocialAuth implementation here; any other non-VK type does
                // nothing.
                if (type == SocialNetworkType.GOOGLE) {
                    auth = new GoogleSocialNetwork(activity, listener);
                }

                if (auth != null) {
                    // The activity keeps the active SocialAuth instance for the sign-in flow.
                    activity.setSocialNetwork(auth);
                    if (isRevoke) {
                        SocialAuth finalAuth = auth;
                        // With revoke, signIn runs in the sign-out completion callback so the
                        // previous session is gone first.
                        auth.signOut(() -> finalAuth.signIn());
                    } else {
                        auth.signIn();
                    }
                }
            }

        }
    }

    /**
     * Re-authenticates with the chosen linked network; only a non-empty access token sends the
     * removal request, answered by removeAccountListener.
     */
    private void socialRemoveAccount(SocialData socialData) {
        socialAuth(socialData.getType(), true, new SocialAuth.Listener() {
            @Override
            public void onSuccess(SocialNetworkType type, String accessToken, String accessTokenSecret, String socialID, String name, String jsonUserData) {
                ProgressDialogHelper.hide(getActivity());

                if (accessToken != null && !accessToken.isEmpty()) {
                    PasswordApi.removeAccount(AppUtils.getUserId(), removeAccountListener);
                }
            }
        });
    }

    /**
     * The confirm listener decides what happens after the user agrees to unbind.
     */
    private void socialUnbind(SocialNetworkType type, String name, SocialUnbindDialog.ConfirmListener listener) {
        SocialUnbindDialog.show(getActivity(), type, name, listener);
    }

    /**
     * The parent must be a SettingsFragment, otherwise the cast throws; all settings reads and
     * writes go through it.
     */
    public SettingsFragment getParent() {
        return (SettingsFragment) getParentFragment();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        PostLayoutUtils.applyHorizontalMargins(content);
        // Both server listeners are registered once here, before any removal request can use them.
        removeAccountListener.register();
        getCommonSettingsListener.register();

        // After recreation a shown unbind dialog is restored without its listener, so the current
        // one is attached again.
        if (savedInstanceState != null) {
            // Re-attach the confirm listener to a restored unbind dialog
            SocialUnbindDialog dialog = FragmentUtils.findFragment(getContext(), SocialUnbindDialog.class);
            if (dialog != null) {
                dialog.setConfirmListener(socialUnbindConfirmListener);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only binds the views; listeners are set in onViewCreated and data in onResume.
        final View view = inflater.inflate(R.layout.fragment_settings_profile, container, false);
        vEmpty = view.findViewById(R.id.layout_empty_holder);
        tvEmpty = view.findViewById(R.id.tv_empty);
        content = view.findViewById(R.id.scroll_content);
        aboutUserContainer = view.findViewById(R.id.container_about_user);
        tvAboutUserChange = view.findViewById(R.id.tv_about_user_change);
        tvAboutUserText = view.findViewById(R.id.tv_about_user_text);
        btnEmail = view.findViewById(R.id.btn_email);
        tvEmail = view.findViewById(R.id.tv_email);
        btnPhone = view.findViewById(R.id.btn_phone);
        tvPhone = view.findViewById(R.id.tv_phone);
        btnNickname = view.findViewById(R.id.btn_nickname);
        tvNickname = view.findViewById(R.id.tv_nickname);
        btnGender = view.findViewById(R.id.btn_gender);
        tvGender = view.findViewById(R.id.tv_gender);
        swDisableAds = view.findViewById(R.id.sw_disable_ads);
        adsHint = view.findViewById(R.id.image_disable_ads);
        btnChangePassword = view.findViewById(R.id.btn_change_password);
        btnRemoveAccount = view.findViewById(R.id.btn_remove_account);
        tvRemoveAccount = view.findViewById(R.id.tv_remove_account);
        btnVk = view.findViewById(R.id.btn_vk);
        tvVk = view.findViewById(R.id.tv_vk);
        btnGp = view.findViewById(R.id.btn_gp);
        tvGp = view.findViewById(R.id.tv_gp);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the addServerErrorListener call in onViewCreated, so the parent stops calling
        // into views that are gone.
        getParent().removeServerErrorListener(serverErrorListener);
    }

    @Override
    public void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(updateSettingsReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The views are filled on every resume, so changes made on other screens show on return.
        setData();
        LocalBroadcastManager.getInstance(requireActivity()).registerReceiver(updateSettingsReceiver, new IntentFilter(ACTION_UPDATE_SETTINGS_PROFILE));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        aboutUserContainer.setOnClickListener(aboutUserClickListener);
        btnEmail.setOnClickListener(emailClickListener);
        btnPhone.setOnClickListener(phoneClickListener);
        btnNickname.setOnClickListener(nicknameClickListener);
        btnGender.setOnClickListener(genderClickListener);
        btnVk.setOnClickListener(socialNetClickListener);
        btnGp.setOnClickListener(socialNetClickListener);
        btnChangePassword.setOnClickListener(changePasswordClickListener);
        adsHint.setOnClickListener(v -> {
            // The minimum rating from the settings is inserted into the hint text.
            double minRating = getParent().getUserSettings().getTopUserMinRating();
            AlertFragment.create()
                    .setMessage(getString(R.string.disable_ads_hint_message, String.valueOf(minRating)))
                    .show(requireActivity());
        });

        // Server errors from the parent replace the content with the empty holder; removed again
        // in onDestroyView.
        getParent().addServerErrorListener(serverErrorListener);

        // Result listeners are bound to the view lifecycle so they are dropped with the view; the
        // social dialog returns the chosen network to re-authenticate with.
        getChildFragmentManager().setFragmentResultListener("SocialRemoveAccountDialog_RequestKey", getViewLifecycleOwner(), (requestKey, result) -> {
            SocialData data = (SocialData) result.getSerializable("SocialRemoveAccountDialog_SocialData");
            socialRemoveAccount(data);
        });

        // Password and SMS dialogs return only a success signal, which sends the removal request
        // straight away.
        getChildFragmentManager().setFragmentResultListener("PasswordRemoveAccountDialog_RequestKey", getViewLifecycleOwner(), (requestKey, result) -> {
            PasswordApi.removeAccount(AppUtils.getUserId(), removeAccountListener);
        });

        getChildFragmentManager().setFragmentResultListener("SmsRemoveAccountDialog_RequestKey", getViewLifecycleOwner(), (requestKey, result) -> {
            PasswordApi.removeAccount(AppUtils.getUserId(), removeAccountListener);
        });

        // Uses the activity's fragment manager because VKAuthFragment is added there; only a
        // non-empty token reaches the pending listener, with the other fields passed empty.
        requireActivity().getSupportFragmentManager().setFragmentResultListener("VKAuthFragment_RequestKey", getViewLifecycleOwner(), (requestKey, result) -> {
            if (currentSocialListener != null) {
                String accessToken = result.getString("VKAuthFragment_AccessToken");
                if (accessToken != null && !accessToken.isEmpty()) {
                    currentSocialListener.onSuccess(SocialNetworkType.VK, accessToken, "", "", "", "");
                }
            }
        });
    }

    /**
     * Shows the error text with the icon drawn above it and hides the content.
     */
    private final ServerErrorListener serverErrorListener = (text, icon) -> {
        tvEmpty.setCompoundDrawablesWithIntrinsicBounds(0, icon, 0, 0);
        tvEmpty.setText(text);
        vEmpty.setVisibility(View.VISIBLE);
        content.setVisibility(View.GONE);
    };
}
