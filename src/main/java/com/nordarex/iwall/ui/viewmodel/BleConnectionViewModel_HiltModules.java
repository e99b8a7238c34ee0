/*
 * Hooks BleConnectionViewModel into Hilt's ViewModel lookup. BindsModule binds the view model into
 * a map under its fully qualified class name, while KeyModule places that same name into a string
 * set.
 */
package com.nordarex.iwall.ui.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class BleConnectionViewModel_HiltModules {
  private BleConnectionViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.nordarex.iwall.ui.viewmodel.BleConnectionViewModel")
    public abstract ViewModel binds(BleConnectionViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Same text as the StringKey on binds; the two must change together.
      return "com.nordarex.iwall.ui.viewmodel.BleConnectionViewModel";
    }
  }
}
