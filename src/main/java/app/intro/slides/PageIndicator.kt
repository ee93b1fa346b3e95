/*
 * Draws the intro pager's dots: setPageIndicators builds the row, the two colour setters resolve
 * colour resources, and assigning activePage repaints every dot.
 */
package app.intro.slides

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat

/**
 * A row of square dots, one per page; the dot of the active page takes the active colour.
 */
class PageIndicator(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    /**
     * Both colours are read only when activePage is assigned, so set them before setPageIndicators
     * or the first paint uses 0.
     */
    private var activeColor = 0
    private var inactiveColor = 0
    var activePage = 0
        set(value) {
            field = value
            for (index in 0 until childCount) {
                getChildAt(index).setBackgroundColor(if (index == value) activeColor else inactiveColor)
            }
        }

    fun setActiveIndicatorColor(colorRes: Int) {
        activeColor = ContextCompat.getColor(context, colorRes)
    }

    fun setInactiveIndicatorColor(colorRes: Int) {
        inactiveColor = ContextCompat.getColor(context, colorRes)
    }

    fun setPageIndicators(count: Int) {
        removeAllViews()
        // Each dot is 8 dp square; at density 2.0 that is 16 px, with an 8 px margin on each side.
        val size = (8 * resources.displayMetrics.density).toInt()
        repeat(count) {
            addView(View(context), LayoutParams(size, size).apply { setMargins(size / 2, 0, size / 2, 0) })
        }
        activePage = 0
    }
}
