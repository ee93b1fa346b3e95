/*
 * Writes a favorite change through the fragment's wallpaperStore and, only when the store reports
 * success, posts a FavoriteEvent on the default EventBus.
 */
package app.feed.fragment

import app.event.FavoriteEvent
import app.wallpaper.model.Wallpaper
import kotlinx.coroutines.CoroutineScope
import org.greenrobot.eventbus.EventBus

internal suspend fun CoroutineScope.persistFavorite(
    fragment: WallpaperListFragment,
    favorite: Boolean,
    wallpaper: Wallpaper
) {
    val result = if (favorite)
        fragment.wallpaperStore.addFavorite(wallpaper)
    else
        fragment.wallpaperStore.removeFavorite(wallpaper)

    if (result) {
        // hashCode() here resolves to the receiving CoroutineScope, so the event carries the
        // scope's hash, not the fragment's.
        EventBus.getDefault().post(
            FavoriteEvent(
                wallpaper,
                favorite,
                hashCode()
            )
        )
    }
}
