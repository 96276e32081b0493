/*
 * Hides the soft keyboard when the watched view on the search screen loses focus. It asks the
 * input method manager to hide the keyboard for whichever view holds window focus, and it does
 * nothing when no view does.
 */
package app.listener;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.dralatro.lyricalvideostatus.SearchActivity;

public class SearchFocusListener implements View.OnFocusChangeListener {

    public final SearchActivity activity;

    public SearchFocusListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus)
            closeKeyboard(activity);
    }
    private void closeKeyboard(Activity host) {
        try {
            InputMethodManager imm = (InputMethodManager) host.getSystemService(Context.INPUT_METHOD_SERVICE);
            // The null check skips the hide call when no view has focus and so no window token is
            // available.
            if (host.getWindow().getCurrentFocus() != null)
                imm.hideSoftInputFromWindow(host.getWindow().getCurrentFocus().getWindowToken(), 0);
        } catch (Exception e) {
            // Any exception is only printed, so a focus change never lets it escape this listener.
            e.printStackTrace();
        }
    }
}
