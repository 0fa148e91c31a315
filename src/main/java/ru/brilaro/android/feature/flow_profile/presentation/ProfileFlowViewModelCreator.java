/*
 * Builds a ProfileFlowViewModel from ten stored providers and a SavedStateHandle supplied by the
 * caller. The constructor and create() only store the providers. get resolves all ten on every
 * call, casts each to the type newInstance declares and passes them on in field order, so each
 * call yields a new view model.
 */
package ru.brilaro.android.feature.flow_profile.presentation;

import app.analytics.AnalyticsTracker;

import androidx.lifecycle.SavedStateHandle;

import javax.inject.Provider;

import media.MediaService;
import app.subscriptions.SubscriptionsInteractor;
import user.UserInteractor;

import ru.brilaro.android.domain.auth.AuthInteractor;
import ru.brilaro.android.domain.ignore.IgnoreInteractor;
import ru.brilaro.android.feature.flow_profile.ProfileFlowInputData;

import workers.Workers;

public final class ProfileFlowViewModelCreator {
  /**
   * With raw provider types, only the casts in get check what they return. authProvider must yield
   * an AuthInteractor, profileProvider a UserInteractor, sortProvider a MediaService,
   * ratingProvider a SubscriptionsInteractor and ignoreProvider an IgnoreInteractor. feedProvider
   * must yield ProfileFlowInputData, settingsProvider a ProfileReducer, userProvider a
   * ProfileViewStateMapper, messageProvider an AnalyticsTracker and routerProvider Workers.
   */
  private final Provider authProvider;

  private final Provider profileProvider;

  private final Provider sortProvider;

  private final Provider ratingProvider;

  private final Provider ignoreProvider;

  private final Provider feedProvider;

  private final Provider settingsProvider;

  private final Provider userProvider;

  private final Provider messageProvider;

  private final Provider routerProvider;

  public ProfileFlowViewModelCreator(Provider authProvider,
      Provider profileProvider, Provider sortProvider,
      Provider ratingProvider,
      Provider ignoreProvider, Provider feedProvider,
      Provider settingsProvider,
      Provider userProvider, Provider messageProvider,
      Provider routerProvider) {
    this.authProvider = authProvider;
    this.profileProvider = profileProvider;
    this.sortProvider = sortProvider;
    this.ratingProvider = ratingProvider;
    this.ignoreProvider = ignoreProvider;
    this.feedProvider = feedProvider;
    this.settingsProvider = settingsProvider;
    this.userProvider = userProvider;
    this.messageProvider = messageProvider;
    this.routerProvider = routerProvider;
  }

  public static ProfileFlowViewModelCreator create(Provider authProvider,
      Provider profileProvider, Provider sortProvider,
      Provider ratingProvider,
      Provider ignoreProvider, Provider feedProvider,
      Provider settingsProvider,
      Provider userProvider, Provider messageProvider,
      Provider routerProvider) {
    return new ProfileFlowViewModelCreator(authProvider, profileProvider, sortProvider, ratingProvider, ignoreProvider, feedProvider, settingsProvider, userProvider, messageProvider, routerProvider);
  }

  /**
   * The parameter names follow the provider fields, not the parameter types: for example, sort is
   * the MediaService and message is the AnalyticsTracker. The arguments go to the
   * ProfileFlowViewModel constructor in the same order.
   */
  public static ProfileFlowViewModel newInstance(AuthInteractor auth, UserInteractor profile,
      MediaService sort, SubscriptionsInteractor rating, IgnoreInteractor ignore,
      ProfileFlowInputData feed, ProfileReducer settings, ProfileViewStateMapper user,
      AnalyticsTracker message, Workers router, SavedStateHandle savedStateHandle) {
    return new ProfileFlowViewModel(auth, profile, sort, rating, ignore, feed, settings, user, message, router, savedStateHandle);
  }

  public ProfileFlowViewModel get(SavedStateHandle savedStateHandle) {
    // The providers are read left to right. A wrong type from any one of them throws
    // ClassCastException before the view model exists.
    return newInstance((AuthInteractor) authProvider.get(), (UserInteractor) profileProvider.get(), (MediaService) sortProvider.get(), (SubscriptionsInteractor) ratingProvider.get(), (IgnoreInteractor) ignoreProvider.get(), (ProfileFlowInputData) feedProvider.get(), (ProfileReducer) settingsProvider.get(), (ProfileViewStateMapper) userProvider.get(), (AnalyticsTracker) messageProvider.get(), (Workers) routerProvider.get(), savedStateHandle);
  }
}
