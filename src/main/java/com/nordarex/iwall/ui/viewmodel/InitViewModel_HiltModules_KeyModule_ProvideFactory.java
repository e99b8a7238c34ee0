/*
 * Supplies the InitViewModel key as a Dagger Factory of String by calling KeyModule.provide, with
 * a null check on the result.
 */
package com.nordarex.iwall.ui.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InitViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static InitViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(InitViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Lazy holder for the single stateless instance that create returns.
   */
  private static final class InstanceHolder {
    private static final InitViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new InitViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
