/*
 * Supplies the ACVehicleControlViewModel key string as a Dagger Factory. It delegates to
 * KeyModule.provide and rejects a null result through Preconditions.checkNotNullFromProvides.
 */
package com.nordarex.iwall.ui.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ACVehicleControlViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ACVehicleControlViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ACVehicleControlViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class defers building the single shared factory until create first runs, and JVM
   * class initialization makes that construction happen once.
   */
  private static final class InstanceHolder {
    private static final ACVehicleControlViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ACVehicleControlViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
