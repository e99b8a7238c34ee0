/*
 * Declares an internal handler for a calibration-report BaseResult that takes no action on it.
 */
package com.nordarex.iwall.helper

import com.nordarex.lib_https.model.BaseResult

internal fun calibrationReportResult(result: BaseResult<Any>) {

}
