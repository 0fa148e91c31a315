/*
 * Shows one user's profile. It loads the profile from the server and fills the header, counters,
 * awards, ban notice and per-user buttons. When the argument name matches the stored user, it also
 * lets that user pick, crop and upload a new avatar. PasswordApi.getProfile hands each response to
 * getProfileListener, which stores it in the profile field and calls setData; setData fills the
 * views after a delay of 0 or 400 ms. Views are bound in onCreateView, while listeners are
 * registered and the first request is sent in onActivityCreated, so that order is required. A
 * company feedback form appears only when the arguments carry a client id.
 */
package ru.brilaro.android.fragments.toolbar;

import com.bumptech.glide.load.DataSource;

import com.bumptech.glide.load.engine.GlideException;

import com.bumptech.glide.request.RequestListener;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.transition.TransitionManager;

import app.analytics.ActionType;

import com.canhub.cropper.CropImageContract;
import com.canhub.cropper.CropImageOptions;
import com.canhub.cropper.CropImageView;
import com.canhub.cropper.CropImageContractOptions;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;
import com.briletec.controls.ProgressDrawable;
import com.briletec.dialogs.AlertFragment;
import com.briletec.server.ApiRequest;
import com.briletec.server.TempFileManager;
import com.briletec.server.data.ApiResult;
import com.briletec.utils.AnalyticsTracker;
import com.briletec.utils.ClickableMovementMethod;
import com.briletec.utils.UrlUtils;
import com.briletec.utils.FragmentUtils;
import com.briletec.utils.FragmentPermissionRequester;
import com.briletec.utils.PermissionRequester;
import com.briletec.utils.UiUtils;
import com.skydoves.balloon.BalloonAlign;

import java.text.NumberFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import ru.brilaro.android.R;
import ru.brilaro.android.adapters.AwardsAdapter;
import ru.brilaro.android.clickhouse.ClickType;
import ru.brilaro.android.clickhouse.YandexEventHelperKt;
import ru.brilaro.android.common.android.TooltipUtils;
import ru.brilaro.android.data.ErrorItem;
import ru.brilaro.android.decorations.ErrorView;
import ru.brilaro.android.dialogs.ReportDialog;
import ru.brilaro.android.dialogs.ignore.IgnoreProfileDialog;
import ru.brilaro.android.html.HtmlRenderer;
import ru.brilaro.android.model.IBackPressed;
import ru.brilaro.android.model.addeddata.AddedUser;
import ru.brilaro.android.model.guide.GuideManager;
import ru.brilaro.android.model.managers.DataUpdater;
import ru.brilaro.android.model.managers.ScreensAnalytics;
import ru.brilaro.android.model.managers.Settings;
import ru.brilaro.android.model.profile.Action;
import ru.brilaro.android.model.profile.Profile;
import ru.brilaro.android.model.profile.ProfileData;
import ru.brilaro.android.model.report.ReportType;
import ru.brilaro.android.model.tabs.PostTab;
import ru.brilaro.android.model.upload.AvatarUploadResult;
import ru.brilaro.android.model.upload.UploadType;
import ru.brilaro.android.screens.MainActivity;
import ru.brilaro.android.screens.NoteActivity;
import ru.brilaro.android.screens.ProfilePostsActivity;
import ru.brilaro.android.screens.report.ReportActivity;
import ru.brilaro.android.server.FeedbackApi;
import ru.brilaro.android.server.BrilaroCallListener;
import ru.brilaro.android.server.BrilaroServerApi;
import ru.brilaro.android.server.PasswordApi;
import ru.brilaro.android.utils.BitmapBlur;
import ru.brilaro.android.utils.DateDifference;
import ru.brilaro.android.utils.ImageRequest;
import ru.brilaro.android.utils.MediaUtils;
import ru.brilaro.android.utils.AppUtils;
import ru.brilaro.android.utils.PostLayoutUtils;

/**
 * Implements IBackPressed; onBackPressed always returns true, so the host always treats back as
 * handled here.
 */
public class ProfileFragment extends ToolbarFragment implements IBackPressed {
    /**
     * User name for which onActivityCreated sets no "avatar" transition name on the avatar view.
     */
    private static final String DELETED_USER_NAME = "DELETED";
    /**
     * Tag the logout confirmation is shown under, so onActivityCreated can find that dialog again
     * after recreation and reattach this instance's listeners.
     */
    private static final String TAG_LOGOUT = "TAG_LOGOUT";
    /**
     * Alpha given to the blurred background image once its bitmap has loaded; a failed load sets
     * alpha 0 instead.
     */
    private static final float BACKGROUND_ALPHA = 0.3f;
    /**
     * Request code for the image-read permission request; onRequestPermissionsResult acts only on
     * this code.
     */
    private static final int REQ_PICK_AVATAR = 0; //codes for permissions
    private static final int REQ_PICK_IMAGE = 155; // activity codes
    /**
     * Request code used to open NoteActivity; onActivityResult reads the edited note only for this
     * code and RESULT_OK.
     */
    private static final int REQ_NOTE = 1;
    /**
     * Height in dp, converted to px in setHeader and added to the scroll range that decides when
     * the collapsed title appears.
     */
    private static final int TITLE_VISIBLE_HEIGHT = 50;

    private ImageView ivBackground;
    private ImageView ivAvatar;
    private ImageView ivPhoto;
    private ImageView ivBan;
    private TextView tvName;
    private TextView tvHowLong;
    private TextView tvAboutUser;
    private TextView tvBan;
    private TextView tvApproved;
    private View tvCompany;
    private TextView tvRating;
    private TextView tvFollowers;
    private TextView tvComments;
    private TextView tvPosts;
    private TextView tvHotPosts;
    private TextView tvVote;
    private TextView tvCounts;
    private TextView tvNote;
    private LinearLayout ratingClickZone;
    private TextView tvSubscribe;
    private View viewPadding;
    private View btnViewPosts;
    private View btnPosts;
    private View cvInfo;
    private RecyclerView rlAwards;
    private View cvUserFrame;
    private SwipeRefreshLayout srlContent;
    private LinearLayout llReport;
    private View btnReport;
    private View btnNote;
    private View btnSubscribe;
    private View btnIgnore;
    private LinearLayout llUserButtons;
    private View llSubs;
    private AppCompatImageView vProgress;
    private ProgressDrawable progressDrawable;
    private ErrorView errorView;
    private View feedbackForm;
    private View feedbackResult;
    private TextInputLayout ilEmail;
    private EditText etEmail;
    private TextInputLayout ilPhone;
    private EditText etPhone;
    private TextInputLayout ilName;
    private EditText etName;
    private TextInputLayout ilMessage;
    private EditText etMessage;
    private View sendFeedback;
    private View btnToMain;

    private AwardsAdapter awardsAdapter;
    private PermissionRequester permissions;

    /**
     * Pixel value of TITLE_VISIBLE_HEIGHT; it is set only on the phone layout in setHeader, and
     * only the offset listener there reads it.
     */
    private int titleVisibleHeight;

    //state
    private Profile profile = null;
    /**
     * File path of the cropped avatar handed to the upload call; kept across recreation through
     * onSaveInstanceState.
     */
    private String picturePath = null;
    /**
     * Restored from the saved "avatarProgress" flag, which is taken from the spinner's visibility.
     * On the user's own profile, setData uses it to dim the avatar and show the spinner again. The
     * upload listener clears it on both success and error.
     */
    private boolean avatarInProgress = false;
    /**
     * Root used for delayed layout transitions in setData and as the Snackbar anchor when a
     * cropped image cannot be used.
     */
    private CoordinatorLayout coordinator;

    /**
     * Passes the layout id to ToolbarFragment, which inflates it in onCreateView. The assignments
     * repeat the field defaults.
     */
    public ProfileFragment() {
        super(R.layout.fragment_profile);
        errorView = null;
        progressDrawable = null;
        profile = null;
        picturePath = null;
        avatarInProgress = false;
    }
    
    /**
     * Swipe-to-refresh sends the same profile request as the first load. The viewer id is the
     * stored user's id, or null when no user is stored.
     */
    SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            PasswordApi.getProfile(getUserName(), Settings.getInstance().getUser() != null ? Settings.getInstance().getUser().getId() : null, getProfileListener);
        }
    };

    /**
     * Receives every profile response, from the first load and from swipe refreshes. Success
     * replaces the cached profile and redraws; a 404 switches the screen to the not-found error.
     */
    BrilaroCallListener getProfileListener = new BrilaroCallListener(this, false) {
        @Override
        protected void onStart() {
            super.onStart();
            // Starts the spinner only when the swipe gesture has not already started it. Posting
            // defers the call to the view's message queue.
            if (!srlContent.isRefreshing()) {
                srlContent.post(() -> setRefreshingOn());
            }
        }

        private void setRefreshingOn() {
            srlContent.setRefreshing(true);
        }

        @Override
        protected void onError(ApiResult result) {
            srlContent.setRefreshing(false);
            // A 404 clears the cached profile, hides the content and shows the not-found error.
            // Because profile is now null, back navigation takes the plain finish path instead of
            // the shared-element exit.
            if(result.getError().getMessageCode()==404){
                profile = null;
                srlContent.setVisibility(View.GONE);
                errorView.setError(ErrorItem.Companion.getNotFoundError());
                errorView.setVisibility(View.VISIBLE);
            }else {
                // Any other error code goes to the base listener's handling; the content stays as
                // it was.
                super.onError(result);
            }

        }

        @Override
        public void onSuccess(ApiResult result) {
            super.onSuccess(result);
            srlContent.setRefreshing(false);
            ProfileData data = result.getData(ProfileData.class);
            // A response without profile data leaves the previous profile and the views unchanged,
            // apart from stopping the spinner.
            if (data != null && data.getProfile() != null) {
                profile = data.getProfile();
                // Animation is skipped only for the user's own profile shown outside a back stack.
                // For example, own profile with backStack false gives false, so there is no 400 ms
                // delay; any other user's profile gives true. The second argument starts a delayed
                // transition, because fresh data has arrived.
                setData(!isMyProfile() || isBackStack(), true);
            }
        }
    };

    /**
     * Handles the company feedback send. On success it replaces the form with the result view and
     * logs an event carrying the client id from the arguments and the current user id.
     */
    BrilaroCallListener sendFeedbackListener = new BrilaroCallListener(this, false) {
        @Override
        protected void onStart() {
            super.onStart();
            if (!srlContent.isRefreshing()) {
                srlContent.post(() -> setRefreshingOn());
            }
        }

        private void setRefreshingOn() {
            srlContent.setRefreshing(true);
        }

        @Override
        protected void onError(ApiResult result) {
            srlContent.setRefreshing(false);
            super.onError(result);
        }

        @Override
        public void onSuccess(ApiResult result) {
            super.onSuccess(result);
            srlContent.setRefreshing(false);
            feedbackForm.setVisibility(View.GONE);
            feedbackResult.setVisibility(View.VISIBLE);
            YandexEventHelperKt.sendCompanyFeedbackSendEvent(getClientId(), AppUtils.getUserId(),requireContext());
        }
    };

    /**
     * Shared by both posts buttons. It logs a tap and opens the posts list for the argument user
     * name, not the name returned by the server.
     */
    private View.OnClickListener viewPostsClickListener = view -> {
        ScreensAnalytics.sendBaseAction("UserspostsTap");
        ProfilePostsActivity.show(getActivity(), getUserName());
    };

    /**
     * Drives the avatar upload UI. The start dims the avatar to half alpha and shows the spinner,
     * progress reports feed the ring, and success applies the large image URL. Error restores the
     * avatar's look but keeps the old picture.
     */
    BrilaroCallListener fileUploadListener = new BrilaroCallListener(this, false) {
        @Override
        protected void onStart() {
            super.onStart();
            vProgress.setVisibility(View.VISIBLE);
            ivAvatar.setAlpha(0.5f);
        }

        @Override
        public void onSuccess(ApiResult result) {
            super.onSuccess(result);
            AvatarUploadResult data = result.getData(AvatarUploadResult.class);
            vProgress.setVisibility(View.INVISIBLE);
            avatarInProgress = false;
            if (profile != null)
                profile.setAvatar(data.getLarge().getUrl());
            setAvatar(data.getLarge().getUrl());
            ivAvatar.setAlpha(1.0f);

            // Sends the new URL as an in-process broadcast, so any local receiver registered for
            // this action string can update its own avatar copy.
            Intent intent = new Intent("ru.brilaro.android.screens.DrawerActivity.ACTION_UPDATE_AVATAR");
            intent.putExtra("url", data.getLarge().getUrl());
            LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
        }

        @Override
        public void onUploadProgress(ApiRequest request, float progress) {
            super.onUploadProgress(request, progress);
            // Each progress report redraws the ring drawable that lives inside vProgress.
            progressDrawable.setProgress(progress);
        }

        @Override
        protected void onError(ApiResult result) {
            // Both paths reset the progress flag and the alpha, so a failed upload does not leave
            // the avatar dimmed or a later redraw showing the spinner.
            super.onError(result);
            vProgress.setVisibility(View.INVISIBLE);
            avatarInProgress = false;
            ivAvatar.setAlpha(1.0f);
        }
    };

    /**
     * Stores the avatar only when it is non-empty and the gender only when it is not -1, so
     * readers of these keys must supply defaults. No client id is stored, so getClientId returns
     * -1 and the feedback form stays hidden.
     */
    public static ProfileFragment newInstance(String userName, String avatar, int gender, boolean backStack) {
        ProfileFragment fragment = new ProfileFragment();
        Bundle args = new Bundle();
        args.putString("userName", userName);

        if(!TextUtils.isEmpty(avatar)){
            args.putString("avatar", avatar);
        }
        if(gender!= -1){
            args.putInt("userGender", gender);
        }

        args.putBoolean("backStack", backStack);

        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Same as the factory above, plus a client id under "key_client_id". Any value other than -1
     * makes onCreateView show the feedback form; passing -1 behaves like the other factory.
     */
    public static ProfileFragment newInstance(String userName, String avatar, int gender, boolean backStack, int requestId) {
        ProfileFragment fragment = new ProfileFragment();
        Bundle args = new Bundle();
        args.putString("userName", userName);

        if(!TextUtils.isEmpty(avatar)){
            args.putString("avatar", avatar);
        }
        if(gender!= -1){
            args.putInt("userGender", gender);
        }

        args.putBoolean("backStack", backStack);
        args.putInt("key_client_id", requestId);

        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Returns -1 when the fragment was built without a client id, which is the value that hides
     * the feedback form.
     */
    private int getClientId(){
        return  getArguments().getInt("key_client_id",-1);
    }

    /**
     * The argument name is what every profile request, the posts screen and isMyProfile use.
     */
    private String getUserName(){
        return getArguments().getString("userName");
    }

    private boolean isBackStack(){
        return getArguments().getBoolean("backStack");
    }

    /**
     * Own profile means a stored user exists and its name equals the argument name exactly, using
     * case-sensitive String.equals.
     */
    private boolean isMyProfile(){
        return Settings.getInstance().getUser() != null && getUserName().equals(Settings.getInstance().getUser().getName());
    }

    /**
     * Wires the listeners, restores saved state, fills placeholders, and then either redraws a
     * restored profile or requests it. It relies on onCreateView having already bound every view
     * field.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        setHasOptionsMenu(true);

        // Registration happens before the profile request at the end of this method is sent, so
        // the first response already has a registered listener.
        getProfileListener.register();
        sendFeedbackListener.register();
        fileUploadListener.register();
        setSubscribeUserListener.register();


        // Puts the spinner back in the state it had when the instance was saved; the default is
        // off.
        if (savedInstanceState != null) {
            srlContent.post(() -> srlContent.setRefreshing(savedInstanceState.getBoolean("progress", false)));
        }

        srlContent.setColorSchemeResources(R.color.colorAccent);
        srlContent.setProgressBackgroundColorSchemeResource(AppUtils.resolveAttrResourceId(getContext(), R.themeattr.progressBackgroundColor));
        srlContent.setOnRefreshListener(refreshListener);

        PostLayoutUtils.applyHorizontalMargins(btnViewPosts);
        PostLayoutUtils.applyHorizontalMargins(cvInfo);
        PostLayoutUtils.applyHorizontalMargins(cvUserFrame);

        getArguments().getString("avatar", "");

        // The "avatar" transition name lets a shared-element transition target this view;
        // setHeader clears and resets it as the app bar collapses and expands.
        if(!getUserName().equals(DELETED_USER_NAME)) {
            ViewCompat.setTransitionName(ivAvatar, "avatar");
        }

        // The progress ring is drawn in white inside vProgress; fileUploadListener updates it.
        progressDrawable = new ProgressDrawable(vProgress);
        progressDrawable.setColorIds(R.color.white);
        vProgress.setImageDrawable(progressDrawable);

        // Until setData runs, the header shows the argument name and every counter shows "-", and
        // the follow, note and ignore buttons stay hidden.
        tvName.setText(getUserName());
        tvRating.setText("-");
        tvFollowers.setText("-");
        tvComments.setText("-");
        tvPosts.setText("-");
        tvHotPosts.setText("-");
        tvCounts.setText("-");
        llUserButtons.setVisibility(View.GONE);

        // On the user's own profile, tapping the avatar starts the permission, crop and upload
        // flow. The photo badge is shown and the frame holding note, subscribe and ignore is
        // hidden.
        if(isMyProfile()) {
            ivAvatar.setClickable(true);
            ivAvatar.setOnClickListener(view -> {
                ScreensAnalytics.sendBaseAction("ChangeAvatarTap");
                addAvatarWithPermission();
            });

            ivPhoto.setVisibility(View.VISIBLE);
            cvUserFrame.setVisibility(View.GONE);
        }

        getToolbar().setNavigationIcon(R.drawable.ic_toolbar_back);
        getToolbar().setNavigationOnClickListener(view -> {
            onBackClickInternal();
        });

        // The profile, progress flag and picture path come back from the bundle. A logout dialog
        // found under TAG_LOGOUT gets this instance's listeners, since those are fields of the new
        // fragment.
        if (savedInstanceState != null) {
            profile = (Profile) savedInstanceState.getSerializable("profile");
            avatarInProgress = savedInstanceState.getBoolean("avatarProgress");
            picturePath = savedInstanceState.getString("picturePath");

            AlertFragment dialog = (AlertFragment) FragmentUtils.findFragment(getContext(), TAG_LOGOUT);
            if (dialog != null)
                dialog.setPositiveListener(logoutPositiveClickListener).setNegativeListener(dismissClickListener);
        } else {
            // The open event is logged only on a fresh creation, not when the screen is recreated.
            AnalyticsTracker.logEvent("open_profile", "name", getUserName());
        }

        // A restored profile of another user is redrawn at once without a request or animation.
        // The user's own profile, or a missing one, is always fetched again so counters and avatar
        // are current.
        if (profile != null && !isMyProfile()) {
            setData(false, false);
        } else {
            PasswordApi.getProfile(getUserName(), Settings.getInstance().getUser() != null ? Settings.getInstance().getUser().getId() : null, getProfileListener);
        }
    }

    /**
     * Handles the toolbar back arrow the same way as onBackPressed. In a back stack, a loaded
     * profile finishes with the shared-element exit and a missing one finishes plainly; otherwise
     * the base fragment's onBackClick decides.
     */
    private void onBackClickInternal() {
        if (getActivity() == null) return;

        if (isBackStack()) {
            if (profile != null) {
                ActivityCompat.finishAfterTransition(getActivity());
            } else {
                getActivity().finish();
            }
        } else {
            onBackClick();
        }
    }

    /**
     * Does nothing while no profile is cached. The button layout changes below run at once, but
     * all view filling runs in a runnable posted on the avatar view, delayed by 400 ms when
     * animated and 0 otherwise.
     */
    private void setData(boolean isAnimated, boolean transition) {
        if (profile == null) return;

        // When the report button is hidden, because this is the own profile or the author cannot
        // be blocked, subscribe and the report row each take full weight, the row becomes
        // horizontal and the report row loses its top margin. Setting the params back requests a
        // new layout.
        if (isMyProfile() || !profile.isCanBlockAuthor()) {
            ((LinearLayout.LayoutParams) btnSubscribe.getLayoutParams()).weight = 1.0f;
            btnSubscribe.setLayoutParams(btnSubscribe.getLayoutParams());
            llUserButtons.setOrientation(LinearLayout.HORIZONTAL);
            btnReport.setVisibility(View.GONE);
            ((LinearLayout.LayoutParams) llReport.getLayoutParams()).topMargin = 0;
            ((LinearLayout.LayoutParams) llReport.getLayoutParams()).weight = 1.0f;
            llReport.setLayoutParams(llReport.getLayoutParams());
        }

        ivAvatar.postDelayed(() -> {
            // The delayed runnable can fire after the fragment has left its activity; the null
            // check stops it from touching resources then.
            if (getActivity() == null) return;

            // Starts a delayed transition on the coordinator, so the visibility and text changes
            // below animate instead of jumping.
            if (transition) {
                TransitionManager.beginDelayedTransition(coordinator);
            }

            // The awards list is shown only when it is non-empty, and each redraw builds a new
            // adapter from the current profile.
            if (profile.getAwards() != null && !profile.getAwards().isEmpty()) {
                rlAwards.setVisibility(View.VISIBLE);
                awardsAdapter = new AwardsAdapter(getContext(), profile.getAwards());
                rlAwards.setAdapter(awardsAdapter);
            } else {
                rlAwards.setVisibility(View.GONE);
            }

            btnViewPosts.setOnClickListener(viewPostsClickListener);
            btnPosts.setOnClickListener(viewPostsClickListener);

            setAvatar(profile.getAvatar());
            btnReport.setOnClickListener((view) -> {
                showReport(profile.getUserId(),getContext());
            });

            // Formats the rating in the default locale with at most one fractional digit; for
            // example, 1234.56 becomes "1,234.6" under an English locale.
            NumberFormat numberFormat = NumberFormat.getNumberInstance();
            numberFormat.setMaximumFractionDigits(1);
            String rating = numberFormat.format(profile.getRating());

            tvName.setText(profile.getUserName());
            // The approved label is hidden when its text is null or empty and shown otherwise.
            tvApproved.setVisibility(TextUtils.isEmpty(profile.getApproved()) ? View.GONE : View.VISIBLE);
            tvApproved.setText(profile.getApproved());
            tvCompany.setVisibility(profile.isCompany() ? View.VISIBLE : View.GONE);
            // Opens the company feed. Outside MainActivity it starts MainActivity with the COMPANY
            // tab name in "KEY_OPEN_TAB"; inside MainActivity it switches the feed in place.
            tvCompany.setOnClickListener(v->{
                if (getContext() == null) return;
                YandexEventHelperKt.sendClickEvent(null,null,AppUtils.getUserId(), getContext(), ClickType.CompanyBlogLabel);

                if (!(getContext() instanceof MainActivity)) {
                    Intent intent = new Intent(getContext(), MainActivity.class);
                    intent.putExtra("KEY_OPEN_TAB", PostTab.COMPANY.getName());
                    getContext().startActivity(intent);
                } else {
                    ((MainActivity) getContext()).openFeed(PostTab.COMPANY);
                }
            });

            ratingClickZone.setOnLongClickListener(onRatingClickListener);
            // Gender 2 picks the female word, 1 the male word and any other value the anonymous
            // word. The server's duration text is used when present; otherwise the span from the
            // signup date to now is formatted locally.
            if (profile.getRegistrationDuration() != null)
                tvHowLong.setText(getString(R.string.user_registered,
                        getString((profile.getGender() == 2) ? R.string.female : (profile.getGender() == 1) ? R.string.male : R.string.anonymous),
                        profile.getRegistrationDuration()));
            else {
                tvHowLong.setText(getString(R.string.user_registered,
                        getString((profile.getGender() == 2) ? R.string.female : (profile.getGender() == 1) ? R.string.male : R.string.anonymous),
                        DateDifference.between(UrlUtils.toDate(profile.getSignupDate()), new Date()).format(getContext())));
            }

            String about = profile.getAbout();
            if (TextUtils.isEmpty(about)) {
                tvAboutUser.setVisibility(View.GONE);
            } else {
                tvAboutUser.setVisibility(View.VISIBLE);
                tvAboutUser.setText(about);
            }

            // The rating is shown to its owner whatever its value, and to others only when it is
            // positive. A zero or negative rating of another user shows "-", and a long press can
            // then explain a negative one.
            if (profile.getUserId() == AppUtils.getUserId() || profile.getRating() > 0) {
                tvRating.setText(rating);
            } else {
                tvRating.setText("-");
            }

            tvFollowers.setText(String.valueOf(profile.getSubscribersCount()));
            tvComments.setText(String.valueOf(profile.getCommentsCount()));
            tvPosts.setText(String.valueOf(profile.getPostsCount()));
            tvHotPosts.setText(String.valueOf(profile.getHotPostsCount()));
            // Gender 2 gets the female wording; every other value, including anonymous, gets the
            // male wording.
            tvVote.setText(profile.getGender() == 2 ? R.string.pluses_final_female : R.string.pluses_final_male);
            // Each count picks its own plural form. For example, 5 pluses and 2 minuses give the
            // plural text for 5, the fixed joining word, then the plural text for 2.
            tvCounts.setText(String.format(Locale.getDefault(), "%s и %s",
                    getResources().getQuantityString(R.plurals.pluses, profile.getPlusesCount(), profile.getPlusesCount()),
                    getResources().getQuantityString(R.plurals.minuses, profile.getMinusesCount(), profile.getMinusesCount())));

            // Own profile only restores an in-progress avatar upload look. Any other user gets the
            // button row, the note, and a follow or unfollow label that matches the cached
            // subscription.
            if (isMyProfile()) {
                if (avatarInProgress) {
                    ivAvatar.setAlpha(0.5f);
                    vProgress.setVisibility(View.VISIBLE);
                }
            } else {
                llUserButtons.setVisibility(View.VISIBLE);

                setNoteTextView();
                btnNote.setOnClickListener(noteClickListener);
                btnSubscribe.setOnClickListener(subscribeClickListener);
                btnIgnore.setOnClickListener(ignoreListClickListener);
                tvSubscribe.setText(getString(profile.isSubscribed() ? R.string.unfollow : R.string.follow));
            }

            // Runs last so the ban and slow-mode views reflect this same profile.
            setBan();

        }, isAnimated ?400:0);
    }

    /**
     * Slow mode sets the warning icon and message. A ban then overwrites the text with "full ban"
     * or "banned until <date>", plus the reason when it is not empty. Views start hidden and are
     * shown only when slow mode or a ban applies.
     */
    private void setBan() {
        // Both views are hidden first, so a refreshed profile with no ban and no slow mode clears
        // any notice left from an earlier draw.
        ivBan.setVisibility(View.GONE);
        tvBan.setVisibility(View.GONE);
        if (profile.isSlowMode()) {
            tvBan.setText(profile.getSlowModeError());
            ivBan.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.warn_bg));
            ivBan.setVisibility(profile.isSlowMode() ? View.VISIBLE : View.GONE);
            tvBan.setVisibility(profile.isSlowMode() ? View.VISIBLE : View.GONE);
        }
        // A ban replaces the slow-mode text but not the icon's drawable; only the slow-mode branch
        // sets that drawable.
        if (!profile.isBanned()) return;
        String banMessage = profile.getBanReason();
        // A full ban uses the fixed banned text. Otherwise the ban date goes through the long date
        // format. A non-empty reason is appended after a space using the reason format.
        String text = (profile.isFullyBanned()
                ? getString(R.string.banned_full)
                : getString(R.string.banned_until_format, AppUtils.longDateFormat.format(UrlUtils.toDate(profile.getBanDate()))))
                + (!TextUtils.isEmpty(banMessage) ? " " + getString(R.string.banned_reason_format, banMessage) : "");
        tvBan.setText(text);

        ivBan.setVisibility(profile.isBanned() ? View.VISIBLE : View.GONE);
        tvBan.setVisibility(profile.isBanned() ? View.VISIBLE : View.GONE);
    }

    /**
     * Tablets get a fixed title and horizontal margins on the content. Phones get a collapsing
     * toolbar with white regular-font titles and an offset listener that shows the title and
     * toggles the avatar's transition name.
     */
    private void setHeader(View root) {
        boolean isTablet = getResources().getBoolean(R.bool.is_tablet);

        if (isTablet) {
            setTitle(R.string.user_profile);
            PostLayoutUtils.applyHorizontalMargins(root.findViewById(R.id.flContent));
        } else {
            AppBarLayout appBar = root.findViewById(R.id.appbar);
            CollapsingToolbarLayout collapsingToolbar = root.findViewById(R.id.collapsing_toolbar);

            collapsingToolbar.setCollapsedTitleTextColor(ContextCompat.getColor(getContext(), R.color.white));
            collapsingToolbar.setExpandedTitleColor(ContextCompat.getColor(getContext(), R.color.white));

            collapsingToolbar.setCollapsedTitleTypeface(ResourcesCompat.getFont(getContext(), R.font.robotoregular));
            collapsingToolbar.setExpandedTitleTypeface(ResourcesCompat.getFont(getContext(), R.font.robotoregular));

            titleVisibleHeight = UiUtils.dpToPx(getContext(), TITLE_VISIBLE_HEIGHT);
            appBar.setExpanded(true);
            appBar.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
                // The listener can fire while the activity is gone or finishing; it returns early
                // then, since the code below uses the toolbar and resources.
                if (getActivity() == null || getActivity().isFinishing()) return;

                // Sum of toolbar height, rounded header size and titleVisibleHeight, minus the app
                // bar height and the offset. The offset is 0 when expanded and grows negative
                // while collapsing. For example, 56 + 20 + 50 − 300 gives −174 when expanded, so
                // no title; at an offset of −174 it reaches 0 and the title appears.
                int scrollVerticalRange = (int) (getToolbar().getHeight() + getResources().getDimension(R.dimen.rounded_header_size) + titleVisibleHeight - appBarLayout.getHeight() - verticalOffset);
                if (scrollVerticalRange >= 0) {
                    collapsingToolbar.setTitle(getString(R.string.user_profile));
                    // While the avatar is scrolled away it loses its transition name, which takes
                    // it out of shared-element matching; the name returns once the header expands
                    // past the threshold.
                    if (!TextUtils.isEmpty(ViewCompat.getTransitionName(ivAvatar))) {
                        ViewCompat.setTransitionName(ivAvatar, "");
                    }
                } else {
                    collapsingToolbar.setTitle(null);
                    if (TextUtils.isEmpty(ViewCompat.getTransitionName(ivAvatar))) {
                        ViewCompat.setTransitionName(ivAvatar, "avatar");
                    }
                }
            });
        }
    }

    /**
     * Blocks with the restricted dialog while the profile is being restored and sends anonymous
     * viewers to sign-in for notes. Otherwise it opens NoteActivity with the user id and current
     * note, expecting a result under REQ_NOTE.
     */
    private View.OnClickListener noteClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (AppUtils.isProfileRestoring() && getContext() instanceof FragmentActivity) {
                UiUtils.showRestrictedDialog((FragmentActivity) getContext());
                return;
            }
            if (Settings.getInstance().getUser() == null) {
                AppUtils.startAuthFlow(getContext(), ActionType.NOTES);
            } else {
                Intent intent = new Intent(getActivity(), NoteActivity.class);
                intent.putExtra("noteUserId", profile.getUserId());
                intent.putExtra("note", profile.getNote());

                FragmentUtils.startActivityForResult(ProfileFragment.this, intent, REQ_NOTE);
            }
        }
    };

    /**
     * Renders the note's HTML. An empty result shows placeholder text and makes the label open the
     * note editor. A non-empty note is marked activated and clickable, with a movement method so
     * links inside it respond to taps.
     */
    private void setNoteTextView() {
        CharSequence note = HtmlRenderer.render(getContext(), profile.getNote(), false, R.dimen.profile_note_text_size);
        final boolean isEmpty = TextUtils.isEmpty(note);

        tvNote.setText(isEmpty ? getString(R.string.user_note_empty) : note);
        if (isEmpty) {
            tvNote.setOnClickListener(noteClickListener);
        } else {
            tvNote.setActivated(true);
            tvNote.setClickable(true);
            tvNote.setMovementMethod(new ClickableMovementMethod());
        }
    }

    /**
     * Confirms a follow or unfollow request. Success flips the cached flag rather than reading one
     * from the response, which matches because the click handler sends the opposite of the current
     * state.
     */
    BrilaroCallListener setSubscribeUserListener = new BrilaroCallListener(this, false) {
        @Override
        protected void onStart() {
            super.onStart();
            if (!srlContent.isRefreshing()) {
                srlContent.post(() -> setRefreshingOn());
            }
        }

        private void setRefreshingOn() {
            srlContent.setRefreshing(true);
        }

        @Override
        protected void onError(ApiResult result) {
            super.onError(result);
            srlContent.setRefreshing(false);
        }

        @Override
        public void onSuccess(ApiRequest request, ApiResult result) {
            super.onSuccess(request, result);
            // The response can arrive after the fragment has been removed; the views and context
            // below are touched only while it is still added.
            if (!isAdded()) return;

            srlContent.setRefreshing(false);

            // For example, a cached subscribed true means REMOVE was sent, so the flag becomes
            // false and the label reads follow.
            profile.setSubscribed(!profile.isSubscribed());
            tvSubscribe.setText(getString(profile.isSubscribed() ? R.string.unfollow : R.string.follow));
            if (profile.isSubscribed()) {
                GuideManager.subscribeUser(getContext());
            }
            // Publishes the new subscription state for this user id, so other observers of that
            // update can refresh.
            DataUpdater.emitToUpdateSubscribe(profile.getUserId(), profile.isSubscribed());
        }
    };

    /**
     * The tap is logged with the current state before any check, so restricted and anonymous taps
     * are logged too. A signed-in tap sends REMOVE when already subscribed and ADD otherwise.
     */
    private View.OnClickListener subscribeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            ScreensAnalytics.subscribeTapUser(profile.isSubscribed());
            if (AppUtils.isProfileRestoring() && getContext() instanceof FragmentActivity) {
                UiUtils.showRestrictedDialog((FragmentActivity) getContext());
                return;
            }
            if (Settings.getInstance().getUser() == null) {
                YandexEventHelperKt.sendClickSubscribeEvent(profile.getUserId(),null,
                        ClickType.SubscribeAuthor, requireContext());
                AppUtils.startAuthFlow(getContext(), ActionType.FOLLOW);
                return;
            }
            BrilaroServerApi.setUserSubscription(Settings.getInstance().getUser().getId(), profile.getUserId(), profile.isSubscribed() ? Action.REMOVE : Action.ADD, setSubscribeUserListener);
        }
    };

    /**
     * After the restricted and sign-in checks, it measures the button's on-screen rectangle and
     * passes its bottom edge, so the ignore dialog can be placed under the button with the user's
     * id, name, avatar and ban details.
     */
    private View.OnClickListener ignoreListClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (AppUtils.isProfileRestoring() && getContext() instanceof FragmentActivity) {
                UiUtils.showRestrictedDialog((FragmentActivity) getContext());
                return;
            }
            if (Settings.getInstance().getUser() == null) {
                YandexEventHelperKt.sendClickIgnoreEvent(profile.getUserId(),requireContext());
                AppUtils.startAuthFlow(getContext(), ActionType.IGNORE);
                return;
            }
            Rect rect = new Rect();
            view.getGlobalVisibleRect(rect);
            IgnoreProfileDialog.show(getContext(), new AddedUser(profile.getUserId(), profile.getUserName(), profile.getAvatar(), profile.isFullyBanned(), profile.getBanReason()), rect.bottom);
        }
    };

    /**
     * The logout menu is inflated only on the user's own profile.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        if (isMyProfile())
            inflater.inflate(R.menu.menu_activity_fragment_profile, menu);
    }

    /**
     * The base class inflates the layout. The header is set up first, then every view field is
     * bound, input filters are attached and the feedback form visibility is chosen.
     * onActivityCreated depends on all these fields being set.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        setHeader(view);

        coordinator = view.findViewById(R.id.coordinator);
        vProgress = view.findViewById(R.id.vProgress);
        ivBackground = view.findViewById(R.id.ivBackGr);
        ivAvatar = view.findViewById(R.id.ivAvatar);
        ivPhoto = view.findViewById(R.id.ivPhoto);
        tvName = view.findViewById(R.id.tvName);
        ivBan = view.findViewById(R.id.ivBan);
        tvHowLong = view.findViewById(R.id.tvHowLong);
        tvAboutUser = view.findViewById(R.id.tvAboutUser);
        tvBan = view.findViewById(R.id.tvBan);
        tvApproved = view.findViewById(R.id.tvApproved);
        btnViewPosts = view.findViewById(R.id.btnViewPosts);
        btnReport = view.findViewById(R.id.btnReport);
        llReport = view.findViewById(R.id.llReport);
        viewPadding = view.findViewById(R.id.viewPadding);
        btnPosts = view.findViewById(R.id.btnPosts);
        cvInfo = view.findViewById(R.id.cvInfo);

        srlContent = view.findViewById(R.id.srlContent);
        tvRating = view.findViewById(R.id.tvRating);
        ratingClickZone = view.findViewById(R.id.ratingClickZone);
        tvFollowers = view.findViewById(R.id.tvFollowers);
        tvComments = view.findViewById(R.id.tvComments);
        tvPosts = view.findViewById(R.id.tvPosts);
        tvHotPosts = view.findViewById(R.id.tvHotPosts);
        tvVote = view.findViewById(R.id.tvVote);
        tvCounts = view.findViewById(R.id.tvCounts);
        cvUserFrame = view.findViewById(R.id.cvUserFrame);
        btnNote = view.findViewById(R.id.btnNote);
        tvNote = view.findViewById(R.id.tvNote);
        btnSubscribe = view.findViewById(R.id.btnSubscribe);
        btnIgnore = view.findViewById(R.id.btnIgnore);
        tvSubscribe = view.findViewById(R.id.tvSubscribe);
        rlAwards = view.findViewById(R.id.rlAwards);
        llUserButtons = view.findViewById(R.id.llUserButtons);
        llSubs = view.findViewById(R.id.llSubs);

        errorView = view.findViewById(R.id.error_view);
        // The error screen's back action finishes the whole activity; returning null satisfies the
        // callback's return type.
        errorView.setOnBackClickListener( () -> {
            getActivity().finish();
            return null;
        });

        feedbackForm = view.findViewById(R.id.feedbackForm);
        ilEmail = view.findViewById(R.id.ilEmail);
        etEmail = view.findViewById(R.id.etEmail);
        ilPhone = view.findViewById(R.id.ilPhone);
        etPhone = view.findViewById(R.id.etPhone);
        ilName = view.findViewById(R.id.ilName);
        etName = view.findViewById(R.id.etName);
        ilMessage = view.findViewById(R.id.ilMessage);
        etMessage = view.findViewById(R.id.etMessage);
        sendFeedback = view.findViewById(R.id.sendFeedback);
        sendFeedback.setOnClickListener(v -> sendFeedback());
        feedbackResult = view.findViewById(R.id.feedbackResult);
        tvCompany = view.findViewById(R.id.tvCompany);

        btnToMain = view.findViewById(R.id.btnToMain);
        btnToMain.setOnClickListener(v -> UiUtils.openActivity(getActivity(), MainActivity.class));

        // Keeps only letters of any script, spaces and hyphens in the name. Returning null accepts
        // the input as typed; otherwise the disallowed characters are dropped. For example,
        // pasting "Ann3-Lee" yields "Ann-Lee".
        etName.setFilters(new InputFilter[]{new InputFilter(){
            private boolean isAllowedChar(char c) {
                Pattern pattern = Pattern.compile("^[\\p{L} -]+$");
                Matcher matcher = pattern.matcher(String.valueOf(c));
                return matcher.matches();
            }

            @Override
            public CharSequence filter(CharSequence source, int sourceStart, int sourceEnd,
                                       Spanned dest, int destStart, int destEnd) {
                StringBuilder sb = new StringBuilder(sourceEnd - sourceStart);
                boolean allowed = true;
                for (int i = sourceStart; i < sourceEnd; i++) {
                    char source1 = source.charAt(i);
                    if (isAllowedChar(source1)) {
                        sb.append(source1);
                    } else {
                        allowed = false;
                    }
                }
                if (allowed) {
                    return null;
                } else {
                    // When the inserted text carries spans, they are copied onto the filtered text
                    // so styling is not lost.
                    if (source instanceof Spanned) {
                        SpannableString sp = new SpannableString(sb);
                        TextUtils.copySpansFrom((Spanned) source, sourceStart, sb.length(),
                                null, sp, 0);
                        return sp;
                    } else {
                        return sb;
                    }
                }
            }
        }});

        // Keeps only digits, plus, minus and parentheses in the phone number. For example, typing
        // "+7 (900)" stores "+7(900)" because the space is dropped.
        etPhone.setFilters(new InputFilter[]{new InputFilter(){
            private boolean isAllowedChar(char c) {
                Pattern pattern = Pattern.compile("[-0-9+()]+");
                Matcher matcher = pattern.matcher(String.valueOf(c));
                return (matcher.matches());
            }

            @Override
            public CharSequence filter(CharSequence source, int sourceStart, int sourceEnd,
                                       Spanned dest, int destStart, int destEnd) {
                StringBuilder sb = new StringBuilder(sourceEnd - sourceStart);
                boolean allowed = true;
                for (int i = sourceStart; i < sourceEnd; i++) {
                    char source1 = source.charAt(i);
                    if (isAllowedChar(source1)) {
                        sb.append(source1);
                    } else {
                        allowed = false;
                    }
                }
                if (allowed) {
                    return null;
                } else {
                    if (source instanceof Spanned) {
                        SpannableString sp = new SpannableString(sb);
                        TextUtils.copySpansFrom((Spanned) source, sourceStart, sb.length(),
                                null, sp, 0);
                        return sp;
                    } else {
                        return sb;
                    }
                }
            }
        }});

        // The feedback form is visible only when the fragment was created with a client id other
        // than -1.
        if(getClientId()!=-1){
            feedbackForm.setVisibility(View.VISIBLE);
        }else{
            feedbackForm.setVisibility(View.GONE);
        }

        return view;
    }

    /**
     * Clears the temporary files, including the PNG output that addAvatar creates for the cropper.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        TempFileManager.getInstance().clear();
    }

    /**
     * Validates in two passes. First, name and message must be non-empty and at least one of email
     * or phone must be given; the single-space error marks both contact fields while a toast
     * explains. Only if all of that passes is the email format checked, and only when email is
     * given and phone is empty. So with a phone number, a malformed email is still sent.
     */
    private void sendFeedback() {
        UiUtils.hideKeyboard(requireActivity());
        boolean hasError = false;

        if (TextUtils.isEmpty(etName.getText().toString())) {
            hasError = true;
            ilName.setError(getString(R.string.message_empty));
        } else {
            ilName.setError(null);
        }

        if (TextUtils.isEmpty(etMessage.getText().toString())) {
            hasError = true;
            ilMessage.setError(getString(R.string.message_empty));
        } else {
            ilMessage.setError(null);
        }

        if (TextUtils.isEmpty(etPhone.getText().toString()) && TextUtils.isEmpty(etEmail.getText().toString())) {
            hasError = true;
            ilEmail.setError(" ");
            ilPhone.setError(" ");

            UiUtils.showToast(requireActivity(), R.string.feedback_must_email_or_phone);
        } else {
            ilEmail.setError(null);
            ilPhone.setError(null);
        }

        if (hasError) return;

        if (!TextUtils.isEmpty(etEmail.getText().toString()) && !Patterns.EMAIL_ADDRESS.matcher(etEmail.getText().toString()).matches()
                && TextUtils.isEmpty(etPhone.getText().toString())) {
            hasError = true;
            ilEmail.setError(getString(R.string.email_error));
        } else {
            ilEmail.setError(null);
        }

        if (hasError) return;

        FeedbackApi.sendCompanyFeedback(AppUtils.getUserId(), getClientId(), etName.getText().toString(), etEmail.getText().toString(), etPhone.getText().toString(), etMessage.getText().toString(), sendFeedbackListener);
    }

    /**
     * Logout asks for confirmation in a dialog that keeps its state and uses TAG_LOGOUT, so it can
     * be found again after recreation.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_logout) {
            AlertFragment.create()
                    .setMessage(R.string.logout_description)
                    .setPositiveListener(logoutPositiveClickListener)
                    .setNegativeListener(dismissClickListener)
                    .setTag(TAG_LOGOUT).setSaveState(true).show(getActivity());
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Logs the logout events while the user id is still available, then logs out, then dismisses
     * the dialog.
     */
    private DialogInterface.OnClickListener logoutPositiveClickListener = (dialog, which) -> {
        YandexEventHelperKt.sendLogoutEvent(AppUtils.getUserId(),requireContext());
        ScreensAnalytics.sendBaseAction("ExitTap");
        AppUtils.logout(getContext());
        dialog.dismiss();
    };

    private DialogInterface.OnClickListener dismissClickListener = (dialog, which) -> dialog.dismiss();

    /**
     * The progress flag is saved from the spinner's visibility rather than from avatarInProgress,
     * so an upload that was visibly running is shown again after recreation.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putSerializable("profile", profile);
        outState.putString("picturePath", picturePath);
        outState.putBoolean("avatarProgress", vProgress.getVisibility() == View.VISIBLE);

        outState.putBoolean("progress", srlContent.isRefreshing());
    }

    /**
     * When the read permission is missing it asks for READ_MEDIA_IMAGES on API 33 and above, or
     * READ_EXTERNAL_STORAGE below. The button on the denial dialog re-enters this method, so a
     * retry checks the permission again before cropping.
     */
    private void addAvatarWithPermission() {
        if (permissionsGranted()) {
            addAvatar();
        } else {
            YandexEventHelperKt.sendPermissionRequestEvent(AppUtils.getUserId(),requireContext(), -1, true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                permissions = new FragmentPermissionRequester(ProfileFragment.this, REQ_PICK_AVATAR)
                        .addPermissions(Manifest.permission.READ_MEDIA_IMAGES);
            } else {
                permissions = new FragmentPermissionRequester(ProfileFragment.this, REQ_PICK_AVATAR)
                        .addPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
            }

            if (permissions != null) {
                permissions = permissions.setSettingsMessageRes(R.string.permission_sdcard)
                        .setDeniedButtonsRes(R.string.choose, R.string.post_for_clients_profiles,
                                (dialogInterface, which) -> addAvatarWithPermission());
                permissions.request();
            }
        }
    }

    /**
     * Handles the cropper's result. A result that equals the library's cancelled instance and is
     * not successful is ignored. Otherwise a content URI with a non-empty path is turned into a
     * file path and uploaded as the avatar; anything else shows the bad-image Snackbar.
     */
    private final ActivityResultLauncher<CropImageContractOptions> cropImage = registerForActivityResult(new CropImageContract(), result -> {
        if (result == null || result.isSuccessful() || !result.equals(com.canhub.cropper.CropImage.CancelledResult.INSTANCE))
            if (result != null && result.getUriContent() != null
                    && !TextUtils.isEmpty(result.getUriContent().getPath())) {
                Uri uri = result.getUriContent();
                // For content URIs, the file path is read from the DATA column of the first row; a
                // missing column or an empty cursor gives an empty path. Other schemes use the URI
                // path directly.
                if ("content".equals(uri.getScheme())) {
                    Cursor cursor = requireContext().getContentResolver().query(uri,
                            new String[]{MediaStore.Images.Media.DATA}, null, null, null);
                    int column = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                    picturePath = column >= 0 && cursor.moveToFirst() ? cursor.getString(column) : "";
                    cursor.close();
                } else {
                    picturePath = uri.getPath();
                }

                // Uploads under the stored user's id, passing the same path for both path
                // arguments.
                BrilaroServerApi.uploadImage(Settings.getInstance().getUser().getId(),
                        UploadType.USER_AVATAR, picturePath, picturePath, fileUploadListener);
            } else {
                Snackbar.make(coordinator, R.string.bad_image_choosed, Snackbar.LENGTH_SHORT).show();
            }
    });

    /**
     * Launches the cropper on gallery images only, with an oval 1:1 fixed crop, no flipping and
     * PNG output into a new temporary URI. The result arrives in cropImage.
     */
    private void addAvatar() {
        Uri uri = TempFileManager.getInstance().createFileUri(Bitmap.CompressFormat.PNG);

        CropImageOptions options = new CropImageOptions();
        options.guidelines = CropImageView.Guidelines.ON;
        options.cropMenuCropButtonTitle = getString(R.string.crop_image_activity_title);
        options.allowFlipping = false;
        options.customOutputUri = uri;
        options.imageSourceIncludeCamera = false;
        options.imageSourceIncludeGallery = true;
        options.scaleType = CropImageView.ScaleType.CENTER;
        options.cropShape = CropImageView.CropShape.OVAL;
        options.outputCompressFormat = Bitmap.CompressFormat.PNG;
        options.aspectRatioX = 1;
        options.aspectRatioY = 1;
        options.fixAspectRatio = true;

        CropImageContractOptions input = new CropImageContractOptions(null, options);
        cropImage.launch(input);
    }

    /**
     * Shows any dialogs the requester queued and drops it. For REQ_PICK_AVATAR it then checks the
     * permission that matches the API level; a grant logs approval and goes straight to cropping,
     * a denial only logs.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (this.permissions != null) {
            this.permissions.showPendingDialogs();
            this.permissions = null;
        }

        if (requestCode == REQ_PICK_AVATAR) {
            String permission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? Manifest.permission.READ_MEDIA_IMAGES
                    : Manifest.permission.READ_EXTERNAL_STORAGE;

            if (PermissionRequester.isPermissionGranted(permissions, grantResults, permission)) {
                YandexEventHelperKt.sendPermissionApproveEvent(AppUtils.getUserId(),requireContext(), -1, true);
                addAvatar();
            } else {
                YandexEventHelperKt.sendPermissionDenyEvent(AppUtils.getUserId(),requireContext(), -1, true);
            }
        }
    }

    /**
     * Checks the same permission that addAvatarWithPermission would request on this API level.
     */
    private boolean permissionsGranted() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED;
        }

        return ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }


    /**
     * Cancelled results are ignored. A note result replaces the cached note with the returned
     * "note" extra and re-renders the label.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        if (requestCode == REQ_NOTE) {
            profile.setNote(data.getStringExtra("note"));
            setNoteTextView();
        }
    }

    /**
     * Loads the avatar twice: circle-cropped into the avatar view with a placeholder, and as a
     * bitmap limited to 600 by 200 that is blurred into the background. Returning true from
     * onResourceReady tells Glide the listener has handled the bitmap, so the target does not
     * overwrite the blurred image with the raw one.
     */
    private void setAvatar(String avatar) {
        MediaUtils.load(ImageRequest.create(ivAvatar, avatar).placeholderRes(R.drawable.drawable_user_default_background).circleCrop().build());
        com.bumptech.glide.Glide.with(requireContext())
                .asBitmap()
                .load(avatar)
                .apply(new com.bumptech.glide.request.RequestOptions().override(600, 200))
                .addListener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, com.bumptech.glide.request.target.Target target, boolean isFirstResource) {
                        // A failed background load makes the background fully transparent instead
                        // of leaving an old image visible.
                        ivBackground.setAlpha(0f);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, com.bumptech.glide.request.target.Target target, DataSource dataSource, boolean isFirstResource) {
                        ivBackground.setImageBitmap(BitmapBlur.blurBitmap(getContext(), resource));
                        ivBackground.setAlpha(BACKGROUND_ALPHA);
                        return true;
                    }
                })
                .into(ivBackground);
    }

    /**
     * The tooltip appears only for another user's negative rating, which is the case where the
     * rating label shows "-". The long press is always consumed, even when nothing is shown.
     */
    private android.view.View.OnLongClickListener onRatingClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
            if (profile != null && profile.getUserId() != AppUtils.getUserId() && profile.getRating() < 0.0d) {
                TooltipUtils.show(
                        tvRating != null ? tvRating : view, getString(R.string.unknown_pluses),
                        BalloonAlign.TOP, 50, 25, 0.9f, false);
            }
            return true;
        }
    };

    /**
     * When AppUtils reports a user id above -1, it opens the report screen with the USER type and
     * the target id as both string arguments. Otherwise it shows the report dialog with the "user"
     * kind, the block-author flag and the name.
     */
    private void showReport(int userId, Context context) {
        if (AppUtils.getUserId() > -1) {
            ReportActivity.Companion.start(context,
                    ReportType.USER.getValue(),
                    Integer.toString(userId),
                    Integer.toString(userId),
                    null);
        } else {
            ReportDialog.show(getContext(), userId, "user", profile.isCanBlockAuthor(), profile.getUserName());
        }
    }

    /**
     * Same branches as onBackClickInternal, but requires the activity to be present and always
     * returns true.
     */
    @Override
    public boolean onBackPressed() {
        if (isBackStack()) {
            if (profile != null) {
                ActivityCompat.finishAfterTransition(requireActivity());
            } else {
                requireActivity().finish();
            }
        } else {
            onBackClick();
        }
        return true;
    }
}
