/*
 * Runs an intro flow whose ending each subclass supplies in onIntroFinished. onCreate binds the
 * views of activity_intro; the pager's page-selected callback and the pageColors setter both go
 * through showPage, which tints the pager and moves the indicator's dot.
 */
package app.intro.slides

import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.viewpager.widget.ViewPager
import com.dalridor.animezen.R

/**
 * Slide host: a pager above a bottom bar with the navigation buttons and a page indicator that
 * follows the pager. Next moves to the next page; on the last page it calls onIntroFinished().
 */
abstract class IntroActivity : AppCompatActivity() {
    lateinit var viewPager: ViewPager
    lateinit var bottomBar: View
    lateinit var pageIndicator: PageIndicator
    lateinit var nextButton: Button
    lateinit var doneButton: Button
    lateinit var skipButton: Button
    lateinit var backButton: Button
    lateinit var prevButton: Button
    lateinit var introAdapter: IntroAdapter
    var showingSlides = false
    /**
     * Keeps onIntroFinished to one call however often Next is tapped on the last page; nothing
     * here clears it.
     */
    var isFinished = false

    /** Background colour of each page, in page order; the pager's background follows it. */
    var pageColors: Array<Int> = emptyArray()
        set(value) {
            field = value
            // Reads viewPager, so pageColors may be set only after onCreate has bound it; earlier,
            // the lateinit access throws.
            showPage(viewPager.currentItem)
        }

    abstract fun onIntroFinished()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_intro)
        viewPager = ActivityCompat.requireViewById(this, R.id.intro_view_pager)
        bottomBar = ActivityCompat.requireViewById(this, R.id.intro_bottom_bar)
        pageIndicator = ActivityCompat.requireViewById(this, R.id.intro_page_indicator)
        nextButton = ActivityCompat.requireViewById(this, R.id.intro_next)
        doneButton = ActivityCompat.requireViewById(this, R.id.intro_done)
        skipButton = ActivityCompat.requireViewById(this, R.id.intro_skip)
        backButton = ActivityCompat.requireViewById(this, R.id.intro_back)
        prevButton = ActivityCompat.requireViewById(this, R.id.intro_prev)
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) = showPage(position)
        })
        nextButton.setOnClickListener {
            // With three slides last is 2, so the click on page 2 finishes; with no adapter last
            // is -1 and the first click finishes.
            val last = (viewPager.adapter?.count ?: 0) - 1
            if (viewPager.currentItem < last) {
                viewPager.currentItem = viewPager.currentItem + 1
            } else if (!isFinished) {
                isFinished = true
                onIntroFinished()
            }
        }
    }

    private fun showPage(position: Int) {
        // A position past the end of pageColors, as with the empty default, keeps the old
        // background; the dot still moves.
        pageColors.getOrNull(position)?.let { viewPager.setBackgroundColor(it) }
        pageIndicator.activePage = position
    }
}
