/*
 * Builds ACVehicleControlViewModel instances for Dagger. On each get call it pulls one
 * ControlVehicleUseCase and one FetchVehicleControlStateUseCase from the stored providers and
 * passes them to the view model constructor through newInstance. create wraps two providers in a
 * new factory. newInstance lets a caller that already holds both use cases build the view model
 * without providers.
 */
package com.nordarex.iwall.ui.viewmodel;

import com.nordarex.iwall.domain.ControlVehicleUseCase;
import com.nordarex.iwall.domain.FetchVehicleControlStateUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ACVehicleControlViewModel_Factory implements Factory<ACVehicleControlViewModel> {
  private final Provider<ControlVehicleUseCase> controlVehicleUseCaseProvider;

  private final Provider<FetchVehicleControlStateUseCase> fetchVehicleControlStateUseCaseProvider;

  public ACVehicleControlViewModel_Factory(
      Provider<ControlVehicleUseCase> controlVehicleUseCaseProvider,
      Provider<FetchVehicleControlStateUseCase> fetchVehicleControlStateUseCaseProvider) {
    this.controlVehicleUseCaseProvider = controlVehicleUseCaseProvider;
    this.fetchVehicleControlStateUseCaseProvider = fetchVehicleControlStateUseCaseProvider;
  }

  @Override
  public ACVehicleControlViewModel get() {
    // Each call asks both providers again, so whether the use cases are shared or fresh depends on
    // how those providers are scoped, not on this factory. The view model itself is a new object
    // on every call.
    return newInstance(controlVehicleUseCaseProvider.get(), fetchVehicleControlStateUseCaseProvider.get());
  }

  public static ACVehicleControlViewModel_Factory create(
      Provider<ControlVehicleUseCase> controlVehicleUseCaseProvider,
      Provider<FetchVehicleControlStateUseCase> fetchVehicleControlStateUseCaseProvider) {
    return new ACVehicleControlViewModel_Factory(controlVehicleUseCaseProvider, fetchVehicleControlStateUseCaseProvider);
  }

  public static ACVehicleControlViewModel newInstance(
      ControlVehicleUseCase controlVehicleUseCase,
      FetchVehicleControlStateUseCase fetchVehicleControlStateUseCase) {
    return new ACVehicleControlViewModel(controlVehicleUseCase, fetchVehicleControlStateUseCase);
  }
}
