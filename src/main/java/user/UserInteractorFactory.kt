/*
 * Builds a new UserInteractor over the given repository on each call.
 */
package user

import ru.brilaro.android.data.user.UserRepository

class UserInteractorFactory {

    fun createUserInteractor(userRepository: UserRepository): UserInteractor {
        return UserInteractor(userRepository)
    }
}
