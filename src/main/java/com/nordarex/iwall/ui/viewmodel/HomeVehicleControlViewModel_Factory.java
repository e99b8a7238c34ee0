/*
 * Produces HomeVehicleControlViewModel for Dagger from a ControlVehicleUseCase and a
 * FetchVehicleControlStateUseCase, the same dependency types the AC vehicle-control factory uses.
 * get reads both providers and calls newInstance, which invokes the constructor directly. create
 * builds a new factory around the two providers.
 */
package com.nordarex.iwall.ui.viewmodel;

import com.nordarex.iwall.domain.ControlVehicleUseCase;
import com.nordarex.iwall.domain.FetchVehicleControlStateUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeVehicleControlViewModel_Factory implements Factory<HomeVehicleControlViewModel> {
  private final Provider<ControlVehicleUseCase> controlVehicleUseCaseProvider;

  private final Provider<FetchVehicleControlStateUseCase> fetchVehicleControlStateUseCaseProvider;

  public HomeVehicleControlViewModel_Factory(
      Provider<ControlVehicleUseCase> controlVehicleUseCaseProvider,
      Provider<FetchVehicleControlStateUseCase> fetchVehicleControlStateUseCaseProvider) {
    this.controlVehicleUseCaseProvider = controlVehicleUseCaseProvider;
    this.fetchVehicleControlStateUseCaseProvider = fetchVehicleControlStateUseCaseProvider;
  }

  @Override
  public HomeVehicleControlViewModel get() {
    // Every call produces a fresh view model, and the use-case providers are consulted each time
    // rather than cached here.
    return newInstance(controlVehicleUseCaseProvider.get(), fetchVehicleControlStateUseCaseProvider.get());
  }

  public static HomeVehicleControlViewModel_Factory create(
      Provider<ControlVehicleUseCase> controlVehicleUseCaseProvider,
      Provider<FetchVehicleControlStateUseCase> fetchVehicleControlStateUseCaseProvider) {
    return new HomeVehicleControlViewModel_Factory(controlVehicleUseCaseProvider, fetchVehicleControlStateUseCaseProvider);
  }

  public static HomeVehicleControlViewModel newInstance(ControlVehicleUseCase controlVehicleUseCase,
      FetchVehicleControlStateUseCase fetchVehicleControlStateUseCase) {
    return new HomeVehicleControlViewModel(controlVehicleUseCase, fetchVehicleControlStateUseCase);
  }
}
