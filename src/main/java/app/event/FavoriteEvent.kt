package app.event

import app.wallpaper.model.Wallpaper

/** A wallpaper was favorited or unfavorited; sourceId is the poster's hashCode. */
class FavoriteEvent(val wallpaper: Wallpaper, val selected: Boolean, val sourceId: Int)
