/*
 * Runs social sign-in through Google or VK buttons and turns the social result into an account
 * login. A button tap locks the screen orientation. For Google it builds a GoogleSocialNetwork,
 * hands it to the hosting ToolbarActivity and starts login, while VK is delegated to the
 * VkClickListener. The token and verifier come back through socialListener, are kept in fields and
 * sent with AccountApi.socialAuth, whose outcome reaches authListener. Success stores the user and
 * opens MainActivity, while error code 11 forwards the saved credentials to
 * CreateNicknameActivity.
 */
package ru.brilaro.android.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.briletec.server.data.ApiResult;
import com.briletec.social.SocialNetworkType;
import com.briletec.utils.ViewUtils;

import com.briletec.server.listeners.RequestListenerAdapter;

import social.GoogleSocialNetwork;
import social.SocialSignIn;

import java.util.TimeZone;

import ru.brilaro.android.R;
import ru.brilaro.android.clickhouse.AnalyticsUtilsKt;
import ru.brilaro.android.clickhouse.YandexEventHelperKt;
import ru.brilaro.android.model.managers.ScreensAnalytics;
import ru.brilaro.android.model.managers.Settings;
import ru.brilaro.android.model.user.User;
import ru.brilaro.android.screens.MainActivity;
import ru.brilaro.android.screens.ToolbarActivity;
import ru.brilaro.android.screens.auth.CreateNicknameActivity;
import ru.brilaro.android.server.BrilaroCallListener;
import ru.brilaro.android.server.AccountApi;
import ru.brilaro.android.server.BrilaroApi;
import ru.brilaro.android.utils.AppUtils;
import ru.brilaro.android.utils.AchievementTracker;

public class LoginSocialFragment extends Fragment {
    private View btnVk;
    private View btnGp;

    /**
     * Screen class passed to MainActivity after success, or to CreateNicknameActivity under key
     * "class"; null unless setOpenAfterLogin is called.
     */
    private Class<?> openAfterLogin = null;

    private ToolbarActivity activity;
    private ProgressListener progressListener;
    private VkClickListener vkClickListener;

    /**
     * Credentials from the latest social result, kept so the code-11 error path can forward them
     * to CreateNicknameActivity.
     */
    private String token;
    private String verifier;
    private SocialNetworkType socialType;

    //region ------Listeners------
    private SocialSignIn.SocialAuthListener socialListener = new SocialSignIn.SocialAuthListener() {
        @Override
        public void onSocialResult(SocialNetworkType typeName, String authToken, String authVerifier,
                                   String secret, String expires, String userId) {
            socialType = typeName;
            token = authToken;
            verifier = authVerifier;

            // The network name is sent lowercased in the default locale, e.g. a constant named
            // GOOGLE would go out as google.
            AccountApi.socialAuth(typeName.name().toLowerCase(), token, verifier,
                    authListener);

            // Releases the lock set in socialNetClickListener once the request is dispatched, not
            // when its response arrives.
            AppUtils.unlockScreenOrientation(getActivity());
        }
    };

    private View.OnClickListener socialNetClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Orientation stays fixed while the external sign-in runs, and socialListener releases
            // it when a result comes back.
            AppUtils.lockScreenOrientation(getActivity());
            int id = view.getId();
            if (id == R.id.btn_gp) {
                ScreensAnalytics.sendBaseAction("SignInGoogleButtonTap");

                SocialSignIn googleSocial = new GoogleSocialNetwork(activity, socialListener);
                activity.setSocialNetwork(googleSocial);
                googleSocial.login();
            } else if (id == R.id.btn_vk) {
                ScreensAnalytics.sendBaseAction("SignInVkButtonTap");

                // VK login is left to the host; without a listener the tap only sends analytics
                // and locks orientation.
                if (vkClickListener != null) {
                    vkClickListener.onClick();
                }
            }
        }
    };

    private BrilaroCallListener authListener = new BrilaroCallListener(this, false) {
        @Override
        public void onStart() {
            // progressListener is called without a null check, so the host must set it before any
            // request starts.
            progressListener.onStart();
        }

        @Override
        protected void onError(final ApiResult result) {
            progressListener.onStop();

            int messageCode = result.getError().getMessageCode();
            // Codes 1 and 100, and any error with an empty message, fall back to the base
            // listener's handling; every other code except 11 shows the server message directly.
            if (messageCode == 1 || messageCode == 100 || TextUtils.isEmpty(result.getError().getMessage())) {
                super.onError(result);
            } else if (messageCode == 11) {
                // Opens nickname creation with the social type, token, verifier and target screen,
                // reusing the values that socialListener saved.
                Intent intent = new Intent(getActivity(), CreateNicknameActivity.class);
                intent.putExtra("socialType", socialType);
                intent.putExtra("socialAccessToken", token);
                intent.putExtra("socialVerifier", verifier);
                intent.putExtra("class", openAfterLogin);
                ViewUtils.showActivity(getActivity(), intent);
            } else {
                ViewUtils.showMessage(getActivity(), result.getError().getMessage());
            }
        }

        @Override
        public void onSuccess(ApiResult result) {
            super.onSuccess(result);
            ScreensAnalytics.sendBaseAction("SignInSuccess");

            progressListener.onStop();

            // The user is stored and saved before MainActivity opens and before its id is sent in
            // the auth event.
            User user = result.getData(User.class);
            Settings.getInstance().setUser(user);
            Settings.getInstance().save();

            MainActivity.showAndOpenAfterThat(getActivity(), openAfterLogin);
            AppUtils.onLoginSuccess();
            AchievementTracker.reportLogin();

            YandexEventHelperKt.sendAuthEvent(user.getId(), requireContext());

            // Strips "GMT" from the short zone name, e.g. GMT+03:00 becomes +03:00; a short name
            // without GMT is sent unchanged.
            String timeZone = TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT).replace("GMT", "");
            BrilaroApi.setDeviceInfo(AnalyticsUtilsKt.getUnauthId(requireContext()), timeZone, new RequestListenerAdapter() {
                @Override
                protected void onSuccess(ApiResult result) {
                    super.onSuccess(result);
                }
            });
        }
    };
    //endregion

    public void setOpenAfterLogin(Class<?> openAfterLogin) {
        this.openAfterLogin = openAfterLogin;
    }

    public void setProgressListener(ProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    public void setVkClickListener(VkClickListener vkClickListener) {
        this.vkClickListener = vkClickListener;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The host must be a ToolbarActivity or this cast throws ClassCastException; the Google
        // path relies on its setSocialNetwork.
        activity = (ToolbarActivity) getActivity();
        authListener.register();

        // btnVk and btnGp are set in onCreateView, which the fragment lifecycle runs before this
        // callback.
        btnVk.setOnClickListener(socialNetClickListener);
        btnGp.setOnClickListener(socialNetClickListener);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View container1 = inflater.inflate(R.layout.fragment_social_containter, container, false);
        btnVk = container1.findViewById(R.id.btn_vk);
        btnGp = container1.findViewById(R.id.btn_gp);
        return container1;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    public interface ProgressListener {
        void onStart();

        void onStop();
    }

    public interface VkClickListener {
        void onClick();
    }
}
