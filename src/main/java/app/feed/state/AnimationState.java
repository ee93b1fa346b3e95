/*
 * Two-state flag that tells whether a list animation is running.
 */
package app.feed.state;

public enum AnimationState {
    IDLE,
    ANIMATING
}
