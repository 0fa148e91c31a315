package restorepassword

import restorepasswordrouter.RestorePasswordRouter
import restorepasswordrouter.RestorePasswordRouterImpl
import flow.authrouter.AuthRouter
import ru.brilaro.android.feature.restore_password.presentation.RestorePasswordMapper
import ru.brilaro.android.feature.restore_password.presentation.RestorePasswordReducer

class RestorePasswordModule {

    /**
     * Each provide method builds a new instance per call. The router wraps the given parent
     * router.
     */
    fun provideRestorePasswordReducer(): RestorePasswordReducer {
        return RestorePasswordReducer()
    }

    fun provideRestorePasswordMapper(): RestorePasswordMapper {
        return RestorePasswordMapper()
    }

    fun provideRestorePasswordRouter(parentRouter: AuthRouter): RestorePasswordRouter {
        return RestorePasswordRouterImpl(parentRouter)
    }
}
