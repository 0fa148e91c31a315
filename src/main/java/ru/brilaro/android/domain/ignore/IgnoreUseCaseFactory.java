package ru.brilaro.android.domain.ignore;

import K5.d_2;
import K5.f_2;

import ru.brilaro.android.data.ignore.IgnoreRepository;

/**
 * Builds an IgnoreInteractor from an IgnoreRepository.
 */
public final class IgnoreUseCaseFactory implements d_2 {
    private final IgnoreInteractorFactory interactorFactory;
    private final d6.a_2 ignoreRepositoryProvider;

    public IgnoreUseCaseFactory(IgnoreInteractorFactory ignoreInteractorFactory, d6.a_2 ignoreRepositoryProvider) {
        this.interactorFactory = ignoreInteractorFactory;
        this.ignoreRepositoryProvider = ignoreRepositoryProvider;
    }

    public static IgnoreUseCaseFactory create(IgnoreInteractorFactory ignoreInteractorFactory, d6.a_2 ignoreRepositoryProvider) {
        return new IgnoreUseCaseFactory(ignoreInteractorFactory, ignoreRepositoryProvider);
    }

    public static IgnoreInteractor provideUseCase(IgnoreInteractorFactory ignoreInteractorFactory, IgnoreRepository ignoreRepository) {
        return (IgnoreInteractor) f_2.d(ignoreInteractorFactory.create(ignoreRepository));
    }

    @Override
    public IgnoreInteractor get() {
        // Reads the provider and calls create on every get(), so no interactor is cached here.
        return provideUseCase(this.interactorFactory, (IgnoreRepository) this.ignoreRepositoryProvider.get());
    }
}
