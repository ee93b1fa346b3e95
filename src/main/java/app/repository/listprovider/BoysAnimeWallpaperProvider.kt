/*
 * Adapts WallpaperRepo to the WallpaperRepository interface for one wallpaper collection, the one
 * returned by getSource. Each public override either hands off to a private Impl method or returns
 * NO_DATA with an empty list. The Impl methods switch to Dispatchers.IO and pass getSource() to
 * the matching WallpaperRepo call. Any exception is printed and turned into false or
 * GENERIC_ERROR. Favorites are converted from Wallpaper to Favorite when added or removed, and
 * back into Wallpaper when paged.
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

/**
 * The class and getSource are both open, so a subclass can point this whole implementation at
 * another collection by overriding getSource alone.
 */
open class BoysAnimeWallpaperProvider : WallpaperRepository {
    override suspend fun addFavorite(wallpaper: Wallpaper): Boolean = addFavoriteImpl(wallpaper)

    override suspend fun getRandomWallpapers(): Pair<LoadStatus, List<Wallpaper>> = getRandomWallpapersImpl()

    /**
     * Pages here come from favorites; latest wallpapers are served by getLatestWallpapers and
     * random ones by getRandomWallpapers.
     */
    override suspend fun getFavoriteWallpapers(page: Int): Pair<LoadStatus, List<Wallpaper>> =
        getFavoriteWallpapersImpl(page)

    /**
     * Popular, category and category-list queries are not served here: each returns NO_DATA with
     * an empty list, which callers can tell apart from a GENERIC_ERROR failure.
     */
    override suspend fun getPopularWallpapers(page: Int): Pair<LoadStatus, List<Wallpaper>> {
        return Pair(LoadStatus.NO_DATA, emptyList())
    }

    override suspend fun removeFavorite(wallpaper: Wallpaper): Boolean = removeFavoriteImpl(wallpaper)

    override suspend fun getCategoryWallpapers(category: CollectionInfo, page: Int): Pair<LoadStatus, List<Wallpaper>> {
        return Pair(LoadStatus.NO_DATA, emptyList())
    }

    override suspend fun getLatestWallpapers(page: Int): Pair<LoadStatus, List<Wallpaper>> = getLatestWallpapersImpl(page)

    override suspend fun getAllCategories(): Pair<LoadStatus, List<CollectionInfo>> {
        return Pair(LoadStatus.NO_DATA, emptyList())
    }

    /**
     * Copies the wallpaper's fields into a Favorite, with the last two constructor arguments fixed
     * at 0 and 0L, and returns WallpaperRepo.addFavorite's result. Any exception is printed and
     * yields false.
     */
    private suspend fun addFavoriteImpl(wallpaper: Wallpaper): Boolean {
        return withContext(Dispatchers.IO) {
            try {
                val favorite = Favorite(
                    wallpaper.wallpaperId,
                    wallpaper.collectionName,
                    wallpaper.collectionBasedId,
                    wallpaper.imageUrl,
                    wallpaper.thumbUrl,
                    wallpaper.name,
                    wallpaper.author,
                    wallpaper.category,
                    wallpaper.tags,
                    0,
                    0L
                )

                WallpaperRepo.addFavorite(getSource(), favorite)
            } catch (e: Exception) {
                e.printStackTrace()
                return@withContext false
            }
        }
    }

    /**
     * Builds a Favorite field for field like addFavoriteImpl, with the same 0 and 0L, and returns
     * false if building it or the repository call throws.
     */
    private suspend fun removeFavoriteImpl(wallpaper: Wallpaper): Boolean {
        return withContext(Dispatchers.IO) {
            try {
                val favorite = Favorite(
                    wallpaper.wallpaperId,
                    wallpaper.collectionName,
                    wallpaper.collectionBasedId,
                    wallpaper.imageUrl,
                    wallpaper.thumbUrl,
                    wallpaper.name,
                    wallpaper.author,
                    wallpaper.category,
                    wallpaper.tags,
                    0,
                    0L
                )
                WallpaperRepo.removeFavorite(getSource(), favorite)
            } catch (e: Exception) {
                e.printStackTrace()
                return@withContext false
            }
        }
    }

    private suspend fun getRandomWallpapersImpl(): Pair<LoadStatus, MutableList<Wallpaper>> {
        // Status starts as NO_ERROR, so an empty list from the repository is still reported as
        // NO_ERROR, not NO_DATA. It is read only after withContext returns, so a GENERIC_ERROR set
        // in the catch is the value returned.
        var status = LoadStatus.NO_ERROR
        val list: MutableList<Wallpaper> = ArrayList()
        withContext(Dispatchers.IO) {
            try {
                list.addAll(WallpaperRepo.getRandomWallpapers(getSource()))
            } catch (e: Exception) {
                e.printStackTrace()
                status = LoadStatus.GENERIC_ERROR
            }
        }
        return Pair(status, list)
    }

    /**
     * The page number is passed to WallpaperRepo unchanged; on failure the returned list stays
     * empty and the status becomes GENERIC_ERROR.
     */
    private suspend fun getLatestWallpapersImpl(page: Int): Pair<LoadStatus, MutableList<Wallpaper>> {
        var status = LoadStatus.NO_ERROR
        val list: MutableList<Wallpaper> = ArrayList()
        withContext(Dispatchers.IO) {
            try {
                list.addAll(WallpaperRepo.getLatestWallpapers(getSource(), page))
            } catch (e: Exception) {
                e.printStackTrace()
                status = LoadStatus.GENERIC_ERROR
            }
        }
        return Pair(status, list)
    }

    private suspend fun getFavoriteWallpapersImpl(page: Int): Pair<LoadStatus, MutableList<Wallpaper>> {
        var status = LoadStatus.NO_ERROR
        val list: MutableList<Wallpaper> = ArrayList()
        withContext(Dispatchers.IO) {
            try {
                val entities = WallpaperRepo.getFavorites(getSource(), page)
                // Mapping into a local list and adding it to the result in one step means an
                // exception partway through the loop leaves the returned list empty rather than
                // partly filled.
                val wallpapers = ArrayList<Wallpaper>()
                for (favorite in entities) {
                    val wallpaper = Wallpaper(
                        favorite.favoriteId,
                        favorite.collectionName,
                        favorite.collectionBasedId,
                        favorite.imageUrl,
                        favorite.thumbUrl,
                        favorite.name,
                        favorite.author,
                        favorite.category,
                        favorite.tags,
                        false
                    )
                    // Every wallpaper built from a favorite is marked pinned, even though the
                    // constructor's last argument is false.
                    wallpaper.pinned = true
                    wallpapers.add(wallpaper)
                }
                list.addAll(wallpapers)
            } catch (e: Exception) {
                e.printStackTrace()
                status = LoadStatus.GENERIC_ERROR
            }
        }
        return Pair(status, list)
    }

    /**
     * Every WallpaperRepo call in this class is scoped to this collection, so overriding it
     * redirects reads and favorite changes together.
     */
    open fun getSource(): WallpaperCollection =  WallpaperCollection.BOYS_ANIME_WALLPAPERS
}
