/*
 * Feeds a fixed list of fragments to a ViewPager2; the page count is the list size and each
 * position returns the fragment at that index.
 */
package com.nordarex.module_main.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * @describe：viewpager2
 **/
class ViewPagerAdapter(fa: FragmentActivity, private val fragments: List<Fragment>) : FragmentStateAdapter(fa) {

    override fun createFragment(position: Int): Fragment {
        return fragments[position]
    }

    override fun getItemCount(): Int {
        return fragments.size
    }

}
