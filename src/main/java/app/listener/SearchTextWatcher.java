/*
 * Keeps the search screen in step with its text field. The trending label is shown only while the
 * field is empty, and the result adapter's filter is rerun with the current text. Both
 * onTextChanged and afterTextChanged do this same work, so each edit runs the filter twice.
 */
package app.listener;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.dralatro.lyricalvideostatus.SearchActivity;

public class SearchTextWatcher implements TextWatcher {

    public final SearchActivity activity;

    public SearchTextWatcher(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The check reads the field itself rather than the callback arguments, so clearing all the
        // text brings the label back.
        if (activity.searchField.getText().toString().length() == 0) {
            activity.trendingLabel.setVisibility(View.VISIBLE);
        } else {
            activity.trendingLabel.setVisibility(View.GONE);
        }

        // While the adapter is still null, only the label changes.
        if (activity.resultAdapter != null) {
            activity.resultAdapter.getFilter().filter(activity.searchField.getText().toString());
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (activity.searchField.getText().toString().length() == 0) {
            activity.trendingLabel.setVisibility(View.VISIBLE);
        } else {
            activity.trendingLabel.setVisibility(View.GONE);
        }

        if (activity.resultAdapter != null) {
            activity.resultAdapter.getFilter().filter(activity.searchField.getText().toString());
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

}
