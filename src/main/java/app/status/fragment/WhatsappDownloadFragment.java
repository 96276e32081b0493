/*
 * Lists every file in the "Gallery Pro" folder on external storage as a 3-column download grid. An
 * empty-text view is shown instead when nothing is found. The storage permission is checked when
 * the view is built; if it is missing, the permission is requested with code 200, and
 * onRequestPermissionsResult either binds the list or keeps asking through a dialog that cannot be
 * cancelled. After the first resume, each resume rescans the folder and rebinds, so files saved
 * while away show up.
 */
package app.status.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dralatro.lyricalvideostatus.R;

import app.status.adapter.WhatsappMediaAdapter;
import e.r.a.permissions.PermissionChecker;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class WhatsappDownloadFragment extends Fragment {

    public Context context;
    public RecyclerView recyclerView;
    public WhatsappMediaAdapter adapter;
    public TextView emptyView;
    public Boolean firstResume = true;
    /**
     * Static, so the arrays are shared by every instance of this fragment and replaced on each
     * scan.
     */
    public static File[] galleryFiles;
    public static List<File> downloadList;

    /**
     * listFiles returns null when the folder is missing or unreadable. In that case downloadList
     * has already been set to a new empty list, and galleryFiles.length throws a
     * NullPointerException that is caught and logged. The result is an empty list rather than a
     * crash. The file order is whatever listFiles returns, with no sorting.
     */
    public final void loadWhatsappMedia() {
        try {
            String dirPath = Environment.getExternalStorageDirectory() + File.separator+"Gallery Pro/";
            galleryFiles = new File(dirPath).listFiles();
            downloadList = new ArrayList<>();

            for (int i = 0; i < galleryFiles.length; i++) {
                downloadList.add(galleryFiles[i]);
            }
        } catch (Exception e) {
            Log.e("Ex", "getWhatsappMedia: " + e.getMessage());
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.fragment_whatsapp_status, viewGroup, false);
        context = getContext();

        this.recyclerView = view.findViewById(R.id.whatsapp_status);
        this.emptyView = view.findViewById(R.id.no_item);

        // The scan runs before the permission check, so without permission the list seen by the
        // code below is whatever that scan produced.
        loadWhatsappMedia();

        if (PermissionChecker.isGranted(this.context, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            if (downloadList.size() > 0 && downloadList != null) {
                this.recyclerView.setVisibility(View.VISIBLE);
                this.emptyView.setVisibility(View.GONE);
                this.adapter = new WhatsappMediaAdapter(this.context,downloadList,"DOWNLOAD");
                this.recyclerView.setHasFixedSize(true);
                this.recyclerView.setLayoutManager(new GridLayoutManager(this.context, 3));
                this.recyclerView.setAdapter(this.adapter);

            } else {
                this.recyclerView.setVisibility(View.GONE);
                this.emptyView.setVisibility(View.VISIBLE);
                this.emptyView.setText("Empty Download");
            }
        } else {
            // Code 200 is the value onRequestPermissionsResult matches to tell this request apart.
            requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 200);
        }

        return view;
    }

    @Override
    public void onRequestPermissionsResult(int i, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(i, permissions, grantResults);
        // A first result of 0 is PackageManager.PERMISSION_GRANTED. On a grant, the list from the
        // earlier scan is bound without rescanning.
        if (i == 200 && grantResults.length > 0 && grantResults[0] == 0) {
            this.adapter = new WhatsappMediaAdapter(this.context, downloadList, "DOWNLOAD");
            this.recyclerView.setLayoutManager(new GridLayoutManager(this.context, 3));
            this.recyclerView.setAdapter(this.adapter);
            return;
        }
        // Reached for a denial, an empty result or any other request code. The only button
        // requests the permission again, so the dialog returns until the permission is granted.
        AlertDialog.Builder builder = new AlertDialog.Builder(this.context);
        builder.setMessage("Gallery Needs Permission to show Images and Videos");
        builder.setCancelable(false);
        builder.setPositiveButton(getResources().getString(R.string.give_permission), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int arg1) {
                WhatsappDownloadFragment.this.requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 200);
            }
        });
        builder.show();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The first resume is skipped because onCreateView has just scanned and bound.
        if (firstResume)
            firstResume = false;
        else if (!PermissionChecker.isGranted(this.context, "android.permission.WRITE_EXTERNAL_STORAGE"))
            requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 200);
        else {
            // The folder is rescanned here, and a new adapter is built over the fresh list.
            loadWhatsappMedia();
            if (downloadList.size() > 0 && downloadList != null) {
                this.recyclerView.setVisibility(View.VISIBLE);
                this.emptyView.setVisibility(View.GONE);
                this.recyclerView.setLayoutManager(new GridLayoutManager(this.context, 3));
                recyclerView.setAdapter(new WhatsappMediaAdapter(this.context, downloadList, "DOWNLOAD"));
            } else {
                this.recyclerView.setVisibility(View.GONE);
                this.emptyView.setVisibility(View.VISIBLE);
                this.emptyView.setText("Empty Download");
            }

        }

    }


}
