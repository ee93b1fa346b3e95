package app.feed.callback;

/**
 * onSelectChanged reports the wallpaper id together with its new favorite state.
 */
public interface SelectionListener {
    void onSelect(int wallpaperId);

    void onSelectChanged(int wallpaperId, boolean selected);
}
