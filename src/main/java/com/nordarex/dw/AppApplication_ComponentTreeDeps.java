/*
 * Empty final class with no fields, methods or constructors declared.
 */
package com.nordarex.dw;

public final class AppApplication_ComponentTreeDeps {
}
