package app.repository

import app.result.LoadStatus

import app.wallpaper.model.CollectionInfo
import app.wallpaper.model.Wallpaper

/**
 * Every method suspends; each list comes paired with the LoadStatus of the load that gave it.
 */
public interface WallpaperRepository {

    suspend fun insertWallpaper(wallpaper: Wallpaper): Boolean

    suspend fun fetchAll(): Pair<LoadStatus, List<Wallpaper>>

    companion object {
        /**
         * Interface fields are implicitly public static final, so this is fixed once, at 0, when the
         * interface is initialized.
         */
        @JvmField
        val initialOffset: Int = beginInitialOffset()

        @JvmStatic
        fun beginInitialOffset(): Int {
            return 0
        }
    }

    suspend fun fetchPage(page: Int): Pair<LoadStatus, List<Wallpaper>>

    suspend fun fetchPageFromCache(page: Int): Pair<LoadStatus, List<Wallpaper>>

    suspend fun deleteWallpaper(wallpaper: Wallpaper): Boolean

    suspend fun updateCollection(collectionInfo: CollectionInfo, page: Int): Pair<LoadStatus, List<Wallpaper>>

    suspend fun fetchCollection(page: Int): Pair<LoadStatus, List<Wallpaper>>

    suspend fun getCollections(): Pair<LoadStatus, List<CollectionInfo>>
}
