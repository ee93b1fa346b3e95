package app.repository

import app.event.CollectionInitiatedEvent
import app.repository.network.BoysAnimeWallpapers
import app.repository.network.GeneralAnimeWallpapers
import app.repository.network.GirlsAnimeWallpapers
import app.wallpaper.model.WallpaperCollection
import com.dalridor.animezen.AnimeZen
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus

object WallpaperRepo {

    suspend fun initCollection(collection : WallpaperCollection){
        withContext(Dispatchers.IO) {
            // NONE yields an empty list, so nothing is inserted but the event is still posted.
            val data = when(collection){
                WallpaperCollection.NONE -> emptyList()
                WallpaperCollection.GENERAL -> GeneralAnimeWallpapers.getData()
                WallpaperCollection.GIRLS -> GirlsAnimeWallpapers.getData()
                WallpaperCollection.BOYS -> BoysAnimeWallpapers.getData()
            }
            AnimeZen.db.wallpaperDao().insertAll(data)
            // Posted only after the insert returns, so subscribers can read the new rows; it is
            // sent from the IO thread.
            EventBus.getDefault().post(CollectionInitiatedEvent(collection))
        }
    }
}
