/*
 * Shows a swipeable, full-screen viewer over a list of status image and video files passed in the
 * launching intent, with a header and footer of actions for the file on screen. The field position
 * is the shared cursor: the page-change listener updates it, and the back, download, share, edit,
 * delete and info handlers all read it to pick the file from imageList. Download copies the file
 * into a folder under external storage after a runtime permission check. Delete removes the file
 * from disk and then from the list, and rebuilds the pager. For non-video files, an info dialog is
 * rebuilt on each page change and filled from image metadata read on a background thread.
 */
package com.dralatro.lyricalvideostatus.whatsappstatus;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.text.format.Formatter;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.viewpager.widget.ViewPager;

import com.drew.imaging.ImageMetadataReader;
import com.drew.imaging.ImageProcessingException;
import com.drew.metadata.Directory;
import com.drew.metadata.Metadata;
import com.drew.metadata.Tag;
import utils.FavoritesHelper;
import app.ads.InterstitialAds;
import app.status.adapter.WhatsappMediaPagerAdapter;
import com.ToxicBakery.viewpager.transforms.ZoomOutSlideTransformer;
import com.dralatro.lyricalvideostatus.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Calendar;
import java.util.List;

/**
 * Expects the extras WHATSAPP_IMAGE (a serializable list of files), WHATSAPP_IMAGE_POS (start
 * index, default 0) and TYPE, which selects which action icons stay visible.
 */
public class WhatsappPagerActivity extends AppCompatActivity {

    public ViewPager viewPager;
    /**
     * Same list object the adapter displays; delete removes entries from it in place, so indexes
     * shift after a removal.
     */
    public List<File> imageList;
    public WhatsappMediaPagerAdapter adapter;
    public View headerLayout;
    public View footerLayout;
    public Context context;
    public TextView tvImageName;
    public ImageView ivImageBack;
    /**
     * Index of the page on screen; every click handler reads it, so it must track the pager
     * through the page-change listener and the delete path.
     */
    public int position;
    public ImageView ivEdit;
    public ImageView ivDelete;
    public ImageView ivInfo;
    /**
     * Replaced by showImageDetails on every non-video page, so the info button always opens the
     * dialog built for the latest such page.
     */
    public Dialog imageInformationDialog;
    /**
     * Kept across calls as text; read metadata overwrites them, and until then they hold "0" or
     * the last file's values.
     */
    public String imageHeight = "0";
    public String imageWidth = "0";
    public ImageView ivDownload;
    public String galleryPath;
    public String downloadImageName;
    public File sourceFile;
    public String type;
    public ImageView dotIcon;
    public String downloadVideoName;
    public ImageView shareIcon;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_whatsapp_pager);

        context = this;

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        InterstitialAds.showInterstitial(WhatsappPagerActivity.this);

        // Unchecked cast: the extra must hold a List of File, and position below must be a valid
        // index into it.
        imageList = (List<File>) getIntent().getSerializableExtra("WHATSAPP_IMAGE");

        position = getIntent().getIntExtra("WHATSAPP_IMAGE_POS", 0);

        type = getIntent().getStringExtra("TYPE");

        viewPager = (ViewPager) findViewById(R.id.pager_whatsapp_images);

        headerLayout = findViewById(R.id.in_header);
        footerLayout = findViewById(R.id.in_footer);

        tvImageName = (TextView) findViewById(R.id.tv_image_name);

        dotIcon = (ImageView) findViewById(R.id.iv_three_dot);
        ivImageBack = (ImageView) findViewById(R.id.iv_image_back);
        ivEdit = (ImageView) findViewById(R.id.iv_edit);
        ivDelete = (ImageView) findViewById(R.id.iv_delete);
        shareIcon = (ImageView) findViewById(R.id.iv_share);
        ivInfo = (ImageView) findViewById(R.id.iv_info);
        ivDownload = (ImageView) findViewById(R.id.iv_download);

        // Each recognised type hides the three-dot icon; VIDEO types also hide edit and DOWNLOAD_
        // types hide download, since those files are already saved. Any other type leaves the
        // layout's visibility untouched.
        if (type.equals("IMAGE")){
            dotIcon.setVisibility(View.GONE);
        }else if (type.equals("VIDEO")){
            dotIcon.setVisibility(View.GONE);
            ivEdit.setVisibility(View.GONE);
        }else if (type.equals("DOWNLOAD_IMAGE")){
            dotIcon.setVisibility(View.GONE);
            ivDownload.setVisibility(View.GONE);
        }else if (type.equals("DOWNLOAD_VIDEO")){
            dotIcon.setVisibility(View.GONE);
            ivEdit.setVisibility(View.GONE);
            ivDownload.setVisibility(View.GONE);
        }

        adapter = new WhatsappMediaPagerAdapter(context, imageList);

        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(position);
        // The true argument draws pages in reverse order so the incoming page can sit over the
        // shrinking one during the zoom-out slide.
        viewPager.setPageTransformer(true, new ZoomOutSlideTransformer());

        File file = new File(String.valueOf(imageList.get(position)));

        tvImageName.setText(file.getName());

        // Files are treated as video purely by an "mp4" name ending; only non-video files get the
        // info icon and a metadata dialog.
        if (imageList.get(position).getName().endsWith("mp4")) {
            ivInfo.setVisibility(View.GONE);
        } else {
            showImageDetails();
            ivInfo.setVisibility(View.VISIBLE);
        }

        // Kept in a final local so the delete handler can call onPageSelected directly when the
        // pager reports no page change.
        final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {

                // Updating the shared cursor first matters: the header text and showImageDetails
                // both read position.
                position = i;
                File file = new File(String.valueOf(imageList.get(position)));

                tvImageName.setText(file.getName());

                if (imageList.get(position).getName().endsWith("mp4")) {
                    ivInfo.setVisibility(View.GONE);
                } else {
                    showImageDetails();
                    ivInfo.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        };
        viewPager.setOnPageChangeListener(pageChangeListener);

        ivImageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        ivDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Captured at tap time so it refers to the page currently shown.
                sourceFile = new File(imageList.get(position).getPath());

                // Target folder is "Gallery Pro" at the root of external storage; the trailing
                // slash lets copyFile append a file name directly.
                galleryPath = Environment.getExternalStorageDirectory() + File.separator + "Gallery Pro" + "/";

                File dir = new File(galleryPath);

                if (!dir.exists()) {
                    // mkdir creates only this last folder level; its result is not checked, and a
                    // copy into a missing folder ends in copyFile's failure toast.
                    dir.mkdir();
                }

                // The saved name is based on the current time in milliseconds, so repeated
                // downloads of the same file never overwrite each other. Videos get .mp4 and every
                // other file gets .jpg whatever its original extension.
                if (imageList.get(position).getName().endsWith("mp4")) {

                    // When permission is missing this returns false after asking for it, so
                    // nothing is copied on this tap and the user has to tap again once it is
                    // granted.
                    if (checkStoragePermission(WhatsappPagerActivity.this)){
                        downloadVideoName = "WHATSAPP_VIDEO_" + Calendar.getInstance().getTimeInMillis() + ".mp4" ;

                        copyFile(WhatsappPagerActivity.this, sourceFile, galleryPath, downloadVideoName);
                    }

                } else {

                    if (checkStoragePermission(WhatsappPagerActivity.this)){
                        downloadImageName = "WHATSAPP_IMAGE_" + Calendar.getInstance().getTimeInMillis() + ".jpg" ;

                        copyFile(WhatsappPagerActivity.this, sourceFile, galleryPath, downloadImageName);
                    }

                }
            }
        });

        shareIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Context mcontext = context;
                String applicationId = context.getPackageName();

                // The package name serves as the FileProvider authority, so a provider registered
                // with that authority must cover the file's location or getUriForFile throws.
                Uri uri = FileProvider.getUriForFile(mcontext, applicationId, imageList.get(position));

                Intent intent = new Intent(Intent.ACTION_SEND);

                // MIME type follows the same "mp4" ending test used elsewhere; the chooser lets
                // the user pick the receiving app.
                if (imageList.get(position).getName().endsWith("mp4")) {
                    intent.setType("video/*");
                } else {
                    intent.setType("image/*");
                }

                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                intent.putExtra(Intent.EXTRA_STREAM, uri);

                context.startActivity(Intent.createChooser(intent, "Share via."));

            }
        });

        ivEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String path = imageList.get(position).getPath();

                // Relaxed VM policy so the file:// URI can be handed to another app
                StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                StrictMode.setVmPolicy(builder.build());

                Intent editIntent = new Intent(Intent.ACTION_EDIT);
                editIntent.setDataAndType(Uri.parse("file://" + path), "image/*");
                editIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                editIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                editIntent.putExtra("output", path);

                startActivity(Intent.createChooser(editIntent, "Edit with"));
            }

        });

        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Nothing is removed until the user confirms; "No" simply dismisses the dialog.
                AlertDialog.Builder dialog = new AlertDialog.Builder(new ContextThemeWrapper(context, R.style.AlertDialogCustom));
                dialog.setTitle("Delete");
                dialog.setMessage("Are you sure you want to delete ?");
                dialog.setPositiveButton("Yes,Delete", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                        // If the file still exists after the attempt, the list and pager are left
                        // unchanged.
                        if (!deleteFile(imageList.get(position))) {
                            return;
                        }

                        // The entry is removed only once the file is gone. After removal,
                        // position points at the item that followed the deleted one.
                        imageList.remove(position);
                        // Example: with three files and position 1, removing index 1 leaves two,
                        // and position 1 now holds what was the third file.
                        Log.e("Constraints", "onClick: "+imageList.size() );

                        if (imageList.size() > 0 && imageList != null) {
                            // A fresh adapter is set so the pager shows the shortened list. If the
                            // last item was removed, ViewPager clamps position to the last page.
                            // The new adapter starts at page 0, so landing on page 0 reports no
                            // page change: it is reported here, so that position and the header
                            // follow the page shown.
                            viewPager.setAdapter(new WhatsappMediaPagerAdapter(context, imageList));
                            viewPager.setCurrentItem(position, true);
                            if (viewPager.getCurrentItem() == 0) {
                                pageChangeListener.onPageSelected(0);
                            }

                        } else {
                            // Removing the only remaining file closes the viewer, since there is
                            // no page left to show.
                            finish();
                        }
                    }
                });
                dialog.setNegativeButton("No", null);

                dialog.show();
            }
        });

        ivInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Shows whatever dialog showImageDetails last built; its text may still be filling
                // in if the metadata read has not finished.
                imageInformationDialog.show();

            }
        });

    }

    /**
     * Takes a File and returns true when no file exists at that path after the attempt, which also
     * covers a file that was already gone. The boolean from delete() is ignored; only the final
     * exists() check decides.
     */
    public final boolean deleteFile(File imageList) {

        // A second File with the same path; deleting through it removes the same entry the
        // parameter names.
        File deletefile = new File(imageList.getPath());
        Log.e("FILE", "onClick: "+Uri.parse("file://" + deletefile));

        if (imageList.exists()) {

            deletefile.delete();
        }

        return !imageList.exists();
    }

    /**
     * Builds a new dialog on every call; the metadata of the file shown now is read on a background
     * thread, and the views are filled on the main thread once it is read.
     */
    public final void showImageDetails() {

        // Views are looked up inside the dialog's own layout, so setContentView must come before
        // the findViewById calls.
        imageInformationDialog = new Dialog(context);
        imageInformationDialog.setContentView(R.layout.dialog_image_details);
        imageInformationDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        imageInformationDialog.getWindow().setGravity(Gravity.BOTTOM);

        final TextView imageResolution = (TextView) imageInformationDialog.findViewById(R.id.tv_res);
        final TextView imagePath = (TextView) imageInformationDialog.findViewById(R.id.tv_path);
        final TextView megapixel = (TextView) imageInformationDialog.findViewById(R.id.tv_megapixel);
        final TextView sizeOfTheImage = (TextView) imageInformationDialog.findViewById(R.id.tv_size);
        final TextView shutter = (TextView) imageInformationDialog.findViewById(R.id.tv_shutter);
        final TextView aperture = (TextView) imageInformationDialog.findViewById(R.id.tv_aperture);
        final TextView focalLength = (TextView) imageInformationDialog.findViewById(R.id.tv_length);
        final TextView iso = (TextView) imageInformationDialog.findViewById(R.id.tv_iso);
        final TextView model = (TextView) imageInformationDialog.findViewById(R.id.tv_model);
        final TextView manufacturer = (TextView) imageInformationDialog.findViewById(R.id.tv_manu);
        final TextView date = (TextView) imageInformationDialog.findViewById(R.id.tv_date);
        final TextView time = (TextView) imageInformationDialog.findViewById(R.id.tv_time);
        final LinearLayout cameraInfoLayout = (LinearLayout) imageInformationDialog.findViewById(R.id.lnl_camera_info);
        // Captured before the background task starts, so later page changes do not redirect this
        // read to another file.
        final File imageFile = imageList.get(position);

        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {

                try {
                    // If reading fails, the exception is only printed and the dialog keeps the
                    // text from its layout.
                    Metadata metadata = ImageMetadataReader.readMetadata(imageFile);
                    // View updates must run on the main thread, so the parsed metadata is handed
                    // back through runOnUiThread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            for (Directory directory : metadata.getDirectories()) {
                                for (Tag tag : directory.getTags()) {
                                    // Tag names are matched as plain strings across every
                                    // directory the reader returns; when several directories hold
                                    // the same tag, the last one read wins.
                                    if (tag.getTagName().equals("File Size")) {

                                        // Example: a description "204800 bytes" splits to
                                        // "204800", which is parsed as a long and shown in short
                                        // form such as kB.
                                        String sizeofImage = tag.getDescription().split(" ")[0].trim();
                                        sizeOfTheImage.setText(Formatter.formatShortFileSize(context, Long.parseLong(sizeofImage)));
                                    }
                                    if (tag.getTagName().equals("Shutter Speed Value")) {
                                        // Any camera-related tag makes the camera section visible,
                                        // so files without such tags keep it at its layout
                                        // visibility.
                                        cameraInfoLayout.setVisibility(View.VISIBLE);
                                        String shutterValue = tag.getDescription().split(" ")[0].trim();
                                        shutter.setText(shutterValue);
                                    }
                                    if (tag.getTagName().equals("Aperture Value")) {
                                        cameraInfoLayout.setVisibility(View.VISIBLE);
                                        aperture.setText(tag.getDescription());
                                    }
                                    if (tag.getTagName().equals("Focal Length")) {
                                        cameraInfoLayout.setVisibility(View.VISIBLE);
                                        focalLength.setText(tag.getDescription());
                                    }
                                    if (tag.getTagName().equals("ISO Speed Ratings")) {
                                        cameraInfoLayout.setVisibility(View.VISIBLE);
                                        iso.setText("ISO " + tag.getDescription());
                                    }
                                    if (tag.getTagName().equals("Model")) {
                                        cameraInfoLayout.setVisibility(View.VISIBLE);
                                        model.setText(tag.getDescription());
                                    }
                                    if (tag.getTagName().equals("Make")) {
                                        cameraInfoLayout.setVisibility(View.VISIBLE);
                                        manufacturer.setText(tag.getDescription());
                                    }
                                    if (tag.getTagName().equals("Image Height")) {
                                        // Example: "1080 pixels" becomes "1080"; the result is
                                        // stored in the field and only shown when the resolution
                                        // line is next written.
                                        imageHeight = tag.getDescription().split("pixels")[0].trim();
                                    }
                                    if (tag.getTagName().equals("Image Width")) {
                                        imageWidth = tag.getDescription().split("pixels")[0].trim();
                                    }
                                    // The description is split on single spaces and words 0, 1, 2,
                                    // 3 and 5 are taken as weekday, month, day of month, time and
                                    // year; word 4 is skipped. The date line shows day, month and
                                    // year, and the time line shows weekday, a comma and the
                                    // formatted time.
                                    if (tag.getTagName().equals("File Modified Date")) {
                                        String dayOfDate = tag.getDescription().split(" ")[0].trim();
                                        String monthOfYear = tag.getDescription().split(" ")[1].trim();
                                        String dateOfMonth = tag.getDescription().split(" ")[2].trim();
                                        String theYear = tag.getDescription().split(" ")[5].trim();
                                        String timeOfDate = tag.getDescription().split(" ")[3].trim();
                                        date.setText(dateOfMonth + " " + monthOfYear + " " + theYear);
                                        time.setText(dayOfDate + "," + FavoritesHelper.formatTime(timeOfDate));
                                    } else {
                                        // Runs for every tag other than the modified date, so
                                        // resolution, path and megapixels are rewritten many
                                        // times; the last write uses whatever width and height
                                        // have been read by that point.
                                        imageResolution.setText(imageWidth + " x " + imageHeight);
                                        imagePath.setText(imageFile.getAbsolutePath());
                                        // Megapixels are derived from the resolution text just
                                        // set, in the form "width x height".
                                        megapixel.setText(FavoritesHelper.formatMegapixels(imageResolution.getText().toString()));
                                    }
                                }
                            }
                        }
                    });
                } catch (ImageProcessingException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    public static boolean checkStoragePermission(WhatsappPagerActivity context) {

        // Runtime permission checks apply from API 23; on older releases write access is granted
        // at install time, so true is returned without asking.
        if (Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(context.context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                Log.e("Constraints", "Permission is granted");
                return true;

            } else {

                Log.e("Constraints", "Permission is revoked");
                // Request code 1 identifies this request when the answer arrives; false is
                // returned at once, before the user has answered.
                ActivityCompat.requestPermissions((Activity) context.context, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                return false;
            }
        } else {

            Log.e("Constraints", "Permission is granted");
            return true;
        }


    }

    /**
     * Copies in 1 KB chunks. The toast appears only after the whole copy finishes; a failure is
     * logged and told in a toast.
     */
    public static void copyFile(WhatsappPagerActivity context,File sourceFile, String destDir, String downloadImageName) {

        try {

            InputStream in = new FileInputStream(sourceFile);
            // The destination path is the folder string joined directly to the name, so destDir
            // must end with a separator.
            OutputStream out = new FileOutputStream(destDir+ downloadImageName);

            byte[] buf = new byte[1024];
            int len;
            // read returns -1 only at end of file; each pass writes just the len bytes actually
            // read, so the last partial chunk is not padded.
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
            in.close();
            out.flush();
            out.close();

            Toast.makeText(context.context, "Download Completed", Toast.LENGTH_SHORT).show();

        } catch (FileNotFoundException fnfe1) {
            Toast.makeText(context.context, "Download Failed", Toast.LENGTH_SHORT).show();
            Log.e("tag", fnfe1.getMessage());
        } catch (Exception e) {
            Toast.makeText(context.context, "Download Failed", Toast.LENGTH_SHORT).show();
            // String.valueOf keeps a null exception message from being passed to Log.e as null.
            Log.e("tag", String.valueOf(e.getMessage()));
        }
    }
}
