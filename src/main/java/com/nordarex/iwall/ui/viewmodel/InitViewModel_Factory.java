/*
 * Builds InitViewModel from an InitBleUseCase, an InitSDKUseCase and the Application. Whenever get
 * runs, it takes each dependency from its own provider and forwards them through newInstance to
 * the constructor. create is a static equivalent of the constructor.
 */
package com.nordarex.iwall.ui.viewmodel;

import android.app.Application;

import com.nordarex.iwall.domain.InitBleUseCase;
import com.nordarex.iwall.domain.InitSDKUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InitViewModel_Factory implements Factory<InitViewModel> {
  private final Provider<InitBleUseCase> initBleUseCaseProvider;

  private final Provider<InitSDKUseCase> initSDKUseCaseProvider;

  private final Provider<Application> applicationProvider;

  public InitViewModel_Factory(Provider<InitBleUseCase> initBleUseCaseProvider,
      Provider<InitSDKUseCase> initSDKUseCaseProvider,
      Provider<Application> applicationProvider) {
    this.initBleUseCaseProvider = initBleUseCaseProvider;
    this.initSDKUseCaseProvider = initSDKUseCaseProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public InitViewModel get() {
    // Providers are read in constructor order. Every call yields a new view model, while whether
    // the two use cases and the Application are shared depends on the providers.
    return newInstance(initBleUseCaseProvider.get(), initSDKUseCaseProvider.get(), applicationProvider.get());
  }

  public static InitViewModel_Factory create(Provider<InitBleUseCase> initBleUseCaseProvider,
      Provider<InitSDKUseCase> initSDKUseCaseProvider,
      Provider<Application> applicationProvider) {
    return new InitViewModel_Factory(initBleUseCaseProvider, initSDKUseCaseProvider, applicationProvider);
  }

  public static InitViewModel newInstance(InitBleUseCase initBleUseCase,
      InitSDKUseCase initSDKUseCase, Application application) {
    return new InitViewModel(initBleUseCase, initSDKUseCase, application);
  }
}
