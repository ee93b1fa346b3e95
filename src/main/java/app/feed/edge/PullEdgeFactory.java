package app.feed.edge;

import android.content.Context;
import android.widget.EdgeEffect;

import androidx.recyclerview.widget.RecyclerView;

import f.n.b.j_2;

/**
 * Gives every edge of the list a spring effect that moves the list instead of drawing a glow.
 */
public final class PullEdgeFactory extends RecyclerView.EdgeEffectFactory {
    @Override // androidx.recyclerview.widget.RecyclerView.EdgeEffectFactory
    public EdgeEffect createEdgeEffect(RecyclerView recyclerView, int i) {
        j_2.e(recyclerView, "recyclerView");
        Context context = recyclerView.getContext();
        return new SpringEdgeEffect(i, recyclerView, context);
    }
}
