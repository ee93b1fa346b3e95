/*
 * Fetches wallpaper categories and paged wallpaper lists from a remote JSON API and turns each
 * array element into a CollectionInfo or Wallpaper. All four methods follow the same sequence:
 * build a GET request, run it on the IO dispatcher, parse the body as a JSON array, map each
 * element, then close the response. No state is kept between calls. Any failure is printed and
 * swallowed, so callers get an empty list, or the items parsed before the failure, instead of an
 * exception.
 */
package app.repository.network

import android.text.format.Formatter
import app.wallpaper.model.CollectionInfo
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

/**
 * A singleton with no fields, so its methods can be called from any coroutine in any order.
 */
object Anime5kCaraWallpapers {


    /**
     * Returns one CollectionInfo per element of the categories array, in server order, built from
     * its id, name and image URL.
     */
    suspend fun getCategories(): List<CollectionInfo> {
        val categoriesList = ArrayList<CollectionInfo>()
        // Declared outside the try so the finally block can still close a response that was
        // assigned before parsing failed.
        var response: Response? = null
        // execute() below blocks the thread, so the whole exchange is moved off the caller's
        // dispatcher.
        withContext(Dispatchers.IO) {
            try {
                val request = Request.Builder().apply {
                    url("https://images-api.example/api/categories")
                    // Allows a response up to 10 hours old, so where the client keeps an HTTP
                    // cache, repeated calls can be answered without a new network round trip.
                    cacheControl(
                        CacheControl.Builder().maxAge(10, TimeUnit.HOURS).build()
                    )
                }.build()

                // Synchronous call; the result is stored in the outer variable so finally can
                // close it.
                response = AnimeZen.okHttpClient.newCall(request).execute()
                // A null body makes requireNotNull throw IllegalArgumentException, which the catch
                // below turns into an empty result.
                requireNotNull(response?.body).let { body ->
                    val jsonArray: JsonArray = JsonParser.parseString(body.string()).asJsonArray
                    // Each element must be an object with id, image and name; a missing field
                    // makes Gson return null, and the following access then throws and ends the
                    // loop.
                    for (element in jsonArray) {
                        val obj = element.asJsonObject
                        // The image field comes wrapped as ["name"], so the brackets and quotes are stripped
                        val image: String =
                            "https://images-api.example/uploads/" + obj["image"].asString.replace(
                                "[\"",
                                ""
                            ).replace("\"]", "")
                        val id: Int = obj["id"].asInt
                        val name: String = obj["name"].asString
                        categoriesList.add(CollectionInfo(id, name, image))
                    }
                }
            } catch (e: Exception) {
                // Catches network, parsing and missing-field errors alike; entries already added
                // before the error are still returned.
                e.printStackTrace()
            } finally {
                // Safe-call because execute() may have thrown before response was ever assigned.
                response?.close()
            }
        }
        return categoriesList
    }

    /**
     * Loads one page of 20 wallpapers for the given category, with page counted from zero.
     */
    suspend fun getCategoryWallpapers(collectionInfo: CollectionInfo, page: Int): List<Wallpaper> {
        val wallpaperList = ArrayList<Wallpaper>()
        var response: Response? = null
        withContext(Dispatchers.IO) {
            try {
                val request = Request.Builder().apply {
                    // The escaped dollar keeps the placeholders literal, so replace fills them in:
                    // page 2 with category id 7 gives offset 40 and the query category=7.
                    url("https://images-api.example/api/wallpapers/\${OFFSET}/20?category=\${CATEGORY_ID}".replace(
                        "\${OFFSET}",
                        (page * 20).toString()
                    ).replace("\${CATEGORY_ID}", collectionInfo.id.toString()))
                    cacheControl(
                        CacheControl.Builder().maxAge(10, TimeUnit.HOURS).build()
                    )
                }.build()

                response = AnimeZen.okHttpClient.newCall(request).execute()
                requireNotNull(response?.body).let { body ->
                    val jsonArray: JsonArray = JsonParser.parseString(body.string()).asJsonArray
                    for (element in jsonArray) {
                        val obj = element.asJsonObject
                        // Both id arguments come from the same field. The full and thumbnail URLs
                        // share the cleaned image name, and the thumbnail adds a thumb_ prefix:
                        // ["abc.jpg"] yields uploads/abc.jpg and uploads/thumb_abc.jpg.
                        val wallpaper = Wallpaper(
                            obj["id"].asInt,
                            "ANIME_5K_CARA_WALLPAPERS",
                            obj["id"].asInt,
                            "https://images-api.example/uploads/" + obj["image"].asString.replace(
                                "[\"",
                                ""
                            ).replace("\"]", ""),
                            "https://images-api.example/uploads/" + "thumb_" + obj["image"].asString.replace(
                                "[\"",
                                ""
                            ).replace("\"]", ""),
                            null,
                            null,
                            null,
                            null,
                            false
                        )
                        // Entries with these two ids are left out
                        if (obj["id"].asInt != 2456 && obj["id"].asInt != 2457) {
                            // Reads size as a byte count and formats it as a short, locale-aware
                            // string with Android's Formatter, which needs the application
                            // context. Only included entries must carry size, width and height.
                            wallpaper.fileSize = Formatter.formatShortFileSize(AnimeZen.context, obj["size"].asLong)
                            // Width and height are read as strings and joined, so 1920 and 1080
                            // become "1920x1080".
                            wallpaper.resolution = obj["width"].asString +"x"+obj["height"].asString
                            wallpaperList.add(wallpaper)
                        }
                    }
                }
            } catch (e: Exception) {
                // As in getCategories, this logs the error and keeps any wallpapers parsed so far.
                e.printStackTrace()
            } finally {
                response?.close()
            }
        }
        // Holds at most 20 entries, fewer when the excluded ids appear on the page.
        return wallpaperList
    }

    /**
     * Same parsing and filtering as getCategoryWallpapers, but without a category filter.
     */
    suspend fun getLatestWallpapers(page: Int): List<Wallpaper> {
        val wallpaperList = ArrayList<Wallpaper>()
        var response: Response? = null
        withContext(Dispatchers.IO) {
            try {
                val request = Request.Builder().apply {
                    // Page 0 requests offset 0, page 1 requests offset 20, and so on.
                    url("https://images-api.example/api/wallpapers/\${OFFSET}/20".replace(
                        "\${OFFSET}",
                        (page * 20).toString()
                    ))
                    cacheControl(
                        CacheControl.Builder().maxAge(10, TimeUnit.HOURS).build()
                    )
                }.build()

                response = AnimeZen.okHttpClient.newCall(request).execute()
                requireNotNull(response?.body).let { body ->
                    val jsonArray: JsonArray = JsonParser.parseString(body.string()).asJsonArray
                    for (element in jsonArray) {
                        val obj = element.asJsonObject
                        val wallpaper = Wallpaper(
                            obj["id"].asInt,
                            "ANIME_5K_CARA_WALLPAPERS",
                            obj["id"].asInt,
                            "https://images-api.example/uploads/" + obj["image"].asString.replace(
                                "[\"",
                                ""
                            ).replace("\"]", ""),
                            "https://images-api.example/uploads/" + "thumb_" + obj["image"].asString.replace(
                                "[\"",
                                ""
                            ).replace("\"]", ""),
                            null,
                            null,
                            null,
                            null,
                            false
                        )
                        // Entries with these two ids are left out
                        if (obj["id"].asInt != 2456 && obj["id"].asInt != 2457) {
                            wallpaper.fileSize = Formatter.formatShortFileSize(AnimeZen.context, obj["size"].asLong)
                            wallpaper.resolution = obj["width"].asString +"x"+obj["height"].asString
                            // Excluded entries are skipped, so the returned list may be shorter
                            // than the array.
                            wallpaperList.add(wallpaper)
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                response?.close()
            }
        }
        return wallpaperList
    }

    /**
     * Same as getLatestWallpapers, except the query adds sort=used and the server orders the
     * results.
     */
    suspend fun getPopularWallpapers(page: Int): List<Wallpaper> {
        val wallpaperList = ArrayList<Wallpaper>()
        var response: Response? = null
        withContext(Dispatchers.IO) {
            try {
                val request = Request.Builder().apply {
                    // With no category parameter, the offset is the only placeholder to replace.
                    url("https://images-api.example/api/wallpapers/\${OFFSET}/20?sort=used".replace(
                        "\${OFFSET}",
                        (page * 20).toString()
                    ))
                    cacheControl(
                        CacheControl.Builder().maxAge(10, TimeUnit.HOURS).build()
                    )
                }.build()

                response = AnimeZen.okHttpClient.newCall(request).execute()
                requireNotNull(response?.body).let { body ->
                    val jsonArray: JsonArray = JsonParser.parseString(body.string()).asJsonArray
                    for (element in jsonArray) {
                        val obj = element.asJsonObject
                        val wallpaper = Wallpaper(
                            obj["id"].asInt,
                            "ANIME_5K_CARA_WALLPAPERS",
                            obj["id"].asInt,
                            "https://images-api.example/uploads/" + obj["image"].asString.replace(
                                "[\"",
                                ""
                            ).replace("\"]", ""),
                            "https://images-api.example/uploads/" + "thumb_" + obj["image"].asString.replace(
                                "[\"",
                                ""
                            ).replace("\"]", ""),
                            null,
                            null,
                            null,
                            null,
                            false
                        )
                        // Entries with these two ids are left out
                        if (obj["id"].asInt != 2456 && obj["id"].asInt != 2457) {
                            // This formatting is the only context-dependent step, so it has to run
                            // after the application context is available.
                            wallpaper.fileSize = Formatter.formatShortFileSize(AnimeZen.context, obj["size"].asLong)
                            wallpaper.resolution = obj["width"].asString +"x"+obj["height"].asString
                            wallpaperList.add(wallpaper)
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                // Closes the response whether parsing succeeded or failed.
                response?.close()
            }
        }
        // An empty list means either the page was empty or the request or parsing failed.
        return wallpaperList
    }
}
