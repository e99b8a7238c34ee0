/*
 * Dagger factory that builds an InstructionRepository from the InstructionDataSource its provider
 * supplies.
 */
package com.nordarex.iwall.data.repository;

import com.nordarex.iwall.data.source.InstructionDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InstructionRepository_Factory implements Factory<InstructionRepository> {
  /**
   * The factory holds the provider rather than a resolved data source, so resolution waits until
   * get() is called.
   */
  private final Provider<InstructionDataSource> instructionDataSourceProvider;

  public InstructionRepository_Factory(
      Provider<InstructionDataSource> instructionDataSourceProvider) {
    this.instructionDataSourceProvider = instructionDataSourceProvider;
  }

  @Override
  public InstructionRepository get() {
    // This path builds a new repository on every call. The data source is shared only if its
    // binding is scoped.
    return newInstance(instructionDataSourceProvider.get());
  }

  public static InstructionRepository_Factory create(
      Provider<InstructionDataSource> instructionDataSourceProvider) {
    return new InstructionRepository_Factory(instructionDataSourceProvider);
  }

  /**
   * This path constructs directly from a data source the caller supplies.
   */
  public static InstructionRepository newInstance(InstructionDataSource instructionDataSource) {
    return new InstructionRepository(instructionDataSource);
  }
}
