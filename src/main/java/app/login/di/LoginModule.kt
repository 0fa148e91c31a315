/*
 * Dagger module for the login screen; none of its providers is scoped, so each injection gets a
 * fresh reducer, mapper and router.
 */
package app.login.di

import flow.authrouter.AuthRouter
import dagger.Module
import dagger.Provides
import loginrouter.LoginRouterContract
import loginrouter.LoginRouterImpl
import ru.brilaro.android.feature.login.presentation.LoginPresentationMapper
import ru.brilaro.android.feature.login.presentation.LoginReducer

@Module
internal class LoginModule {

    @Provides
    fun provideLoginStateHolder(): LoginReducer {
        return LoginReducer()
    }

    @Provides
    fun provideLoginController(): LoginPresentationMapper {
        return LoginPresentationMapper()
    }

    @Provides
    fun provideLoginRouter(parentRouter: AuthRouter): LoginRouterContract {
        // The router depends on an AuthRouter binding, which the enclosing graph must supply or
        // compilation fails.
        return LoginRouterImpl(parentRouter)
    }
}
