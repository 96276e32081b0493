/*
 * Shows the image list that WhatsappMediaActivity keeps in a static field, switching to "No Images
 * Found" when that list is empty. The grid is bound once in onCreateView. After that, every resume
 * except the first re-checks the storage permission and rebinds a new adapter over whatever the
 * list holds at that moment.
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
 * Shows WhatsappMediaActivity.imageFiles in a 3-column grid. It never reads files itself and
 * depends on the activity having filled that static list first.
 */
public class WhatsappImageFragment extends Fragment {

    /**
     * Static, so every instance shares it and the latest onCreateView overwrites it; onResume and
     * the adapters read it from here.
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

        // Reads the activity's list only at view creation; later changes reach the grid only
        // through onResume.
        if (WhatsappMediaActivity.imageFiles.size() > 0 && WhatsappMediaActivity.imageFiles != null) {
            this.recyclerView.setVisibility(View.VISIBLE);
            this.emptyView.setVisibility(View.GONE);
            // The grid's size does not change with its content, so RecyclerView can skip relayout
            // on item changes.
            this.recyclerView.setHasFixedSize(true);
            this.adapter = new WhatsappMediaAdapter(context,WhatsappMediaActivity.imageFiles,"IMAGE");
            this.recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
            this.recyclerView.setAdapter(this.adapter);

        } else {
            this.recyclerView.setVisibility(View.GONE);
            this.emptyView.setVisibility(View.VISIBLE);
            this.emptyView.setText("No Images Found");
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume follows onCreateView directly, which has already bound the grid.
        if (this.firstResume.booleanValue()) {
            this.firstResume = Boolean.valueOf(false);
        } else if (!PermissionChecker.isGranted(context, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            // This class has no onRequestPermissionsResult. When the permission dialog closes, the
            // fragment resumes again, and a granted permission then leads into the rebinding
            // branch.
            requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 200);
        } else if (WhatsappMediaActivity.imageFiles.size() > 0 && WhatsappMediaActivity.imageFiles != null) {
            recyclerView.setVisibility(View.VISIBLE);
            this.emptyView.setVisibility(View.GONE);
            this.recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
            // A new adapter is built each time rather than notifying the old one, so changes to
            // the list's contents show up.
            this.recyclerView.setAdapter(new WhatsappMediaAdapter(this.context,WhatsappMediaActivity.imageFiles,"IMAGE"));

        } else {
            this.recyclerView.setVisibility(View.GONE);
            this.emptyView.setVisibility(View.VISIBLE);
            this.emptyView.setText("No Images Found");
        }
    }

}
