/*
 * Assembles BleConnectionViewModel from six dependencies: the connect-BLE, fetch-control-mode and
 * monitor-data-analysis use cases, the instruction and BLE repositories, and the Application. get
 * draws one value from each stored provider and forwards them in a fixed order to newInstance,
 * which calls the constructor. create is a static equivalent of the constructor.
 */
package com.nordarex.iwall.ui.viewmodel;

import android.app.Application;

import com.nordarex.iwall.data.repository.BleRepository;
import com.nordarex.iwall.data.repository.InstructionRepository;
import com.nordarex.iwall.domain.ConnectBleUseCase;
import com.nordarex.iwall.domain.FetchControlModeUseCase;
import com.nordarex.iwall.domain.MonitorDataAnalysisUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BleConnectionViewModel_Factory implements Factory<BleConnectionViewModel> {
  private final Provider<ConnectBleUseCase> connectBleUseCaseProvider;

  /**
   * Supplies the FetchControlModeUseCase that get passes as the second view model argument.
   */
  private final Provider<FetchControlModeUseCase> controlVehicleModeUseCaseProvider;

  private final Provider<MonitorDataAnalysisUseCase> monitorDataAnalysisUseCaseProvider;

  private final Provider<InstructionRepository> instructionRepositoryProvider;

  private final Provider<BleRepository> bleRepositoryProvider;

  private final Provider<Application> applicationProvider;

  public BleConnectionViewModel_Factory(Provider<ConnectBleUseCase> connectBleUseCaseProvider,
      Provider<FetchControlModeUseCase> controlVehicleModeUseCaseProvider,
      Provider<MonitorDataAnalysisUseCase> monitorDataAnalysisUseCaseProvider,
      Provider<InstructionRepository> instructionRepositoryProvider,
      Provider<BleRepository> bleRepositoryProvider, Provider<Application> applicationProvider) {
    this.connectBleUseCaseProvider = connectBleUseCaseProvider;
    this.controlVehicleModeUseCaseProvider = controlVehicleModeUseCaseProvider;
    this.monitorDataAnalysisUseCaseProvider = monitorDataAnalysisUseCaseProvider;
    this.instructionRepositoryProvider = instructionRepositoryProvider;
    this.bleRepositoryProvider = bleRepositoryProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public BleConnectionViewModel get() {
    // Providers are read left to right in constructor order. Each call asks all six again, so
    // whether the view model shares use cases or repositories with other objects depends on how
    // those providers are scoped.
    return newInstance(connectBleUseCaseProvider.get(), controlVehicleModeUseCaseProvider.get(), monitorDataAnalysisUseCaseProvider.get(), instructionRepositoryProvider.get(), bleRepositoryProvider.get(), applicationProvider.get());
  }

  public static BleConnectionViewModel_Factory create(
      Provider<ConnectBleUseCase> connectBleUseCaseProvider,
      Provider<FetchControlModeUseCase> controlVehicleModeUseCaseProvider,
      Provider<MonitorDataAnalysisUseCase> monitorDataAnalysisUseCaseProvider,
      Provider<InstructionRepository> instructionRepositoryProvider,
      Provider<BleRepository> bleRepositoryProvider, Provider<Application> applicationProvider) {
    return new BleConnectionViewModel_Factory(connectBleUseCaseProvider, controlVehicleModeUseCaseProvider, monitorDataAnalysisUseCaseProvider, instructionRepositoryProvider, bleRepositoryProvider, applicationProvider);
  }

  /**
   * Usable without any Provider when all six dependencies are already at hand. get routes through
   * it, so both paths build the view model the same way.
   */
  public static BleConnectionViewModel newInstance(ConnectBleUseCase connectBleUseCase,
      FetchControlModeUseCase controlVehicleModeUseCase,
      MonitorDataAnalysisUseCase monitorDataAnalysisUseCase,
      InstructionRepository instructionRepository, BleRepository bleRepository,
      Application application) {
    return new BleConnectionViewModel(connectBleUseCase, controlVehicleModeUseCase, monitorDataAnalysisUseCase, instructionRepository, bleRepository, application);
  }
}
