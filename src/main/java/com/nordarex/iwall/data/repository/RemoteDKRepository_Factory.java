/*
 * Dagger factory that builds a RemoteDKRepository from the RemoteDKDataSource its provider
 * supplies.
 */
package com.nordarex.iwall.data.repository;

import com.nordarex.iwall.data.source.RemoteDKDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RemoteDKRepository_Factory implements Factory<RemoteDKRepository> {
  /**
   * The provider is kept unresolved until get() is called.
   */
  private final Provider<RemoteDKDataSource> remoteDKDataSourceProvider;

  public RemoteDKRepository_Factory(Provider<RemoteDKDataSource> remoteDKDataSourceProvider) {
    this.remoteDKDataSourceProvider = remoteDKDataSourceProvider;
  }

  @Override
  public RemoteDKRepository get() {
    // Each call creates a new repository. Whether the data source instance repeats depends on its
    // binding's scope.
    return newInstance(remoteDKDataSourceProvider.get());
  }

  public static RemoteDKRepository_Factory create(
      Provider<RemoteDKDataSource> remoteDKDataSourceProvider) {
    return new RemoteDKRepository_Factory(remoteDKDataSourceProvider);
  }

  /**
   * This constructs directly from a caller-supplied data source, skipping the provider.
   */
  public static RemoteDKRepository newInstance(RemoteDKDataSource remoteDKDataSource) {
    return new RemoteDKRepository(remoteDKDataSource);
  }
}
