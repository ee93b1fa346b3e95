package app.repository

import app.event.CollectionInitiatedEvent
import app.repository.network.Anime5kCaraWallpapers
import app.repository.network.BoysAnimeWallpapers
import app.repository.network.GeneralAnimeWallpapers
import app.repository.network.GirlsAnimeWallpapers
import app.result.LoadStatus
import app.wallpaper.model.CollectionInfo
import app.wallpaper.model.Favorite
import app.wallpaper.model.Wallpaper
import app.wallpaper.model.WallpaperCollection
import com.dalridor.animezen.AnimeZen
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.URI
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield
import okhttp3.CacheControl
import okhttp3.Request
import okhttp3.Response
import org.greenrobot.eventbus.EventBus

/**
 * A stateless singleton whose suspend functions each move their database or network work onto
 * Dispatchers.IO, so they can be called from any coroutine. Wallpaper lists come either from the
 * Anime5kCaraWallpapers network source or from AnimeZen.db, and are then checked against the
 * favorites table.
 */
object WallpaperRepo {
    /**
     * The collection argument is never read, because the Favorite row carries its own collection
     * name. The method returns true whenever the insert call returns, so a database exception
     * reaches the caller rather than becoming false.
     */
    suspend fun addFavorite(
        collection: WallpaperCollection,
        newFavorite: Favorite
    ): Boolean {
        withContext(Dispatchers.IO) {
            //every collection keeps its favorites in the local database
            AnimeZen.db.favoriteDao().insertFavorite(newFavorite)
        }
        return true
    }

    //Returns the request id together with the result
    suspend fun cacheImage(
        url: String,  path: URI, id :Int
    ) : Pair<Int,LoadStatus>{
        // Only the catch block changes this value, so a successful response with a null body still
        // reports NO_ERROR even though no file is written.
        var result = LoadStatus.NO_ERROR
        withContext(Dispatchers.IO) {
            var response: Response? = null
            try {
                //Normal cache control that stores for 10 hours
                val request = Request.Builder().url(url)
                    .cacheControl(
                        CacheControl.Builder().maxAge(10, TimeUnit.HOURS).build()
                    )
                    .build()
                //execute the request and save the data
                response = AnimeZen.okHttpClient.newCall(request).execute()
                // An error status such as 404 is a failure: its body is not the image.
                if (!response.isSuccessful) throw IOException("HTTP " + response.code)
                //copy the request bytes to be saved later on
                val input = response.body?.byteStream()
                // Gives a cancelled caller a chance to stop after the download and before the file
                // write. The CancellationException that yield throws is caught below like any
                // other exception and reported as GENERIC_ERROR.
                yield()
                if (input != null) {
                    //Get the file to write to and save
                    // FileOutputStream replaces any existing content at the path. use() closes the
                    // stream even when the copy throws.
                    FileOutputStream(File(path)).use { output ->
                        input.copyTo(output)
                    }
                }
                yield()
            }catch (ex: Exception){
                result = LoadStatus.GENERIC_ERROR
                ex.printStackTrace()
            } finally {
                // Closing the response releases its connection whether or not the body was read.
                // Response is still null only when building or executing the call threw.
                response?.close()
            }
        }
        // The id is returned unchanged next to the status so callers with several downloads in
        // flight can match results to requests, for example (7, GENERIC_ERROR) after a 404 for
        // request 7.
        return Pair(id,result)
    }

    /**
     * Only ANIME_5K_CARA_WALLPAPERS has categories. Any other collection throws inside
     * withContext, and the exception propagates to the caller.
     */
    suspend fun getCategories(collection: WallpaperCollection): List<CollectionInfo> {
        val categories = mutableListOf<CollectionInfo>()
        withContext(Dispatchers.IO) {
            when (collection) {
                WallpaperCollection.ANIME_5K_CARA_WALLPAPERS -> {
                    categories.addAll(Anime5kCaraWallpapers.getCategories())
                }
                else -> throw Exception("Categories not available for collection ${collection.name}")
            }

        }
        return categories
    }


    /**
     * The page number is passed through unchanged to whichever source is chosen. The database
     * branch filters by collection name and category name.
     */
    suspend fun getCategoryWallpapers(collection: WallpaperCollection, category: CollectionInfo, page: Int): List<Wallpaper> {
        val wallpapers = mutableListOf<Wallpaper>()
        withContext(Dispatchers.IO) {
            val walls =  when (collection) {
                WallpaperCollection.ANIME_5K_CARA_WALLPAPERS -> {
                    Anime5kCaraWallpapers.getCategoryWallpapers(category, page)
                }
                // GENERAL_ANIME_WALLPAPERS is read from the local database, while ANIME_5K_CARA_WALLPAPERS comes from the network
                // source.
                WallpaperCollection.GENERAL_ANIME_WALLPAPERS -> {
                    AnimeZen.db.wallpaperDao().getByCollectionAndCategory(collection.name,category.name,page)
                }
                else -> throw Exception("Categories not available for collection ${collection.name}")
            }
            // Each wallpaper costs one favorites lookup keyed by collectionName and
            // collectionBasedId. A match sets pinned to true on the returned object, and a miss
            // leaves pinned as the source set it.
            walls.forEach {
                if (AnimeZen.db.favoriteDao().findFavorite(it.collectionName,it.collectionBasedId) != null){
                    it.pinned = true
                }
                wallpapers.add(it)
            }

        }
        return wallpapers
    }

    /**
     * The collection argument is unused, so the page comes from the favorites of all collections
     * together, in whatever order favoriteDao().get returns them.
     */
    suspend fun getFavorites(collection: WallpaperCollection, page: Int) : List<Favorite> {
        return withContext(Dispatchers.IO) {

            val favs = mutableListOf<Favorite>()
            //every collection reads its favorites from the local database
            favs.addAll(AnimeZen.db.favoriteDao()
                .get(page))
            favs
        }
    }

    /**
     * The nullable result means callers must handle the case where the DAO finds no favorite to
     * return.
     */
    suspend fun getOldFavoriteForAutoWall(): Favorite? {
        return withContext(Dispatchers.IO) {
            AnimeZen.db.favoriteDao().getOldestFavorite()
        }
    }

    /**
     * Unlike the category, popular and distinct-category methods, this accepts every collection:
     * anything other than the network collection is paged from the database by collection name.
     */
    suspend fun getLatestWallpapers(
        collection: WallpaperCollection,
        page: Int
    ): List<Wallpaper>  {
        val wallpapers = mutableListOf<Wallpaper>()
        withContext(Dispatchers.IO){
            val walls =  when (collection){
                WallpaperCollection.ANIME_5K_CARA_WALLPAPERS->{
                    Anime5kCaraWallpapers.getLatestWallpapers(page)
                }
                else->{
                    // Every collection except ANIME_5K_CARA_WALLPAPERS is read from the local database.
                    AnimeZen.db.wallpaperDao().getByCollectionPage(collection.name,page)
                }
            }

            walls.forEach {
                if (AnimeZen.db.favoriteDao().findFavorite(it.collectionName,it.collectionBasedId) != null){
                    it.pinned = true
                }
                wallpapers.add(it)
            }
        }
        return wallpapers
    }

    /**
     * Only the network collection has a popular listing; any other collection throws.
     */
    suspend fun getPopularWallpapers(collection: WallpaperCollection, page: Int): List<Wallpaper> {
        val wallpapers = mutableListOf<Wallpaper>()
        withContext(Dispatchers.IO) {
            val walls =  when (collection) {
                WallpaperCollection.ANIME_5K_CARA_WALLPAPERS -> {
                    Anime5kCaraWallpapers.getPopularWallpapers(page)
                }
                else -> throw Exception("Popular not available for collection ${collection.name}")
            }

            walls.forEach {
                if (AnimeZen.db.favoriteDao().findFavorite(it.collectionName,it.collectionBasedId) != null){
                    it.pinned = true
                }
                wallpapers.add(it)
            }

        }
        return wallpapers
    }

    /**
     * No page argument exists here, so the number of rows returned for a database collection is
     * decided entirely by getByCollection.
     */
    suspend fun getRandomWallpapers(collection: WallpaperCollection): List<Wallpaper> {
        val wallpapers = mutableListOf<Wallpaper>()
        withContext(Dispatchers.IO) {
            val walls =  when (collection) {
                WallpaperCollection.ANIME_5K_CARA_WALLPAPERS -> {
                    throw Exception("Random not available for collection ${collection.name}")
                }
                else -> {
                    AnimeZen.db.wallpaperDao().getByCollection(collection.name)
                }

            }
            walls.forEach {
                if (AnimeZen.db.favoriteDao().findFavorite(it.collectionName,it.collectionBasedId) != null){
                    it.pinned = true
                }
                wallpapers.add(it)
            }

        }
        return wallpapers
    }

    /**
     * Deletion is keyed by collectionName and collectionBasedId rather than by the object itself,
     * so any Favorite with the same pair removes the stored row. The collection parameter is not
     * used.
     */
    suspend fun removeFavorite(
        collection: WallpaperCollection,
        favorite: Favorite
    ): Boolean {
        withContext(Dispatchers.IO) {
            //every collection keeps its favorites in the local database
            AnimeZen.db.favoriteDao().deleteFavorite(favorite.collectionName,
                favorite.collectionBasedId)

        }

        return true
    }

    /**
     * Uses the same insert call as addFavorite. Whether an existing row is replaced or duplicated
     * depends on how insertFavorite handles a conflicting row.
     */
    suspend fun updateFavoriteForAutoWall(favorite: Favorite): Boolean {
        //just adds it again to update the stored favorite
        withContext(Dispatchers.IO){
            AnimeZen.db.favoriteDao().insertFavorite(favorite)
        }
        return true
    }

    /**
     * Only GENERAL_ANIME_WALLPAPERS is supported. getOnePerCategory receives just the collection
     * name, so picking one wallpaper per category happens in the DAO.
     */
    suspend fun getWallpapersDistinctCategory(
        collection: WallpaperCollection
    ): List<Wallpaper> {
        val wallpapers = mutableListOf<Wallpaper>()
        withContext(Dispatchers.IO) {
            when (collection) {
                WallpaperCollection.GENERAL_ANIME_WALLPAPERS->{
                    wallpapers.addAll(AnimeZen.db.wallpaperDao().getOnePerCategory(collection.name))
                }
                else -> throw Exception("Categories not available for collection ${collection.name}")
            }

        }
        return wallpapers
    }

    /**
     * The when below has no else branch and covers every WallpaperCollection value, so adding a
     * new collection will not compile until a data source is chosen for it here.
     */
    suspend fun initCollection(collection : WallpaperCollection){
        withContext(Dispatchers.IO) {
            // ANIME_5K_CARA_WALLPAPERS yields an empty list, so nothing is inserted but the event is still
            // posted.
            val data = when(collection){
                WallpaperCollection.ANIME_5K_CARA_WALLPAPERS -> emptyList()
                WallpaperCollection.GENERAL_ANIME_WALLPAPERS -> GeneralAnimeWallpapers.getData()
                WallpaperCollection.GIRLS_ANIME_WALLPAPERS -> GirlsAnimeWallpapers.getData()
                WallpaperCollection.BOYS_ANIME_WALLPAPERS -> BoysAnimeWallpapers.getData()
            }
            // The insert finishes before the event is posted, so a subscriber that reacts to
            // CollectionInitiatedEvent by querying this collection can find the new rows. An
            // exception from getData or insertAll skips the post entirely.
            AnimeZen.db.wallpaperDao().insertAll(data)
            EventBus.getDefault().post(CollectionInitiatedEvent(collection))
        }
    }
}
