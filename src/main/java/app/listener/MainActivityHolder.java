/*
 * Holds the main activity as the category adapter's listener; the class declares no methods of its
 * own.
 */
package app.listener;

import com.dralatro.lyricalvideostatus.MainActivity;

import e.r.a.adapters.CategoryAdapter;

public final class MainActivityHolder implements CategoryAdapter.CategoryListener {

    public final MainActivity mainActivity;

    public MainActivityHolder(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }
}
