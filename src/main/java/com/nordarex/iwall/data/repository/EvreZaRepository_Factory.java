/*
 * Dagger factory for EvreZaRepository. It keeps only the provider of its single dependency and
 * delegates construction to newInstance.
 */
package com.nordarex.iwall.data.repository;

import com.nordarex.iwall.data.source.EvreZaDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates a fresh EvreZaRepository on every get(), with nothing cached in this class.
 */
public final class EvreZaRepository_Factory implements Factory<EvreZaRepository> {
  private final Provider<EvreZaDataSource> evreZaDataSourceProvider;

  public EvreZaRepository_Factory(
      Provider<EvreZaDataSource> evreZaDataSourceProvider) {
    this.evreZaDataSourceProvider = evreZaDataSourceProvider;
  }

  @Override
  public EvreZaRepository get() {
    // Each get() calls the provider again. Whether repositories share an EvreZaDataSource is
    // decided by that source's binding, not here.
    return newInstance(evreZaDataSourceProvider.get());
  }

  public static EvreZaRepository_Factory create(
      Provider<EvreZaDataSource> evreZaDataSourceProvider) {
    return new EvreZaRepository_Factory(evreZaDataSourceProvider);
  }

  /**
   * This direct path bypasses the provider, so the caller supplies the data source.
   */
  public static EvreZaRepository newInstance(EvreZaDataSource evreZaDataSource) {
    return new EvreZaRepository(evreZaDataSource);
  }
}
