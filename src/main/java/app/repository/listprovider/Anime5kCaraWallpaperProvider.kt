/*
 * Adapts the WallpaperRepository interface to WallpaperRepo for the ANIME_5K_CARA_WALLPAPERS
 * collection and reports outcomes as values instead of exceptions. Each public override, except
 * getRandomWallpapers, hands off to a private helper that runs one WallpaperRepo call on
 * Dispatchers.IO and catches any Exception. On failure the helper prints the stack trace and
 * returns GENERIC_ERROR with an empty list, or false for favorite changes. Favorites are turned
 * from Wallpaper into Favorite and back by copying the same nine fields in constructor order.
 */
package app.repository.listprovider

import app.repository.WallpaperRepo
import app.repository.WallpaperRepository
import app.result.LoadStatus
import app.wallpaper.model.CollectionInfo
import app.wallpaper.model.Favorite
import app.wallpaper.model.Wallpaper
import app.wallpaper.model.WallpaperCollection
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

open class Anime5kCaraWallpaperProvider : WallpaperRepository {

    /**
     * Returns NO_DATA with an empty list without touching WallpaperRepo, so callers always see no
     * random wallpapers for this collection.
     */
    override suspend fun getRandomWallpapers(): Pair<LoadStatus, List<Wallpaper>> {
        return Pair(LoadStatus.NO_DATA, emptyList())
    }

    override suspend fun getLatestWallpapers(page: Int): Pair<LoadStatus, List<Wallpaper>> {
        return getLatestWallpapersInternal(page)
    }

    override suspend fun getFavoriteWallpapers(page: Int): Pair<LoadStatus, List<Wallpaper>> {
        return getFavoriteWallpapersInternal(page)
    }

    override suspend fun getPopularWallpapers(page: Int): Pair<LoadStatus, List<Wallpaper>> {
        return getPopularWallpapersInternal(page)
    }

    override suspend fun getAllCategories(): Pair<LoadStatus, List<CollectionInfo>> {
        return getAllCategoriesInternal()
    }

    override suspend fun getCategoryWallpapers(
        category: CollectionInfo,
        page: Int
    ): Pair<LoadStatus, List<Wallpaper>> {
        return getCategoryWallpapersInternal(category, page)
    }

    override suspend fun addFavorite(info: Wallpaper): Boolean {
        return addFavoriteInternal(info)
    }

    override suspend fun removeFavorite(info: Wallpaper): Boolean {
        return removeFavoriteInternal(info)
    }

    private suspend fun getAllCategoriesInternal(): Pair<LoadStatus, List<CollectionInfo>> {
        // Starts as NO_ERROR and changes only in the catch, so a repository call that returns an
        // empty list still reports NO_ERROR; callers must use the status, not list emptiness, to
        // detect failure.
        var loadStatus = LoadStatus.NO_ERROR
        val items = mutableListOf<CollectionInfo>()

        // withContext suspends until the block completes, so items and loadStatus are fully
        // written before the Pair is built on the return line.
        withContext(Dispatchers.IO) {
            try {
                val data = WallpaperRepo.getCategories(WallpaperCollection.ANIME_5K_CARA_WALLPAPERS)
                // If getCategories throws, nothing has been added yet, so the error result always
                // carries an empty list rather than a partial one.
                items.addAll(data)
            } catch (e: Exception) {
                e.printStackTrace()
                loadStatus = LoadStatus.GENERIC_ERROR
            }
        }
        return Pair(loadStatus, items)
    }

    private suspend fun getCategoryWallpapersInternal(
        category: CollectionInfo,
        page: Int
    ): Pair<LoadStatus, List<Wallpaper>> {
        var loadStatus = LoadStatus.NO_ERROR
        val wallpapers = mutableListOf<Wallpaper>()

        withContext(Dispatchers.IO) {
            try {
                // The page value is passed through unchanged; this class does no range or zero
                // check on it, here or in the other paged helpers.
                val data = WallpaperRepo.getCategoryWallpapers(
                    WallpaperCollection.ANIME_5K_CARA_WALLPAPERS,
                    category,
                    page
                )
                wallpapers.addAll(data)
            } catch (e: Exception) {
                e.printStackTrace()
                loadStatus = LoadStatus.GENERIC_ERROR
            }
        }
        return Pair(loadStatus, wallpapers)
    }

    private suspend fun getFavoriteWallpapersInternal(page: Int): Pair<LoadStatus, List<Wallpaper>> {
        var loadStatus = LoadStatus.NO_ERROR
        val wallpapers = mutableListOf<Wallpaper>()

        withContext(Dispatchers.IO) {
            try {
                val favorites = WallpaperRepo.getFavorites(WallpaperCollection.ANIME_5K_CARA_WALLPAPERS, page)
                // Each Favorite becomes a Wallpaper whose first argument is favoriteId; the
                // remaining eight fields are copied in the same order addFavoriteInternal reads
                // them from a Wallpaper.
                val data = favorites.map {
                    val wallpaper = Wallpaper(
                        it.favoriteId,
                        it.collectionName,
                        it.collectionBasedId,
                        it.imageUrl,
                        it.thumbUrl,
                        it.name,
                        it.author,
                        it.category,
                        it.tags,
                        false
                    )
                    // pinned is set after construction, so every wallpaper returned from the
                    // favorites list is marked pinned, whatever the constructor's last argument
                    // set.
                    wallpaper.pinned = true
                    wallpaper
                }
                // addAll runs only after map finishes, so an exception while converting any
                // favorite leaves the list empty instead of partially filled.
                wallpapers.addAll(data)
            } catch (e: Exception) {
                e.printStackTrace()
                loadStatus = LoadStatus.GENERIC_ERROR
            }
        }
        return Pair(loadStatus, wallpapers)
    }

    private suspend fun getLatestWallpapersInternal(page: Int): Pair<LoadStatus, List<Wallpaper>> {
        var loadStatus = LoadStatus.NO_ERROR
        val wallpapers = mutableListOf<Wallpaper>()

        withContext(Dispatchers.IO) {
            try {
                val data = WallpaperRepo.getLatestWallpapers(WallpaperCollection.ANIME_5K_CARA_WALLPAPERS, page)
                wallpapers.addAll(data)
            } catch (e: Exception) {
                e.printStackTrace()
                loadStatus = LoadStatus.GENERIC_ERROR
            }
        }
        return Pair(loadStatus, wallpapers)
    }

    private suspend fun getPopularWallpapersInternal(page: Int): Pair<LoadStatus, List<Wallpaper>> {
        var loadStatus = LoadStatus.NO_ERROR
        val wallpapers = mutableListOf<Wallpaper>()

        withContext(Dispatchers.IO) {
            try {
                val data = WallpaperRepo.getPopularWallpapers(
                    WallpaperCollection.ANIME_5K_CARA_WALLPAPERS,
                    page
                )
                wallpapers.addAll(data)
            } catch (e: Exception) {
                e.printStackTrace()
                loadStatus = LoadStatus.GENERIC_ERROR
            }
        }
        return Pair(loadStatus, wallpapers)
    }

    private suspend fun addFavoriteInternal(info: Wallpaper): Boolean {
        // Returns the block's own value instead of writing to outer variables as the list helpers
        // do.
        return withContext(Dispatchers.IO) {
            // Defaults to false, so an exception from building the Favorite or from
            // WallpaperRepo.addFavorite yields false rather than propagating.
            var result = false
            try {
                // wallpaperId fills the slot that getFavoriteWallpapersInternal reads back as
                // favoriteId, so a favorite keeps its id across a save and reload; the last two
                // arguments are fixed at 0 and 0L.
                val favorite = Favorite(
                    info.wallpaperId,
                    info.collectionName,
                    info.collectionBasedId,
                    info.imageUrl,
                    info.thumbUrl,
                    info.name,
                    info.author,
                    info.category,
                    info.tags,
                    0,
                    0L
                )
                result = WallpaperRepo.addFavorite(WallpaperCollection.ANIME_5K_CARA_WALLPAPERS, favorite)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            result
        }
    }

    private suspend fun removeFavoriteInternal(info: Wallpaper): Boolean {
        return withContext(Dispatchers.IO) {
            var result = false
            try {
                // Built field for field like the Favorite in addFavoriteInternal, including the
                // fixed 0 and 0L, so adding and removing the same wallpaper hand WallpaperRepo
                // equal arguments.
                val favorite = Favorite(
                    info.wallpaperId,
                    info.collectionName,
                    info.collectionBasedId,
                    info.imageUrl,
                    info.thumbUrl,
                    info.name,
                    info.author,
                    info.category,
                    info.tags,
                    0,
                    0L
                )
                result = WallpaperRepo.removeFavorite(WallpaperCollection.ANIME_5K_CARA_WALLPAPERS, favorite)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // false here means either WallpaperRepo returned false or an exception was caught;
            // callers cannot tell which.
            result
        }
    }
}
