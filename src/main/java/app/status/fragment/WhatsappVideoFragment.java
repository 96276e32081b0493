/*
 * Lists the video entries that WhatsappMediaActivity keeps in a static field as a 3-column grid of
 * "VIDEO" cells, or shows "No Video Found" when that list is empty. It binds once when its view is
 * built and rebinds on later resumes after re-checking the storage permission. It never reads
 * storage itself.
 */
package app.status.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dralatro.lyricalvideostatus.R;
import com.dralatro.lyricalvideostatus.whatsappstatus.WhatsappMediaActivity;

import app.status.adapter.WhatsappMediaAdapter;
import e.r.a.permissions.PermissionChecker;

/**
 * Shows WhatsappMediaActivity.videoFiles in a 3-column grid. That list is filled by the activity,
 * not here.
 */
public class WhatsappVideoFragment extends Fragment {

    /**
     * Static and shared by all instances of this fragment; each onCreateView replaces it, and
     * onResume uses it for the permission check.
     */
    public static Context context;
    public RecyclerView recyclerView;
    public WhatsappMediaAdapter adapter;
    public TextView emptyView;
    public Boolean firstResume = true;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.fragment_whatsapp_status, viewGroup, false);
        context = getContext();

       this.recyclerView = view.findViewById(R.id.whatsapp_status);
       this.emptyView = view.findViewById(R.id.no_item);
       // The activity's list must already be filled by this point; an empty list leads to the
       // empty-text branch.
       if (WhatsappMediaActivity.videoFiles.size() > 0 && WhatsappMediaActivity.videoFiles != null) {
            this.recyclerView.setVisibility(View.VISIBLE);
            this.emptyView.setVisibility(View.GONE);
            // The grid's size does not depend on its items, so adapter changes do not force a
            // relayout of the RecyclerView.
            this.recyclerView.setHasFixedSize(true);
        // The "VIDEO" type makes WhatsappMediaAdapter add the overlay and play icon to "mp4" names
        // and open the pager with TYPE VIDEO on tap.
        this.adapter = new WhatsappMediaAdapter(context,WhatsappMediaActivity.videoFiles,"VIDEO");
            this.recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
            this.recyclerView.setAdapter(this.adapter);

        } else {
           this.recyclerView.setVisibility(View.GONE);
           this.emptyView.setVisibility(View.VISIBLE);
            this.emptyView.setText("No Video Found");
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume is skipped because onCreateView already bound the list. Later resumes
        // rebuild the adapter over the current videoFiles without rescanning files.
        if (this.firstResume.booleanValue()) {
            this.firstResume = Boolean.valueOf(false);
        } else if (!PermissionChecker.isGranted(context, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            // No result handler exists in this class. Closing the permission dialog resumes the
            // fragment again, and this check then runs once more.
            requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 200);
        } else if (WhatsappMediaActivity.videoFiles.size() > 0 && WhatsappMediaActivity.videoFiles != null) {
            recyclerView.setVisibility(View.VISIBLE);
            this.emptyView.setVisibility(View.GONE);
            this.recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
           // A new adapter replaces the old one, so additions or removals in videoFiles since the
           // last bind are picked up.
           this.recyclerView.setAdapter(new WhatsappMediaAdapter(this.context,WhatsappMediaActivity.videoFiles,"VIDEO"));

        } else {
           this.recyclerView.setVisibility(View.GONE);
           this.emptyView.setVisibility(View.VISIBLE);
            this.emptyView.setText("No Video Found");
        }
    }
}
