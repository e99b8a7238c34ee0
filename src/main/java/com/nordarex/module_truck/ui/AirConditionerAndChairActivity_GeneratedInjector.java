/*
 * Declares one method that injects dependencies into an AirConditionerAndChairActivity.
 */
package com.nordarex.module_truck.ui;

public interface AirConditionerAndChairActivity_GeneratedInjector {
  void injectAirConditionerAndChairActivity(AirConditionerAndChairActivity airConditionerAndChairActivity);
}
