package com.nordarex.iwall.helper

import com.nordarex.lib_https.model.BaseResult

private fun calibrationReportResult(result: BaseResult<Any>) {

}
