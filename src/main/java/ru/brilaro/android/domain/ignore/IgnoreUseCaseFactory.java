/*
 * Dagger factory that turns an `IgnoreRepository` from a provider into an `IgnoreInteractor` via
 * `IgnoreInteractorFactory`. Each `get()` resolves the repository again and passes it through the
 * static `provideUseCase`, which rejects a null result.
 */
package ru.brilaro.android.domain.ignore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.brilaro.android.data.ignore.IgnoreRepository;

public final class IgnoreUseCaseFactory implements Factory {
    private final IgnoreInteractorFactory interactorFactory;
    private final javax.inject.Provider ignoreRepositoryProvider;

    public IgnoreUseCaseFactory(IgnoreInteractorFactory ignoreInteractorFactory, javax.inject.Provider ignoreRepositoryProvider) {
        this.interactorFactory = ignoreInteractorFactory;
        this.ignoreRepositoryProvider = ignoreRepositoryProvider;
    }

    public static IgnoreUseCaseFactory create(IgnoreInteractorFactory ignoreInteractorFactory, javax.inject.Provider ignoreRepositoryProvider) {
        return new IgnoreUseCaseFactory(ignoreInteractorFactory, ignoreRepositoryProvider);
    }

    /**
     * Throws a `NullPointerException` if `ignoreInteractorFactory.create` returns null, so a null
     * interactor never reaches injection sites.
     */
    public static IgnoreInteractor provideUseCase(IgnoreInteractorFactory ignoreInteractorFactory, IgnoreRepository ignoreRepository) {
        return Preconditions.checkNotNullFromProvides(ignoreInteractorFactory.create(ignoreRepository));
    }

    @Override
    public IgnoreInteractor get() {
        return provideUseCase(this.interactorFactory, (IgnoreRepository) this.ignoreRepositoryProvider.get());
    }
}
