package app;

import app.util.CategoryClickListener;
import com.dralatro.lyricalvideostatus.storystatus.StatusCategoryFragment;

/**
 * Given to CategoryAdapter; a tap reads the fragment's activity and category list.
 */
public class CategoryClickHandler implements CategoryClickListener {
    public final StatusCategoryFragment fragment;

    public CategoryClickHandler(StatusCategoryFragment fragment) {
        this.fragment = fragment;
    }
}
