package ru.brilaro.android.feature.flow_notification.presentation;

import user.UserInteractor;

import androidx.lifecycle.SavedStateHandle;

import d6.a_2;

import workers.Workers;

/**
 * Builds a new NotificationsFlowViewModel on every get call. The four dependencies are read from
 * the fields at that moment, and this class caches nothing between calls.
 */
public final class NotificationsFlowViewModelCreator {
  private final a_2 commandProvider;

  private final a_2 profileProvider;

  private final a_2 commentProvider;

  private final a_2 routerProvider;

  public NotificationsFlowViewModelCreator(a_2 commandProvider,
      a_2 profileProvider,
      a_2 commentProvider, a_2 routerProvider) {
    this.commandProvider = commandProvider;
    this.profileProvider = profileProvider;
    this.commentProvider = commentProvider;
    this.routerProvider = routerProvider;
  }

  public static NotificationsFlowViewModelCreator create(
      a_2 commandProvider,
      a_2 profileProvider,
      a_2 commentProvider, a_2 routerProvider) {
    return new NotificationsFlowViewModelCreator(commandProvider, profileProvider, commentProvider, routerProvider);
  }

  public static NotificationsFlowViewModel newInstance(UserInteractor command,
      NotificationsFlowReducer profile, NotificationsFlowMapper comment, Workers router,
      SavedStateHandle savedStateHandle) {
    return new NotificationsFlowViewModel(command, profile, comment, router, savedStateHandle);
  }

  public NotificationsFlowViewModel get(SavedStateHandle savedStateHandle) {
    // The casts go by position: the first field must yield a UserInteractor and the second a
    // reducer, whatever the names say. A type mismatch throws ClassCastException here.
    return newInstance((UserInteractor) commandProvider.get(), (NotificationsFlowReducer) profileProvider.get(), (NotificationsFlowMapper) commentProvider.get(), (Workers) routerProvider.get(), savedStateHandle);
  }
}
