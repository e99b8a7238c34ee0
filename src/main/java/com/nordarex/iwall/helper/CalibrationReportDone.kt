package com.nordarex.iwall.helper

private val calibrationReportDone = {

}
