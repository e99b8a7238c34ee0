/*
 * Declares an empty class that has no members, state or behavior.
 */
package com.nordarex.lib_common.ui

class CommonDialogUtils
