package ru.brilaro.android.write;

import java.util.concurrent.atomic.AtomicReference;

import org.robolectric.RuntimeEnvironment;

import com.briletec.server.data.ApiResult;
import com.briletec.server.listeners.RequestListenerAdapter;

import ru.brilaro.android.StubServerRule;
import ru.brilaro.android.data.AuthStorage;
import ru.brilaro.android.data.user.model.UserShortData;
import ru.brilaro.android.model.user.User;
import ru.brilaro.android.server.AccountApi;

/**
 * A signed-in user for these tests while the shared SignIn (the login screen) does not finish: the app's own
 * user.auth call (AccountApi.authenticate), its answer kept where the app keeps the signed-in user (AuthStorage,
 * which mirrors it into Settings).
 */
final class Session {

    private Session() {
    }

    static void signIn(String name, String password) {
        AtomicReference<ApiResult> answer = new AtomicReference<>();
        AccountApi.authenticate(name, password, new RequestListenerAdapter() {
            @Override
            protected void onSuccess(ApiResult result) {
                answer.set(result);
            }

            @Override
            protected void onError(ApiResult result) {
                answer.set(result);
            }
        });
        if (!StubServerRule.settle(() -> answer.get() != null)) {
            throw new AssertionError("user.auth did not answer");
        }
        User user = answer.get().getData(User.class);
        new AuthStorage(RuntimeEnvironment.getApplication()).setUser(new UserShortData("", user.getId(), user.getName(),
                "", "", user.getRating(), 0, false, 0, false, "", "", "", true));
    }
}
