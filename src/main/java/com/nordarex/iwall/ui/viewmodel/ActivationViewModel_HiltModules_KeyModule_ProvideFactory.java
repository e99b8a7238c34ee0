/*
 * Exposes KeyModule.provide of ActivationViewModel_HiltModules as a Dagger Factory of String, with
 * a null check on the returned key.
 */
package com.nordarex.iwall.ui.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ActivationViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ActivationViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * One lazily created instance serves every create call, since the factory holds no state.
     */
    private static final ActivationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ActivationViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
