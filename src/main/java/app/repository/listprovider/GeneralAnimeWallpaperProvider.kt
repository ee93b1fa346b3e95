/*
 * Overrides the Boys provider to serve the general anime collection instead. Both loaders run
 * their WallpaperRepo query on the IO dispatcher and return a Pair of LoadStatus and list. Any
 * exception is printed and turns the status into GENERIC_ERROR, and the list is returned with
 * whatever it held at that point.
 */
package app.repository.listprovider

import app.repository.WallpaperRepo
import app.result.LoadStatus
import app.wallpaper.model.CollectionInfo
import app.wallpaper.model.Wallpaper
import app.wallpaper.model.WallpaperCollection
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GeneralAnimeWallpaperProvider : BoysAnimeWallpaperProvider() {
    override fun getSource(): WallpaperCollection
        = WallpaperCollection.GENERAL_ANIME_WALLPAPERS

    /**
     * The repository result is copied into a local list, so a throwing call leaves the list empty
     * while the status becomes GENERIC_ERROR.
     */
    override suspend fun getCategoryWallpapers(category: CollectionInfo, page: Int): Pair<LoadStatus, List<Wallpaper>> {
        var status = LoadStatus.NO_ERROR
        val list = mutableListOf<Wallpaper>()
        withContext(Dispatchers.IO){
            try {
                list.addAll(
                    WallpaperRepo.getCategoryWallpapers(
                        WallpaperCollection.GENERAL_ANIME_WALLPAPERS,
                        category,
                        page
                    )
                )
            } catch (e: Exception) {
                e.printStackTrace()
                status = LoadStatus.GENERIC_ERROR
            }
        }
        return Pair(status,list)
    }



    override suspend fun getAllCategories(): Pair<LoadStatus, List<CollectionInfo>> {
        var status = LoadStatus.NO_ERROR
        val list = mutableListOf<CollectionInfo>()
        withContext(Dispatchers.IO){
            try {
                val wallpapers = WallpaperRepo.getWallpapersDistinctCategory(WallpaperCollection.GENERAL_ANIME_WALLPAPERS)
                // Ids count up from 1 and advance only for rows that have a category, so rows with
                // categories A, null and B get ids 1 and 2.
                var offset = 1
                wallpapers.forEach {
                    if(it.category!=null) {
                        list.add(
                            CollectionInfo(
                                offset++,
                                it.category,
                                it.thumbUrl ?: it.imageUrl
                            )
                        )
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                status = LoadStatus.GENERIC_ERROR
            }
        }
        return Pair(status, list)

    }


}
