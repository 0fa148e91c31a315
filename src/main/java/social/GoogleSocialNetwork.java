/*
 * Wraps a GoogleSignInClient that asks for an id token for the app's web client id, plus the
 * e-mail. signIn starts Google's sign-in activity. The host activity must pass its results to
 * onActivityResult, which reports the account to whichever listener the public constructor was
 * given.
 */
package social;

import android.app.Activity;
import android.content.Intent;

import com.briletec.social.SocialNetworkType;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;

import ru.brilaro.android.R;

/**
 * Google Sign-In for the legacy screens. The host activity hands its activity results on (see
 * ToolbarActivity.setSocialNetwork); a signed-in account is reported with its id token, a cancelled
 * or failed sign-in reports nothing.
 */
public class GoogleSocialNetwork extends SocialAuth {

    /**
     * Request code that onActivityResult matches, so results of the host's other activity requests
     * are ignored.
     */
    private static final int RC_SIGN_IN = 9001;

    private final Activity activity;
    private final SocialAuthListener authListener;
    private final Listener listener;
    private final GoogleSignInClient client;

    public GoogleSocialNetwork(Activity activity, SocialAuthListener authListener) {
        this(activity, authListener, null);
    }

    public GoogleSocialNetwork(Activity activity, Listener listener) {
        this(activity, null, listener);
    }

    /**
     * Each public constructor sets one listener and leaves the other null.
     */
    private GoogleSocialNetwork(Activity activity, SocialAuthListener authListener, Listener listener) {
        this.activity = activity;
        this.authListener = authListener;
        this.listener = listener;
        GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(activity.getString(R.string.default_web_client_id))
                .requestEmail()
                .build();
        client = GoogleSignIn.getClient(activity, options);
    }

    @Override
    public void signIn() {
        activity.startActivityForResult(client.getSignInIntent(), RC_SIGN_IN);
    }

    @Override
    public void signOut(Runnable onSignedOut) {
        // onSignedOut runs once the sign-out task completes, whether it succeeded or not; the
        // listener is bound to the activity's lifecycle.
        client.signOut().addOnCompleteListener(activity, task -> onSignedOut.run());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != RC_SIGN_IN) return;
        GoogleSignInAccount account;
        try {
            // getResult rethrows the task's ApiException, which turns into an early return.
            account = GoogleSignIn.getSignedInAccountFromIntent(data).getResult(ApiException.class);
        } catch (ApiException e) {
            return;
        }
        if (account == null) return;
        if (authListener != null) {
            // Both listeners get the same id token and account id, in different argument
            // positions; only the second also gets the display name.
            authListener.onSocialResult(SocialNetworkType.GOOGLE, account.getIdToken(), null, null, null, account.getId());
        }
        if (listener != null) {
            listener.onSuccess(SocialNetworkType.GOOGLE, account.getIdToken(), null, account.getId(), account.getDisplayName(), null);
        }
    }
}
