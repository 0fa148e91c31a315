package social;

import com.briletec.social.SocialNetworkType;

/**
 * A social network sign-in that reports the account to its Listener: signIn() starts it, and
 * signOut() first forgets the signed-in account, so that the next sign-in asks for one again.
 */
public abstract class SocialAuth extends SocialSignIn {

    public interface Listener {
        void onSuccess(SocialNetworkType type, String accessToken, String accessTokenSecret, String socialID,
                       String name, String jsonUserData);
    }

    public abstract void signIn();

    public abstract void signOut(Runnable onSignedOut);

    @Override
    public void login() {
        signIn();
    }
}
