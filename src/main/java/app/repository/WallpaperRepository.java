package app.repository;

import app.result.LoadStatus;

import app.wallpaper.model.CollectionInfo;
import app.wallpaper.model.Wallpaper;

import f.c_2;
import f.l.d_2;

import java.util.List;

/**
 * Every method returns Object and gets its typed result through the type argument of the last
 * parameter.
 */
public interface WallpaperRepository {

    Object insertWallpaper(Wallpaper wallpaper, d_2<? super Boolean> continuation);

    Object fetchAll(d_2<? super c_2<? extends LoadStatus, ? extends List<Wallpaper>>> continuation);

    /**
     * Interface fields are implicitly public static final, so this is fixed once, at 0, when the
     * interface is initialized.
     */
    int initialOffset = beginInitialOffset();

    static int beginInitialOffset() {
        return 0;
    }

    Object fetchPage(int page, d_2<? super c_2<? extends LoadStatus, ? extends List<Wallpaper>>> continuation);

    Object fetchPageFromCache(int page, d_2<? super c_2<? extends LoadStatus, ? extends List<Wallpaper>>> continuation);

    Object deleteWallpaper(Wallpaper wallpaper, d_2<? super Boolean> continuation);

    Object updateCollection(CollectionInfo collectionInfo, int page, d_2<? super c_2<? extends LoadStatus, ? extends List<Wallpaper>>> continuation);

    Object fetchCollection(int id, d_2<? super c_2<? extends LoadStatus, ? extends List<Wallpaper>>> continuation);

    Object getCollections(d_2<? super c_2<? extends LoadStatus, ? extends List<CollectionInfo>>> continuation);
}
