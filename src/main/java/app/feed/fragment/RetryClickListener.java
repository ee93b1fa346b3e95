/*
 * Turns a click on the retry button into a retry of the category list load, tagging the event with
 * the fragment's hash code.
 */
package app.feed.fragment;

import android.view.View;

import app.event.CollectionChangedEvent;

public final class RetryClickListener implements View.OnClickListener {
    public final CategoryListFragment fragment;

    public RetryClickListener(CategoryListFragment categoryListFragment) {
        this.fragment = categoryListFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.fragment.onListLoadingRetry(new CollectionChangedEvent(this.fragment.hashCode()));
    }
}
