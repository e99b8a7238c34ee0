/*
 * Picks a custom range on the power consumption ranking. It checks that the chosen start and today
 * show as the period and are sent in the ranking request.
 */
package com.nordarex.module_serve.ui.activity

import com.nordarex.dw.ScreenText
import com.nordarex.module_serve.ServeTests
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import java.text.SimpleDateFormat
import java.util.Calendar

/** The ranking's 自定义: the range turned on the date dialog becomes the filter and the ranking's period. */
@RunWith(RobolectricTestRunner::class)
class PowerConsumptionRankingCustomRangeTest {

    @Before
    fun setUp() = ServeTests.startLoggedIn()

    @Test
    fun aCustomRangeIsShownAndAskedFor() {
        val ranking = Robolectric.buildActivity(PowerConsumptionRankingListActivity::class.java).setup().get()
        ServeTests.waitForText(ranking, "京A67890")
        ServeTests.tap(ranking, "昨日")
        ServeTests.waitForText(ranking, "自定义")
        ServeTests.tap(ranking, "自定义")
        ServeTests.waitForText(ranking, "选 择")

        // The start's year wheel turned back a year; the end stays on today
        val year = Calendar.getInstance().get(Calendar.YEAR)
        // Touches the control whose text is this year's number; the wait below checks that the
        // start's year fell by one.
        ScreenText.control(ranking, "$year")!!.touch(200f)
        ServeTests.waitForText(ranking, "从: ${year - 1}")
        // The exact start date is read back from the dialog's "从: yyyy-MM-dd" line, because only
        // its year is known in advance.
        val start = SimpleDateFormat("yyyy-MM-dd").parse(ServeTests.texts(ranking).first { it.startsWith("从: ") }.removePrefix("从: "))!!
        ServeTests.tap(ranking, "选 择")

        val day = SimpleDateFormat("yy.MM.dd")
        ServeTests.waitForText(ranking, "${day.format(start)}-${day.format(Calendar.getInstance().time)}")
        ServeTests.waitFor("the ranking for the range") {
            // The request is checked in the HTTP log: dateType 4, and the start as epoch
            // milliseconds, which is the value Date.time gives for the parsed day.
            ShadowLog.getLogsForTag("HTTP").any { it.msg.contains("\"dateType\":4") && it.msg.contains("\"startDate\":\"${start.time}\"") }
        }
        assertTrue("选 择" !in ServeTests.texts(ranking))
    }
}
