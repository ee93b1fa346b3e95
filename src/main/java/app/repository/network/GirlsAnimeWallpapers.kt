/*
 * Fetches a JSON wallpaper index over HTTP on the IO dispatcher. It turns each entry of the
 * index's "Wallpapers" array into a Wallpaper tagged with the girls-anime collection name. The
 * request, the parsing and the loop all sit in one try, so any failure is only logged, and the
 * caller gets the entries parsed before it, possibly none.
 */
package app.repository.network

import app.wallpaper.model.Wallpaper
import com.dalridor.animezen.AnimeZen
import com.google.gson.JsonParser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.CacheControl
import okhttp3.Request
import okhttp3.Response
import java.util.concurrent.TimeUnit

object GirlsAnimeWallpapers {
    @Suppress("ConstantConditionIf")
    suspend fun getData(): List<Wallpaper> {

        // Filled inside withContext and returned after it, so a malformed entry midway leaves
        // earlier entries in the result.
        val responseDataList: ArrayList<Wallpaper> = ArrayList()

        withContext(Dispatchers.IO) {

            var response: Response? = null

            try {
                // A max age of ten hours lets OkHttp answer from its cache, when the client has
                // one, with a stored response up to that age.
                val request = Request.Builder()
                    .url("https://wallpapers.example/collection/db.json")
                    .cacheControl(CacheControl.Builder().maxAge(10, TimeUnit.HOURS).build())
                    .build()

                response = AnimeZen.okHttpClient.newCall(request).execute()
                // A missing body throws here and is caught below like any parse error.
                val responseBody = requireNotNull(response.body)
                val wallpapersJSONArray =
                    JsonParser.parseString(responseBody.string()).asJsonObject["Wallpapers"].asJsonArray

                for (wallpapersJsonElement in wallpapersJSONArray) {
                    val wallpapersJsonObject = wallpapersJsonElement.asJsonObject

                    val wallpaperIndex = wallpapersJsonObject["wallpaper_index"].asInt
                    val wallpaperUrl = wallpapersJsonObject["wallpaper_url"].asString

                    responseDataList.add(
                        Wallpaper(
                            0, "GIRLS_ANIME_WALLPAPERS",
                            wallpaperIndex, wallpaperUrl,
                            null, null, null, null, null, false
                        )
                    )
                }

            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                // Runs on success and failure alike; response is still null if execute threw.
                response?.close()
            }
        }

        return responseDataList
    }
}
