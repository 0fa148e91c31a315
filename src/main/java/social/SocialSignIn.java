package social;

import android.content.Intent;

import com.briletec.social.SocialNetworkType;

/**
 * A social network sign-in held by a ToolbarActivity while it runs: login() starts it, and the
 * activity hands its activity results on, from which the network reports the account to its
 * SocialAuthListener.
 */
public abstract class SocialSignIn {

    public interface SocialAuthListener {
        void onSocialResult(SocialNetworkType type, String authToken, String authVerifier,
                            String secret, String expires, String userId);
    }

    public abstract void login();

    public abstract void onActivityResult(int requestCode, int resultCode, Intent data);
}
