/*
 * Holds survey display fields; each has a default, so a no-argument construction works.
 */
package com.nordarex.iwall.entity

class SurveyInfoEntity(var isShow: Int = 0, var title: String = "", var introduction: String = "", var url: String = "")
