/*
 * Declares one method that injects dependencies into a MainActivity.
 */
package com.nordarex.module_main.ui.activity;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
