/*
 * Dagger factory that wraps a provider of FetchVehicleControlResultDataSource and turns each
 * request into a new FetchVehicleControlResultRepository. create() builds the factory, get()
 * resolves the dependency, and newInstance runs the constructor.
 */
package com.nordarex.iwall.data.repository;

import com.nordarex.iwall.data.source.FetchVehicleControlResultDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FetchVehicleControlResultRepository_Factory implements Factory<FetchVehicleControlResultRepository> {
  /**
   * This field is the only state in the factory. It is set once in the constructor and read on
   * each get().
   */
  private final Provider<FetchVehicleControlResultDataSource> fetchVehicleControlResultDataSourceProvider;

  public FetchVehicleControlResultRepository_Factory(
      Provider<FetchVehicleControlResultDataSource> fetchVehicleControlResultDataSourceProvider) {
    this.fetchVehicleControlResultDataSourceProvider = fetchVehicleControlResultDataSourceProvider;
  }

  @Override
  public FetchVehicleControlResultRepository get() {
    // The provider is resolved per call, so the data source's own scope decides whether instances
    // are shared.
    return newInstance(fetchVehicleControlResultDataSourceProvider.get());
  }

  public static FetchVehicleControlResultRepository_Factory create(
      Provider<FetchVehicleControlResultDataSource> fetchVehicleControlResultDataSourceProvider) {
    return new FetchVehicleControlResultRepository_Factory(fetchVehicleControlResultDataSourceProvider);
  }

  /**
   * Callers holding a data source already can use this method to construct without a provider.
   */
  public static FetchVehicleControlResultRepository newInstance(
      FetchVehicleControlResultDataSource fetchVehicleControlResultDataSource) {
    return new FetchVehicleControlResultRepository(fetchVehicleControlResultDataSource);
  }
}
