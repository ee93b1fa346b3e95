package app.event

import app.wallpaper.model.WallpaperCollection

/** Posted once a collection is ready to be listed. */
class CollectionInitiatedEvent(val collection: WallpaperCollection)
