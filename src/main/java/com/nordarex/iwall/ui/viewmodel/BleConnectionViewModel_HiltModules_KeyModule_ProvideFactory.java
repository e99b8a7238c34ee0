/*
 * Wraps the BleConnectionViewModel key from KeyModule.provide in a Dagger Factory of String. It
 * fails through Preconditions.checkNotNullFromProvides if the key is null.
 */
package com.nordarex.iwall.ui.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BleConnectionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static BleConnectionViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(BleConnectionViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Holder idiom: the stateless single instance is built on first access through create and reused
   * afterward.
   */
  private static final class InstanceHolder {
    private static final BleConnectionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BleConnectionViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
