/*
 * Registers ACVehicleControlViewModel with Hilt. BindsModule puts the view model into a map of
 * ViewModel bindings keyed by its fully qualified class name, and KeyModule adds the same name to
 * a set of strings.
 */
package com.nordarex.iwall.ui.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ACVehicleControlViewModel_HiltModules {
  private ACVehicleControlViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.nordarex.iwall.ui.viewmodel.ACVehicleControlViewModel")
    public abstract ViewModel binds(ACVehicleControlViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must equal the StringKey on BindsModule.binds so that the set entry and the map entry
      // refer to the same view model.
      return "com.nordarex.iwall.ui.viewmodel.ACVehicleControlViewModel";
    }
  }
}
