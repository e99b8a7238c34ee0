/*
 * Hands out the HomeVehicleControlViewModel key string as a Dagger Factory. It calls
 * KeyModule.provide and checks that the result is not null.
 */
package com.nordarex.iwall.ui.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HomeVehicleControlViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static HomeVehicleControlViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Every call returns the same instance held by InstanceHolder, which is created lazily on
    // first use. The factory keeps no state, so one instance is enough.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(HomeVehicleControlViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final HomeVehicleControlViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HomeVehicleControlViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
