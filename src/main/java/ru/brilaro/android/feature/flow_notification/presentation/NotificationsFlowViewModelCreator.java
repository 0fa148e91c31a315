/*
 * Builds a NotificationsFlowViewModel from four stored providers and a SavedStateHandle given at
 * call time. The constructor and create() only store the providers. Each get call reads every
 * provider once, casts each value to the type newInstance expects and constructs a new view model.
 */
package ru.brilaro.android.feature.flow_notification.presentation;

import user.UserInteractor;

import androidx.lifecycle.SavedStateHandle;

import javax.inject.Provider;

import workers.Workers;

public final class NotificationsFlowViewModelCreator {
  /**
   * These are raw providers, so only the casts in get check their types. commandProvider must
   * yield a UserInteractor, profileProvider a NotificationsFlowReducer, commentProvider a
   * NotificationsFlowMapper and routerProvider Workers, or get throws ClassCastException.
   */
  private final Provider commandProvider;

  private final Provider profileProvider;

  private final Provider commentProvider;

  private final Provider routerProvider;

  public NotificationsFlowViewModelCreator(Provider commandProvider,
      Provider profileProvider,
      Provider commentProvider, Provider routerProvider) {
    this.commandProvider = commandProvider;
    this.profileProvider = profileProvider;
    this.commentProvider = commentProvider;
    this.routerProvider = routerProvider;
  }

  public static NotificationsFlowViewModelCreator create(
      Provider commandProvider,
      Provider profileProvider,
      Provider commentProvider, Provider routerProvider) {
    return new NotificationsFlowViewModelCreator(commandProvider, profileProvider, commentProvider, routerProvider);
  }

  public static NotificationsFlowViewModel newInstance(UserInteractor command,
      NotificationsFlowReducer profile, NotificationsFlowMapper comment, Workers router,
      SavedStateHandle savedStateHandle) {
    return new NotificationsFlowViewModel(command, profile, comment, router, savedStateHandle);
  }

  /**
   * The SavedStateHandle is passed through unchanged. The other four arguments come from the
   * providers in field order.
   */
  public NotificationsFlowViewModel get(SavedStateHandle savedStateHandle) {
    return newInstance((UserInteractor) commandProvider.get(), (NotificationsFlowReducer) profileProvider.get(), (NotificationsFlowMapper) commentProvider.get(), (Workers) routerProvider.get(), savedStateHandle);
  }
}
