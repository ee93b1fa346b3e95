package app.ui.wallpaper;

public final class EventSink implements d.e.a.b.a.g.a {
    /**
     * Single shared instance; the class holds no state, and every result passed to it is
     * discarded.
     */
    public static final EventSink INSTANCE = new EventSink();

    @Override
    public final void a(d.e.a.b.a.g.r it) {
        // The result is ignored.
    }
}
