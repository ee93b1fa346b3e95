/*
 * Three load states that pages report through the load callbacks.
 */
package app.feed.callback;

public enum LoadState {
    IDLE,
    LOADING,
    RETRY
}
