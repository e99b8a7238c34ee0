/*
 * Declares one method that injects dependencies into a SplashActivity.
 */
package com.nordarex.module_main.ui.activity;

public interface SplashActivity_GeneratedInjector {
  void injectSplashActivity(SplashActivity splashActivity);
}
