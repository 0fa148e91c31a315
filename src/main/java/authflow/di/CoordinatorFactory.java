package authflow.di;

import ru.brilaro.android.feature.flow_auth.AuthFlowFragment;
import ru.brilaro.android.feature.main.MainActivity;

/**
 * Builds the flow navigator from the activity and the fragment. Both providers are read again on
 * every get rather than captured once.
 */
public final class CoordinatorFactory implements K5.d_2 {
    private final AuthFlowModule2 module;
    private final d6.a_2 activityProvider;
    private final d6.a_2 fragmentProvider;

    public CoordinatorFactory(AuthFlowModule2 module, d6.a_2 activityProvider, d6.a_2 fragmentProvider) {
        this.module = module;
        this.activityProvider = activityProvider;
        this.fragmentProvider = fragmentProvider;
    }

    public static z0.i_2 createFlowNavigator(AuthFlowModule2 module, MainActivity activity, AuthFlowFragment fragment) {
        return (z0.i_2) K5.f_2.d(module.createFlowNavigator(activity, fragment));
    }

    public static CoordinatorFactory create(AuthFlowModule2 module, d6.a_2 activityProvider, d6.a_2 fragmentProvider) {
        return new CoordinatorFactory(module, activityProvider, fragmentProvider);
    }

    @Override
    public z0.i_2 get() {
        // The provided objects must be a MainActivity and an AuthFlowFragment. Any other type
        // fails with ClassCastException when get runs.
        return createFlowNavigator(this.module, (MainActivity)this.activityProvider.get(), (AuthFlowFragment)this.fragmentProvider.get());
    }
}
