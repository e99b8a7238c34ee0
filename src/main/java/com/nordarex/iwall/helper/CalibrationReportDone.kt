/*
 * Defines an internal no-argument lambda whose body performs no work.
 */
package com.nordarex.iwall.helper

internal val calibrationReportDone = {

}
