/*
 * Creates ActivationViewModel for Dagger. On each get it takes an ActivateDKUseCase and a
 * DownloadDKUseCase from its providers and hands them to the constructor via newInstance. create
 * is a static shortcut for the constructor.
 */
package com.nordarex.iwall.ui.viewmodel;

import com.nordarex.iwall.domain.ActivateDKUseCase;
import com.nordarex.iwall.domain.DownloadDKUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ActivationViewModel_Factory implements Factory<ActivationViewModel> {
  private final Provider<ActivateDKUseCase> activateDKUseCaseProvider;

  private final Provider<DownloadDKUseCase> downloadDKUseCaseProvider;

  public ActivationViewModel_Factory(Provider<ActivateDKUseCase> activateDKUseCaseProvider,
      Provider<DownloadDKUseCase> downloadDKUseCaseProvider) {
    this.activateDKUseCaseProvider = activateDKUseCaseProvider;
    this.downloadDKUseCaseProvider = downloadDKUseCaseProvider;
  }

  @Override
  public ActivationViewModel get() {
    // Both providers are queried anew on every call, and the returned view model is always a new
    // object.
    return newInstance(activateDKUseCaseProvider.get(), downloadDKUseCaseProvider.get());
  }

  public static ActivationViewModel_Factory create(
      Provider<ActivateDKUseCase> activateDKUseCaseProvider,
      Provider<DownloadDKUseCase> downloadDKUseCaseProvider) {
    return new ActivationViewModel_Factory(activateDKUseCaseProvider, downloadDKUseCaseProvider);
  }

  public static ActivationViewModel newInstance(ActivateDKUseCase activateDKUseCase,
      DownloadDKUseCase downloadDKUseCase) {
    return new ActivationViewModel(activateDKUseCase, downloadDKUseCase);
  }
}
