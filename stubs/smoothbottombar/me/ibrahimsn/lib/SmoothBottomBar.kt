// Stand-in for the SmoothBottomBar library (me.ibrahimsn.lib), which no registry serves: a plain
// bottom tab bar with only the members the app calls. One text tab per item of the menu resource,
// the active tab set apart by colour.
package me.ibrahimsn.lib

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.MenuInflater
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.TextView

class SmoothBottomBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private var onItemSelected: (Int) -> Any? = {}

    /** Menu resource whose items become the tabs, in order. */
    var itemMenuRes: Int = 0
        set(value) {
            field = value
            removeAllViews()
            val menu = PopupMenu(context, this).menu
            MenuInflater(context).inflate(value, menu)
            for (index in 0 until menu.size()) {
                addView(TextView(context).apply {
                    text = menu.getItem(index).title
                    gravity = Gravity.CENTER
                    textSize = 14f
                    setOnClickListener {
                        itemActiveIndex = index
                        onItemSelected(index)
                    }
                }, LayoutParams(0, LayoutParams.MATCH_PARENT, 1f))
            }
            itemActiveIndex = 0
        }

    /** Index of the active tab; setting it only recolours the tabs. */
    var itemActiveIndex: Int = 0
        set(value) {
            field = value
            for (index in 0 until childCount) {
                val tab = getChildAt(index) as TextView
                val active = index == value
                tab.setTextColor(if (active) Color.WHITE else Color.DKGRAY)
                tab.setBackgroundColor(if (active) ACTIVE_COLOR else Color.WHITE)
            }
        }

    /**
     * No custom attribute in attrs is read, so a menu given in layout XML makes no tabs in this
     * stub, unlike SmoothBottomBar, which builds tabs from its menu attribute; only setting
     * itemMenuRes adds them.
     */
    init {
        orientation = HORIZONTAL
        setBackgroundColor(Color.WHITE)
    }

    /**
     * The listener gets the index of each tapped tab. Its result is ignored; Any? lets a Java
     * class that implements the raw Function1 be passed.
     */
    fun setOnItemSelected(listener: (Int) -> Any?) {
        onItemSelected = listener
    }

    private companion object {
        val ACTIVE_COLOR = Color.rgb(0x3F, 0x51, 0xB5)
    }
}
