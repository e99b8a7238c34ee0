package com.nordarex.module_serve.ui.activity

import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.nordarex.module_serve.ServeTests
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PowerConsumptionRankingListActivityTest {

    @Before
    fun setUp() = ServeTests.startLoggedIn()

    @Test
    fun theFleetsVehiclesAreRankedAndFollowed() {
        val ranking = Robolectric.buildActivity(PowerConsumptionRankingListActivity::class.java).setup().get()
        ServeTests.waitForText(ranking, "京A67890")
        val shown = ServeTests.texts(ranking)
        // Lowest consumption first (the seed's 京A12345 uses less each day); a row shows its kWh after the VIN
        assertTrue(shown.toString(), shown.indexOf("京A12345") < shown.indexOf("京A67890"))
        val yesterday = shown[shown.indexOf("LNXHT1A28N0000002") + 1]

        // The heart of a row follows the vehicle, or stops following one followed before
        ServeTests.tapIcon(ranking, "京A12345")
        ServeTests.waitFor("the follow") { ServeTests.lastToast() == "已关注" }
        ServeTests.tapIcon(ranking, "京A67890")
        ServeTests.waitFor("the unfollow") { ServeTests.lastToast() == "已取消关注" }

        // The 已关注 tab lists the followed vehicles alone; 升序 turns to 降序, the highest first
        ServeTests.tap(ranking, "已关注")
        ServeTests.waitFor("the followed vehicles") { ServeTests.texts(ranking).let { "京A12345" in it && "京A67890" !in it } }
        ServeTests.tap(ranking, "全部")
        ServeTests.tap(ranking, "升序")
        ServeTests.waitFor("the descending order") {
            ServeTests.texts(ranking).let { "降序" in it && "京A67890" in it && it.indexOf("京A67890") < it.indexOf("京A12345") }
        }

        // The title and the time filter stand above the list
        ServeTests.waitForText(ranking, "车队电耗排名")
        ServeTests.layout(ranking.window.decorView)
        val root = (ServeTests.find(ranking.window.decorView, ComposeView::class.java)!!.getChildAt(0) as ViewRootForTest)
            .semanticsOwner.unmergedRootSemanticsNode
        fun nodes(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { nodes(it) }
        fun hasText(n: SemanticsNode): Boolean = SemanticsProperties.Text in n.config || n.children.any { hasText(it) }
        fun bounds(text: String) = nodes(root).first { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text.contains(text) } == true }.boundsInRoot
        assertTrue(bounds("京A12345").top >= bounds("昨日").bottom)
        assertTrue(bounds("昨日").top >= bounds("车队电耗排名").bottom)

        // The search icon at the end of the title's row opens the search
        val search = nodes(root).filter { SemanticsActions.OnClick in it.config && !hasText(it) }
            .minWith(compareBy({ it.boundsInRoot.top }, { -it.boundsInRoot.left }))
        search.config[SemanticsActions.OnClick].action?.invoke()
        ServeTests.next(ranking, PowerConsumptionSearchActivity::class.java)

        // Another period asks for the ranking again
        ServeTests.tap(ranking, "昨日")
        ServeTests.waitForText(ranking, "近30天")
        ServeTests.tap(ranking, "近30天")
        ServeTests.waitFor("the 30-day ranking") { ServeTests.texts(ranking).let { "近30天" in it && yesterday !in it } }

        // 李师傅 drives 京A67890 alone in the fleet: below the list, above the tabs, its card repeats its row's kWh and
        // rank (2nd by lowest consumption, in either order)
        ServeTests.logIn("13800000002")
        val mine = Robolectric.buildActivity(PowerConsumptionRankingListActivity::class.java).setup().get()
        ServeTests.waitFor("the vehicle's card") { ServeTests.texts(mine).count { it == "京A67890" } == 2 }
        val onCard = ServeTests.texts(mine)
        assertEquals(onCard[onCard.lastIndexOf("京A67890") + 2], onCard[onCard.indexOf("京A67890") + 2])
        assertEquals("2", onCard[onCard.lastIndexOf("京A67890") - 1])
        assertEquals(2, mine.mViewModel.powerConsumeRankingItemEntity!!.rank)
        ServeTests.layout(mine.window.decorView)
        val mineRoot = (ServeTests.find(mine.window.decorView, ComposeView::class.java)!!.getChildAt(0) as ViewRootForTest)
            .semanticsOwner.unmergedRootSemanticsNode
        fun place(text: String) = nodes(mineRoot).first { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }.boundsInRoot
        assertTrue(place("京A67890").bottom <= place("全部").top)
    }
}
