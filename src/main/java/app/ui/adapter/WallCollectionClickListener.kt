/*
 * Marks the tapped row's collection as selected and refreshes every row with payload 1, so each
 * row can redraw its selection state.
 */
package app.ui.adapter

import android.view.View
import app.wallpaper.model.WallpaperCollection

internal class WallCollectionClickListener(
    private val adapter: CollectionAdapter,
    private val holder: CollectionAdapter.CollectionViewHolder
) : View.OnClickListener {
    override fun onClick(v: View) {
        adapter.selectedCollection = holder.view.tag as WallpaperCollection
        adapter.notifyItemRangeChanged(0, adapter.itemCount, 1)
    }

}
