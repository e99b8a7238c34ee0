/*
 * Declares the one injection method for AppApplication; SingletonC below implements it.
 */
package com.nordarex.dw;

public interface AppApplication_GeneratedInjector {
  void injectAppApplication(AppApplication appApplication);
}
