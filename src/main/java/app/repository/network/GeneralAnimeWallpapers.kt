/*
 * Fetches a JSON document and maps each entry of its "Wallpapers" array to a Wallpaper tagged
 * GENERAL_ANIME_WALLPAPERS. Each entry carries its category_type string. Everything runs on the IO
 * dispatcher. An exception anywhere is printed, and the wallpapers parsed up to that point are
 * returned.
 */
package app.repository.network

import app.wallpaper.model.Wallpaper
import com.dalridor.animezen.AnimeZen
import com.google.gson.JsonArray
import com.google.gson.JsonParser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.CacheControl
import okhttp3.Request
import okhttp3.Response
import java.util.concurrent.TimeUnit

object GeneralAnimeWallpapers {

    suspend fun getData() : List<Wallpaper> {
        val list = mutableListOf<Wallpaper>()
        withContext(Dispatchers.IO){
            var response: Response? = null
            try {
                // Cache control permits serving a stored response up to 10 hours old.
                val request =
                    Request.Builder().url("https://wallpapers.example/general/db.json")
                        .cacheControl(
                          CacheControl.Builder().maxAge(10,TimeUnit.HOURS).build()).build()
                response = AnimeZen.okHttpClient.newCall(request).execute()
                val node: JsonArray = JsonParser.parseString(requireNotNull(response.body).string()).asJsonObject.get("Wallpapers").asJsonArray
                // Every entry needs an int wallpaper_index and string wallpaper_url and
                // category_type fields; a missing one throws, ending parsing early.
                for (item in node) {
                    val itemObject = item.asJsonObject
                    val id = itemObject.get("wallpaper_index").asInt
                    val url = itemObject.get("wallpaper_url").asString
                    val type = itemObject.get("category_type").asString
                    list.add(Wallpaper(0, "GENERAL_ANIME_WALLPAPERS",id, url, null, null, null, type, null, false))

                }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
               // The response is closed in finally whether parsing succeeded or threw.
               response?.close()
            }
        }
        return list
    }

}
