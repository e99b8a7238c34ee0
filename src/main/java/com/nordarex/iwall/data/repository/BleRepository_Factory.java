/*
 * Dagger factory that builds a BleRepository around the BleDataSource returned by its provider.
 */
package com.nordarex.iwall.data.repository;

import com.nordarex.iwall.data.source.BleDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BleRepository_Factory implements Factory<BleRepository> {
  private final Provider<BleDataSource> bleDataSourceProvider;

  public BleRepository_Factory(Provider<BleDataSource> bleDataSourceProvider) {
    this.bleDataSourceProvider = bleDataSourceProvider;
  }

  @Override
  public BleRepository get() {
    // The provider is asked again on every call. Whether two repositories share one data source
    // depends on how BleDataSource is bound.
    return newInstance(bleDataSourceProvider.get());
  }

  public static BleRepository_Factory create(Provider<BleDataSource> bleDataSourceProvider) {
    return new BleRepository_Factory(bleDataSourceProvider);
  }

  public static BleRepository newInstance(BleDataSource bleDataSource) {
    return new BleRepository(bleDataSource);
  }
}
