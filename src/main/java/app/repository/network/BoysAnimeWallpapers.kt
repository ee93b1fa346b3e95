/*
 * Downloads a JSON document and turns each entry of its "Wallpapers" array into a Wallpaper tagged
 * BOYS_ANIME_WALLPAPERS. The work runs on the IO dispatcher. Any failure, such as a network error,
 * a missing body or an unexpected JSON shape, is printed, and the entries parsed so far are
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

object BoysAnimeWallpapers {

    suspend fun getData() : List<Wallpaper>{
        val list = mutableListOf<Wallpaper>()
       withContext(Dispatchers.IO){
           var response : Response? =null
           try {
               // The request allows a cached response up to 10 hours old.
               val request =
                   Request.Builder().url("https://wallpapers.example/boys/db.json")
                       .cacheControl(
                       CacheControl.Builder().maxAge(10,
                           TimeUnit.HOURS).build()).build()
               response = AnimeZen.okHttpClient.newCall(request).execute()
               val node: JsonArray =
                   JsonParser.parseString(requireNotNull(response.body).string()).asJsonObject.get("Wallpapers").asJsonArray
               // Each entry must have an int wallpaper_index and a string wallpaper_url; a missing
               // field throws and stops the loop.
               for (item in node) {
                   val itemObject = item.asJsonObject
                   val id = itemObject.get("wallpaper_index").asInt
                   val url = itemObject.get("wallpaper_url").asString

                   list.add(Wallpaper(0, "BOYS_ANIME_WALLPAPERS",id, url, null, null, null, null, null, false))
               }
           } catch (e: Exception) {
               e.printStackTrace()
           } finally {
               // The response is closed on both success and failure so its connection is released.
               response?.close()
           }
       }
        return list
    }

}
