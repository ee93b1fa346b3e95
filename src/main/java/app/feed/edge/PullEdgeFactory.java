/*
 * Supplies RecyclerView with spring-based edge effects in place of the default glow, one effect
 * for each edge direction requested.
 */
package app.feed.edge;

import android.content.Context;
import android.widget.EdgeEffect;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class PullEdgeFactory extends RecyclerView.EdgeEffectFactory {
    @Override // androidx.recyclerview.widget.RecyclerView.EdgeEffectFactory
    public EdgeEffect createEdgeEffect(RecyclerView recyclerView, int direction) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        Context context = recyclerView.getContext();
        // The direction is kept so the effect can tell the bottom edge from the others.
        return new SpringEdgeEffect(direction, recyclerView, context);
    }
}
