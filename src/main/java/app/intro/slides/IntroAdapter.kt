/*
 * Feeds the intro pager: each position builds a new SliderFragment from the slide at that index,
 * and only the page on screen is resumed.
 */
package app.intro.slides

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

/**
 * One page per slide, in the order given.
 */
class IntroAdapter(private val slides: List<SliderPage>, fragmentManager: FragmentManager) :
    FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int = slides.size

    override fun getItem(position: Int): Fragment = SliderFragment.of(slides[position])
}
