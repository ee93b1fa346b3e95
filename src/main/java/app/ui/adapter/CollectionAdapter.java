/*
 * Lists the wallpaper collections as radio-button rows, each with a localized label and a set of
 * feature chips. selectedCollection is the state that binding reads: a row is checked when its
 * constant is that one. Every row gets a WallCollectionClickListener built with this adapter and
 * its holder. The payload overload lets a caller refresh only the radio state by notifying with
 * payload 1, instead of resetting labels, tags, chips and listeners. The holder looks up the views
 * of item_select_collection once, when it is created.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import app.wallpaper.model.WallpaperCollection;

import com.dalridor.animezen.R;
import com.google.android.material.chip.Chip;

import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class CollectionAdapter extends RecyclerView.Adapter {
    public final List<WallpaperCollection> collections;
    /**
     * Not final. CollectionSelectListener reads it when the choice is confirmed, and binding
     * compares each row's constant against it.
     */
    public WallpaperCollection selectedCollection;

    public CollectionAdapter(List<? extends WallpaperCollection> list, WallpaperCollection wallpaperCollection) {
        Intrinsics.checkNotNullParameter(list, "collections");
        Intrinsics.checkNotNullParameter(wallpaperCollection, "selectedCollection");
        // The cast only narrows the static type. The caller's list is kept as is and is not
        // copied.
        collections = (List<WallpaperCollection>) list;
        selectedCollection = wallpaperCollection;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        CollectionViewHolder collectionViewHolder = (CollectionViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(collectionViewHolder, "holder");
        RadioButton radioButton = collectionViewHolder.radioButton;
        // The row's own context resolves the label strings, so the labels follow that context's
        // locale.
        Context context = collectionViewHolder.view.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "holder.view.context");
        WallpaperCollection wallpaperCollection = collections.get(position);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(wallpaperCollection, "collection");
        // Each collection has its own label. Any other constant throws, so a new constant needs its
        // own branch here.
        String label;
        if (wallpaperCollection != WallpaperCollection.ANIME_5K_CARA_WALLPAPERS) {
            if (wallpaperCollection != WallpaperCollection.GENERAL_ANIME_WALLPAPERS) {
                if (wallpaperCollection != WallpaperCollection.GIRLS_ANIME_WALLPAPERS) {
                    if (wallpaperCollection != WallpaperCollection.BOYS_ANIME_WALLPAPERS) {
                        throw new NoWhenBranchMatchedException();
                    }
                    label = context.getString(R.string.boys_anime_wallpapers);
                    Intrinsics.checkNotNullExpressionValue(label, "context.getString(R.string.boys_anime_wallpapers)");
                } else {
                    label = context.getString(R.string.girls_anime_wallpapers);
                    Intrinsics.checkNotNullExpressionValue(label, "context.getString(R.string.girls_anime_wallpapers)");
                }
            } else {
                label = context.getString(R.string.general_anime_wallpapers);
                Intrinsics.checkNotNullExpressionValue(label, "context.getString(R.string.general_anime_wallpapers)");
            }
        } else {
            label = context.getString(R.string.anime_5k_cara_wallpapers);
            Intrinsics.checkNotNullExpressionValue(label, "context.getString(R.string.anime_5k_cara_wallpapers)");
        }
        radioButton.setText(label);
        // The row view carries its collection as a tag. The tag is set on every bind, so a
        // recycled row never keeps the previous position's value.
        collectionViewHolder.view.setTag(collections.get(position));
        // Enum constants are singletons, so comparing by identity picks exactly the one selected
        // row.
        collectionViewHolder.radioButton.setChecked(collections.get(position) == selectedCollection);
        // A new listener is attached on each full bind. It holds the holder rather than a
        // position.
        collectionViewHolder.view.setOnClickListener(new WallCollectionClickListener(this, collectionViewHolder));
        // Feature tags shown as chips for each collection
        WallpaperCollection collection = collections.get(position);
        List tags;
        if (collection != WallpaperCollection.ANIME_5K_CARA_WALLPAPERS) {
            if (collection != WallpaperCollection.GENERAL_ANIME_WALLPAPERS) {
                // Girls and boys share one tag list. General shows only the categories chip, and
                // Anime 5K shows all four chips.
                if (collection != WallpaperCollection.GIRLS_ANIME_WALLPAPERS
                        && collection != WallpaperCollection.BOYS_ANIME_WALLPAPERS) {
                    throw new NoWhenBranchMatchedException();
                }
                // The shared list is empty, so all four chips below end up hidden for these two
                // collections.
                tags = CollectionsKt.emptyList();
            } else {
                tags = CollectionsKt.listOf("categories");
            }
        } else {
            // The chips below are matched by exact string equality, so these four strings must
            // match the contains checks character for character.
            tags = CollectionsKt.listOf(new String[]{"new", "uhd", "5k", "categories"});
        }
        // Hidden chips are GONE, so they take up no space.
        collectionViewHolder.newChip.setVisibility(tags.contains("new") ? View.VISIBLE : View.GONE);
        collectionViewHolder.fiveKChip.setVisibility(tags.contains("5k") ? View.VISIBLE : View.GONE);
        collectionViewHolder.uhdChip.setVisibility(tags.contains("uhd") ? View.VISIBLE : View.GONE);
        collectionViewHolder.categoriesChip.setVisibility(tags.contains("categories") ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position, List list) {
        CollectionViewHolder collectionViewHolder = (CollectionViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(collectionViewHolder, "holder");
        Intrinsics.checkNotNullParameter(list, "payloads");
        // An empty payload list gives null and so a full bind. Only the first payload is examined.
        // For example, notifyItemChanged(i, 1) makes the first payload the Integer 1, which is
        // equal to 1, so only the radio button is reset.
        Object firstPayload = list.isEmpty() ? null : list.get(0);
        // Payload 1 only refreshes the checked state
        if (Intrinsics.areEqual(firstPayload, 1)) {
            collectionViewHolder.radioButton.setChecked(collections.get(position) == selectedCollection);
        } else {
            // Any other first payload, or none at all, falls back to the full bind above.
            onBindViewHolder(collectionViewHolder, position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_select_collection, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new CollectionViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return collections.size();
    }

    public static final class CollectionViewHolder extends RecyclerView.ViewHolder {
        public final View view;
        public final RadioButton radioButton;
        public final Chip newChip;
        public final Chip fiveKChip;
        public final Chip uhdChip;
        public final Chip categoriesChip;

        /**
         * Each required view is looked up and cast once. A missing id fails the not-null check,
         * and a view of the wrong type throws ClassCastException, so a layout mismatch shows up
         * when the row is created rather than when it is bound.
         */
        public CollectionViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "view");
            this.view = view;
            View radioView = view.findViewById(R.id.item_collection_radio_button);
            Intrinsics.checkNotNullExpressionValue(radioView, "view.findViewById(R.id.item_collection_radio_button)");
            radioButton = (RadioButton) radioView;
            View newView = view.findViewById(R.id.item_collection_new_chip);
            Intrinsics.checkNotNullExpressionValue(newView, "view.findViewById(R.id.item_collection_new_chip)");
            newChip = (Chip) newView;
            View fiveKView = view.findViewById(R.id.item_collection_5k_chip);
            Intrinsics.checkNotNullExpressionValue(fiveKView, "view.findViewById(R.id.item_collection_5k_chip)");
            fiveKChip = (Chip) fiveKView;
            View uhdView = view.findViewById(R.id.item_collection_uhd_chip);
            Intrinsics.checkNotNullExpressionValue(uhdView, "view.findViewById(R.id.item_collection_uhd_chip)");
            uhdChip = (Chip) uhdView;
            View categoriesView = view.findViewById(R.id.item_collection_categories_chip);
            Intrinsics.checkNotNullExpressionValue(categoriesView, "view.findViewById(R.id.item_collection_categories_chip)");
            categoriesChip = (Chip) categoriesView;
        }

    }

}
