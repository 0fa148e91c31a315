/*
 * Builds an IgnoreInteractor around the repository passed to create.
 */
package ru.brilaro.android.domain.ignore

import ru.brilaro.android.data.ignore.IgnoreRepository

class IgnoreInteractorFactory {
    fun create(ignoreRepository: IgnoreRepository) = IgnoreInteractor(ignoreRepository)
}
