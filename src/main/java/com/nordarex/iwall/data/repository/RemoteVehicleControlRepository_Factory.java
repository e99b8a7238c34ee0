/*
 * Dagger factory for RemoteVehicleControlRepository, which takes no dependencies. Every create()
 * call returns one shared factory, while get() builds a new repository each time.
 */
package com.nordarex.iwall.data.repository;

import dagger.internal.Factory;

public final class RemoteVehicleControlRepository_Factory implements Factory<RemoteVehicleControlRepository> {
  @Override
  public RemoteVehicleControlRepository get() {
    return newInstance();
  }

  public static RemoteVehicleControlRepository_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RemoteVehicleControlRepository newInstance() {
    return new RemoteVehicleControlRepository();
  }

  /**
   * The holder class is initialized on the first create() call. The JVM runs that initialization
   * once, which gives a single lazily built factory.
   */
  private static final class InstanceHolder {
    private static final RemoteVehicleControlRepository_Factory INSTANCE = new RemoteVehicleControlRepository_Factory();
  }
}
