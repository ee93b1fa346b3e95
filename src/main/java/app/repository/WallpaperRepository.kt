/*
 * Declares the data access behind the wallpaper lists: list queries take a page number, except the
 * random batch and the category list, and the favourite changes report their outcome as a Boolean.
 * The companion publishes initialOffset to Java as a static field.
 */
package app.repository

import app.result.LoadStatus

import app.wallpaper.model.CollectionInfo
import app.wallpaper.model.Wallpaper

/**
 * Every method suspends; each list comes paired with the LoadStatus of the load that gave it.
 */
public interface WallpaperRepository {

    suspend fun addFavorite(wallpaper: Wallpaper): Boolean

    suspend fun getRandomWallpapers(): Pair<LoadStatus, List<Wallpaper>>

    companion object {
        /**
         * Interface fields are implicitly public static final, so this is fixed once, at 0, when the
         * interface is initialized.
         */
        @JvmField
        val initialOffset: Int = beginInitialOffset()

        // Also a static method for Java callers; its result sets initialOffset.
        @JvmStatic
        fun beginInitialOffset(): Int {
            return 0
        }
    }

    suspend fun getFavoriteWallpapers(page: Int): Pair<LoadStatus, List<Wallpaper>>

    suspend fun getPopularWallpapers(page: Int): Pair<LoadStatus, List<Wallpaper>>

    suspend fun removeFavorite(wallpaper: Wallpaper): Boolean

    suspend fun getCategoryWallpapers(category: CollectionInfo, page: Int): Pair<LoadStatus, List<Wallpaper>>

    suspend fun getLatestWallpapers(page: Int): Pair<LoadStatus, List<Wallpaper>>

    suspend fun getAllCategories(): Pair<LoadStatus, List<CollectionInfo>>
}
