/*
 * A named ArrayList subclass of PowerConsumeRankingFollowListItem entries, where each override
 * forwards straight to the ArrayList implementation, so it behaves like a plain ArrayList.
 */
package com.nordarex.module_serve.entity

import java.util.ArrayList

class PowerConsumeRankingFollowList : ArrayList<PowerConsumeRankingFollowListItem>(){
    /**
     * Element lookups and removal rely on the item's data-class equals, so two items with equal
     * fields count as the same element.
     */
    override fun contains(element: PowerConsumeRankingFollowListItem): Boolean {
        return super.contains(element)
    }

    override fun indexOf(element: PowerConsumeRankingFollowListItem): Int {
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: PowerConsumeRankingFollowListItem): Int {
        return super.lastIndexOf(element)
    }

    override fun removeAt(index: Int): PowerConsumeRankingFollowListItem {
        return super.removeAt(index)
    }

    override fun remove(element: PowerConsumeRankingFollowListItem): Boolean {
        return super.remove(element)
    }


    override val size: Int
        get() = super.size
}
