package app.feed.callback;

/**
 * onSelectChanged reports the index together with its new selection state.
 */
public interface SelectionListener {
    void onSelect(int i);

    void onSelectChanged(int i, boolean selected);
}
