// Stand-in for the callbacks library (not served here): a callback of two values.
package com.dylanc.callbacks

typealias Callback2<T1, T2> = (T1, T2) -> Unit
