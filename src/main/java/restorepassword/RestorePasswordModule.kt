package restorepassword

import veltetra.VelteTraRouter
import veltetra.VelteTraRouterImpl
import flow.authrouter.AuthRouter
import ru.brilaro.android.feature.restore_password.presentation.RestorePasswordMapper
import ru.brilaro.android.feature.restore_password.presentation.RestorePasswordReducer

class RestorePasswordModule {

    /**
     * Each provide method builds a new instance per call. The navigator wraps the given parent
     * router.
     */
    fun provideRestorePasswordPresenter(): RestorePasswordReducer {
        return RestorePasswordReducer()
    }

    fun provideRestorePasswordRouter(): RestorePasswordMapper {
        return RestorePasswordMapper()
    }

    fun provideRestorePasswordNavigator(parentRouter: AuthRouter): VelteTraRouter {
        return VelteTraRouterImpl(parentRouter)
    }
}
