/*
 * Builds the phone password-restore screen's reducer, presentation mapper and router, each as a
 * new instance per call. The router adapts the given AuthRouter through RestorePasswordFlowRouter.
 */
package restorepassword.di

import flow.authrouter.AuthRouter
import restorepassword.router.RestorePasswordFlowRouter
import restorepassword.router.RestorePasswordPhoneRouter
import ru.brilaro.android.feature.restore_password_phone.presentation.RestorePasswordPhonePresentationMapper
import ru.brilaro.android.feature.restore_password_phone.presentation.RestorePasswordPhoneReducer

class RestorePasswordPhoneModule {

    fun reducer(): RestorePasswordPhoneReducer {
        return RestorePasswordPhoneReducer()
    }

    fun presentationMapper(): RestorePasswordPhonePresentationMapper {
        return RestorePasswordPhonePresentationMapper()
    }

    fun router(parentRouter: AuthRouter): RestorePasswordPhoneRouter {
        return RestorePasswordFlowRouter(parentRouter)
    }
}
