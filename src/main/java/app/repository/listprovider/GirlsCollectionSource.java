/*
 * Reuses the boys anime wallpaper provider and changes only the source it reports, to the girls
 * anime collection.
 */
package app.repository.listprovider;

import app.wallpaper.model.WallpaperCollection;

public final class GirlsCollectionSource extends BoysAnimeWallpaperProvider {

    @Override
    public WallpaperCollection getSource() {
        return WallpaperCollection.GIRLS_ANIME_WALLPAPERS;
    }

}
