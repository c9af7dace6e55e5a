/*
 * Shows a grid of photo thumbnails read from an asset folder and lets the user open, share or set
 * each photo as wallpaper. A tap starts a content activity with the photo's position. A long press
 * opens a context menu, whose item id carries the position: group 1 sets the wallpaper and group 3
 * shares. Setting the wallpaper first checks the storage permission, keeping the index in
 * pendingItemId across the request. It then either writes the asset straight through
 * WallpaperManager, or copies it to the public Pictures folder, registers it with MediaStore and
 * opens a "Set as" chooser. wallpaperChangePending is shared with a broadcast receiver, which
 * shows a success message when the system reports the change.
 */
package com.mivorio.dev648448.app713908;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Gallery116965 extends MivorioActivity {

    /**
     * Static, so one helper is shared by every instance; only showBanner reads it.
     */
    private static MivorioActivity.AdHelper adHelper = new MivorioActivity.AdHelper();
    PhotoAdapter adapter;
    /**
     * -1 means the theme hasn't been resolved yet; onCreate resolves it once.
     */
    int themeId = -1;
    /**
     * Set to 2 before a permission request and passed as its request code, which
     * onRequestPermissionsResult handles under case 2.
     */
    int pendingPermissionRequestCode;
    /**
     * Photo index kept while the asynchronous permission dialog is open, so the result callback
     * can finish the job.
     */
    private int pendingItemId;
    private int unusedIndex = -1;
    /**
     * Read once, when the activity object is constructed.
     */
    private boolean wallpaperEnabled = !DeviceCheck.isWallpaperDisabled();
    private boolean shareEnabled = true;
    /**
     * Set true just before a WallpaperManager write and cleared on failure or by the receiver, so
     * only changes made here produce the success message.
     */
    private boolean wallpaperChangePending = false;
    private final BroadcastReceiver wallpaperChangeReceiver = new WallpaperChangeReceiver();
    /**
     * Edge of each square thumbnail in pixels, computed in onCreate before the adapter is attached
     * so every view holder sees the final value.
     */
    private int thumbnailSize = 0;
    private int columnCount = 0;
    /**
     * 1 selects a grid layout, 0 a linear one; any other value also falls back to linear.
     */
    private int layoutType = 1;
    protected RecyclerView recyclerView;
    protected RecyclerView.LayoutManager layoutManager;

    // copyPhotoToGallery copies a photo from the assets to the public pictures folder
    private Uri copyPhotoToGallery(int photoIndex, boolean forWallpaper) {
        // Stays null when no destination path is built, and then no copy is attempted.
        File file = null;
        String fileName = getPhotoPath(photoIndex);
        // An empty path means the resource array has no full-size file for this index.
        if (fileName == "")
            return null;
        Uri sourceUri = Uri.parse(fileName);
        if (sourceUri != null) {
            String photoName = sourceUri.getLastPathSegment();
            // The extension keeps its dot, so "beach.jpg" gives ".jpg".
            String extension = photoName.substring(photoName.lastIndexOf("."));
            if (forWallpaper) {
                // If copying a photo for use as a wallpaper it is renamed to wallpaper, keeping the original extension.
                if (photoName != null && !"".equals(photoName)) {
                    extension = photoName.substring(photoName.lastIndexOf("."));
                } else {
                    extension = ".jpg";
                }
                // uniqueFilePath then produces "wallpaper.jpg", "wallpaper1.jpg" and so on.
                photoName = "wallpaper";
            } else {
                if (photoName == null || "".equals(photoName)) {
                    photoName = "image";
                    extension = ".jpg";
                }
            }
            File externalFilesDir;
            // From API 8 the public Pictures directory comes from the platform; older builds
            // assemble the same folder by hand.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                externalFilesDir = new File(android.os.Environment.getExternalStoragePublicDirectory(
                        android.os.Environment.DIRECTORY_PICTURES), File.separator + "Mini Wallpaper");
            } else {
                externalFilesDir = new File(Environment.getExternalStorageDirectory() + File.separator +
                        "Pictures" + File.separator + "Mini Wallpaper");
            }
            // Creates the folder and any missing parents before free names are probed inside it.
            if (!externalFilesDir.exists())
                externalFilesDir.mkdirs();
            String path = externalFilesDir.getAbsolutePath();
            if (path != null) {
                path = uniqueFilePath(path, photoName, extension);
            }
            Uri destUri;
            if (path != null) {
                destUri = Uri.parse(path);
                if (destUri != null) {
                    file = new File(destUri.getPath());
                }
            } else {
                destUri = null;
            }
            if (file != null) {
                try {
                    copyAssetToFile(getResources().getAssets().openFd(fileName), file);
                    // The scan broadcast lets MediaStore and gallery apps index the new file.
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, destUri);
                    sendBroadcast(intent);
                } catch (IOException e) {
                    e.printStackTrace();
                    // A missing or partial copy must not be offered as wallpaper.
                    file.delete();
                }
            }
            // The file URI is returned even when the copy failed and the file was removed;
            // applyPhotoAsWallpaper checks file.exists before inserting it.
            return destUri;
        }
        return null;
    }

    // getPhotoPath returns the path to the full size photo in the assets
    private String getPhotoPath(int photoIndex) {
        // Full-size names come from the photo_files array, while thumbnails use photo_index_files;
        // both sit under the same asset folder, and photoIndex must be within the array's bounds.
        String fileNames[] = getResources().getStringArray(R.array.Gallery116965_photo_files);
        if (!fileNames[photoIndex].isEmpty())
            return "Gallery116965/gallery_713908_648448_116965/" + fileNames[photoIndex];
        else
            return "";
    }

    // uniqueFilePath returns a file:// path to a file that doesn't exist yet.
    // It does this by appending a number to the file name.
    private static String uniqueFilePath(String dirPath, String fileName, String ext) {
        String finalName = "";
        int version = 0;
        // Example: if "wallpaper.jpg" and "wallpaper1.jpg" exist, the loop tries "wallpaper1.jpg",
        // then settles on "wallpaper2.jpg". It only checks what exists, it doesn't reserve the
        // name.
        finalName = fileName + ext;
        File file = new File(dirPath, finalName);
        while (file.exists()) {
            version++;
            finalName = fileName + version + ext;
            file = new File(dirPath, finalName);
        }
        return "file://" + dirPath + File.separator + finalName;
    }

    // copyAssetToFile copies the file specified in the given asset file descriptor to the requested output file path.
    private static void copyAssetToFile(AssetFileDescriptor srcAssetFileDescriptor, File destFile) throws IOException {
        InputStream in = null;
        OutputStream out = null;
        try {
            byte[] buffer = new byte[8192];
            in = new BufferedInputStream(srcAssetFileDescriptor.createInputStream());
            out = new BufferedOutputStream(new FileOutputStream(destFile));

            int n = 0;
            // read returns -1 at end of stream, and only n bytes are written each pass so the last
            // partial chunk isn't padded.
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            e.printStackTrace();
            // Rethrown after logging so copyPhotoToGallery can delete the partial file.
            throw e;
        } finally {
            // Closing the buffered output flushes its last bytes into the file; a close failure is
            // rethrown as well.
            try {
                if (in != null)
                    in.close();
                if (out != null)
                    out.close();
            } catch (IOException e) {
                e.printStackTrace();
                throw e;
            }
        }
    }

    // applyPhotoAsWallpaper sets the photo as wallpaper, or offers it to other apps through a "Set as" chooser
    private void applyPhotoAsWallpaper(final int photoIndex) {
        if (!wallpaperEnabled)
            return;
        String wallpaperFileName;
        // The direct write happens only before Gingerbread and only when PermissionHelper doesn't
        // ask for the chooser; every other case takes the copy-and-chooser path below.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD && !PermissionHelper.useSetAsChooser()) {
            wallpaperFileName = getPhotoPath(photoIndex);
            if (wallpaperFileName != "") {
                try {
                    // Load the photo and try to set as wallpaper
                    wallpaperChangePending = true;
                    InputStream is = getResources().getAssets().open(wallpaperFileName);
                    WallpaperManager manager = WallpaperManager.getInstance(this);
                    try {
                        manager.setStream(is);
                    } finally {
                        is.close();
                    }
                    // Logged twice: once with the asset path as label and once without.
                    AnalyticsTracker.trackEventWithLabel("Photo", "Set as wallpaper", wallpaperFileName);
                    AnalyticsTracker.trackEvent("Photo", "Set as wallpaper");
                } catch (IOException e) {
                    wallpaperChangePending = false;
                    Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                }
            }
        } else {
            if (!wallpaperEnabled)
                return;
            wallpaperFileName = getPhotoPath(photoIndex);
            if (wallpaperFileName != "") {
                // Copy the photo to the pictures folder and offer it to other apps through a "Set as" chooser.
                Uri photoUri = copyPhotoToGallery(photoIndex, wallpaperEnabled);
                File file = new File(photoUri.getPath());
                String filePath = file.getAbsolutePath();
                Uri contentUri = null;
                String[] projection = new String[]{MediaStore.Images.Media._ID};
                // Looks for a MediaStore row whose DATA column equals the copy's absolute path,
                // since the scan broadcast may already have indexed it.
                Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, MediaStore.Images.Media.DATA + "=? ", new String[]{filePath}, null);
                if (cursor != null && cursor.moveToFirst()) {
                    int columnIndex = cursor.getColumnIndex(MediaStore.Images.Media._ID);
                    int imageId = cursor.getInt(columnIndex);
                    // Builds the media item URI by appending the row's _ID to the external images
                    // URI.
                    contentUri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(imageId));
                } else if (file.exists()) {
                    // Add the image to the system
                    ContentValues values = new ContentValues();
                    // Only the DATA column is inserted, registering the copied file under a new
                    // content URI.
                    values.put(MediaStore.Images.Media.DATA, filePath);
                    contentUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                }
                if (cursor != null)
                    cursor.close();

                if (contentUri != null) {
                    // ACTION_ATTACH_DATA with an image type is what apps answer for "Set as"; the
                    // extra repeats the type for receivers that read it there.
                    Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                    intent.setDataAndType(contentUri, "image/*");
                    intent.putExtra("mimeType", "image/*");
                    Intent chooserIntent = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
                    chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    AnalyticsTracker.trackEventWithLabel("Photo", "Set picture as", wallpaperFileName);
                    AnalyticsTracker.trackEvent("Photo", "Set picture as");
                    try {
                        startActivity(chooserIntent);
                    } catch (ActivityNotFoundException ex) {
                        // When no app can handle the chooser, PermissionHelper's fallback is used
                        // if it has one; otherwise the asset is written directly as in the
                        // older-platform branch.
                        if (PermissionHelper.hasFallback()) {
                            PermissionHelper.showFallback(this);
                        } else {
                            try {
                                // Use legacy method
                                if (wallpaperFileName != "") {
                                    try {
                                        wallpaperChangePending = true;
                                        InputStream is = getResources().getAssets().open(wallpaperFileName);
                                        WallpaperManager manager = WallpaperManager.getInstance(this);
                                        try {
                                            manager.setStream(is);
                                        } finally {
                                            is.close();
                                        }
                                        AnalyticsTracker.trackEventWithLabel("Photo", "Set as wallpaper", wallpaperFileName);
                                        AnalyticsTracker.trackEvent("Photo", "Set as wallpaper");
                                    } catch (IOException e) {
                                        wallpaperChangePending = false;
                                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                                    }
                                }
                            } catch (NullPointerException ignored) {
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    protected final boolean useAdsLayout() {
        return false;
    }

    @Override
    public final String[] getActivityClasses() {
        // Navigation class names come from a resource array rather than from code.
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected final String getScreenTitle() {
        return "Photo Index";
    }

    @Override
    protected final String getActionBarTitle() {
        return getString(R.string.Gallery116965_activity_title);
    }

    @Override
    protected final boolean showBanner() {
        return adHelper.isEnabled(this, "none");
    }

    @Override
    protected final void applyLayout() {
        this.setContentView(R.layout.photo_index_main);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        return;
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // The item id is the adapter position stored in onCreateContextMenu; -1 is passed to the
        // superclass.
        int index = item.getItemId();
        if (index == -1) {
            return super.onContextItemSelected(item);
        }
        // Group 1 is wallpaper, 3 is share, and 2 is accepted without doing anything.
        switch (item.getGroupId()) {
            default: {
                return super.onContextItemSelected(item);
            }
            case 1: {
                // Is wallpaper disabled?
                if (!wallpaperEnabled)
                    return true;

                // Recorded before the permission check so both the dialog path and the result
                // callback use the same code and index.
                pendingPermissionRequestCode = 2;
                pendingItemId = index;

                // Check if we have access to the writable external storage (required on
                // Android 6.0 and higher).
                if (android.support.v4.content.ContextCompat.checkSelfPermission(this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {

                    // Request permission to add images to the external storage.
                    // Show a rationale if required.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        String requestFileSavePermission = getString(R.string.file_save_permission_request);
                        DialogInterface.OnClickListener dialogOnClickListener = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                switch (which) {
                                    case DialogInterface.BUTTON_POSITIVE:
                                        // Uses pendingPermissionRequestCode, which is 2 at this
                                        // point and matches the case in
                                        // onRequestPermissionsResult.
                                        ActivityCompat.requestPermissions(Gallery116965.this, new String[]{Manifest
                                                .permission.WRITE_EXTERNAL_STORAGE}, pendingPermissionRequestCode);
                                        break;

                                    case DialogInterface.BUTTON_NEGATIVE:
                                        break;
                                }
                            }
                        };

                        AlertDialog.Builder learnHowDialog = new AlertDialog.Builder(this).setMessage(
                                requestFileSavePermission).setPositiveButton(android.R.string.ok,
                                dialogOnClickListener).setNegativeButton(android.R.string.cancel, dialogOnClickListener);
                        AlertDialog dialog = learnHowDialog.create();
                        dialog.show();
                    } else {
                        // The literal 2 is the same code pendingPermissionRequestCode holds.
                        ActivityCompat.requestPermissions(Gallery116965.this, new String[]{Manifest
                                .permission.WRITE_EXTERNAL_STORAGE}, 2);
                    }
                } else
                    applyPhotoAsWallpaper(pendingItemId);
                return true;
            }
            case 2: {
                return true;
            }
            case 3: {
                // Is sharing disabled?
                if (!shareEnabled)
                    return true;

                Intent chooserIntent = null;

                if (shareEnabled) {
                    Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                    String photoExtension = "image/jpeg";
                    intent.setType(photoExtension);

                    String fileName = getPhotoPath(index);
                    if (fileName != "") {
                        // The path after the authority is the asset path, which FileAssetProvider
                        // strips of its leading slash to open, for example
                        // ".../Gallery116965/gallery_713908_648448_116965/x.jpg".
                        Uri uri = Uri.parse("content://com.mivorio.dev648448.app713908.provider.FileAssetProvider/" + fileName);
                        intent.putExtra(android.content.Intent.EXTRA_STREAM, uri);
                        chooserIntent = Intent.createChooser(intent, getString(R.string.share_using));
                    }
                }
                if (chooserIntent != null)
                    startActivity(chooserIntent);
                return true;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy; the two calls must stay paired.
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        registerReceiver(wallpaperChangeReceiver, intentFilter);
        if (themeId == -1) {
            themeId = ThemeResolver.getThemeId(this);
        }
        setupActionBar();
        recyclerView = (RecyclerView) findViewById(R.id.recycler);

        if (recyclerView != null) {
            WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            // Portrait 1080x1920: min(360, 640) = 360, 1080/360 = 3 columns exactly, thumbnails
            // 360. Landscape 1920x1080: size 360, 1920/360 = 5 but 5.33 > 5 so 6 columns,
            // thumbnails 1920/6 = 320.
            int photoSize = Math.min(display.getWidth() / 3, display.getHeight() / 3);
            thumbnailSize = photoSize;
            columnCount = display.getWidth() / photoSize;
            // Rounding the column count up and then recomputing the size makes the columns fill
            // the whole width.
            if (columnCount < (double) display.getWidth() / photoSize)
                columnCount++;
            photoSize = display.getWidth() / columnCount;
            thumbnailSize = photoSize;
            recyclerView.setHasFixedSize(true);

            switch (layoutType) {
                case 0:
                    // Use a linear layout manager
                    layoutManager = new LinearLayoutManager(this);
                    break;

                case 1:
                    // Use a grid layout manager
                    layoutManager = new GridLayoutManager(this, columnCount);
                    break;

                default:
                    layoutManager = new LinearLayoutManager(this);
                    break;
            }
            recyclerView.setLayoutManager(layoutManager);

            adapter = new PhotoAdapter(this);
            if (layoutType == 1) {
                // Fixed spacing between columns - only for grid layout
                recyclerView.addItemDecoration(new GridSpacingDecoration(this));
            }
            recyclerView.setAdapter(adapter);
        }
        AdLoader.loadBanner(this, (LinearLayout) findViewById(R.id.contentAdLayout), AdConfig.Placement.CONTENT);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate.
        unregisterReceiver(wallpaperChangeReceiver);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    // onRequestPermissionsResult receives the results of a request to access the external storage
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 2:
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    // Permission was granted. Set the photo as wallpaper.
                    applyPhotoAsWallpaper(pendingItemId);
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    // PhotoAdapter supplies the thumbnails of the photo index
    public final class PhotoAdapter extends RecyclerView.Adapter {

        private final LayoutInflater inflater;
        private ImageLoader imageCache = null;
        private Context context;

        public PhotoAdapter(Context context) {
            this.context = context;
            inflater = LayoutInflater.from(context);
            imageCache = ImageLoader.create(context);
        }

        /**
         * These field initializers run before the constructor body and read resources through the
         * enclosing activity.
         */
        int entriesArrayId = R.array.Gallery116965_photo_index_files;
        Resources res = getResources();
        String[] fileNames = res.getStringArray(entriesArrayId);

        @Override
        public final int getItemCount() {
            return fileNames.length;
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            PhotoViewHolder itemHolder = (PhotoViewHolder) holder;
            if (itemHolder != null && itemHolder.thumbnail != null) {
                // Thumbnails come from the same asset folder as the full-size photos, under names
                // from the index array.
                String fileName = "Gallery116965/gallery_713908_648448_116965/" + fileNames[position];
                ThumbnailLoadTask task = new ThumbnailLoadTask(itemHolder.thumbnail, fileName);
                // The tag records which file this view currently expects; it is cleared when a
                // cached drawable is shown at once.
                itemHolder.thumbnail.setTag(fileName);
                final BitmapDrawable cachedImage = imageCache.load(fileName, task);
                if (cachedImage != null) {
                    itemHolder.thumbnail.setImageDrawable(cachedImage);
                    itemHolder.thumbnail.setTag(null); // Don't need a tag anymore
                }
            }
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated without attaching to the parent, because RecyclerView adds the view itself.
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.index_grid_entry, parent, false);
            return new PhotoViewHolder(v);
        }

        // PhotoViewHolder represents a View that displays a single thumbnail
        public final class PhotoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnCreateContextMenuListener {
            ImageView thumbnail = null;

            public PhotoViewHolder(View itemView) {
                super(itemView);

                itemView.setOnClickListener(this);
                // The context menu is only attached when at least one of its actions is enabled.
                if (wallpaperEnabled || shareEnabled)
                    itemView.setOnCreateContextMenuListener(this);

                thumbnail = (ImageView) itemView.findViewById(R.id.thumbnail);
                if (thumbnail != null) {
                    // The thumbnail is made square at the edge length computed in onCreate.
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(thumbnailSize, thumbnailSize);
                    thumbnail.setLayoutParams(lp);
                }
            }

            @Override
            public final void onClick(View v) {
                int position = this.getAdapterPosition();
                try {
                    // The target activity is looked up by name; if the class can't be found, the
                    // tap does nothing.
                    Intent intent = new Intent(Gallery116965.this, Class.forName("com.mivorio.dev648448.app713908.Gallery116965_Content"));
                    // CLEAR_TOP reuses an existing content activity in the task instead of
                    // stacking another.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("index_position", position);
                    Navigator.startActivity(Gallery116965.this, intent);
                } catch (ClassNotFoundException ignored) {
                }
            }

            @Override
            public final void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {
                int position = this.getAdapterPosition();
                menu.setHeaderTitle(R.string.photo_context_menu_title);
                // The position is stored as the item id, and the group id tells
                // onContextItemSelected which action was chosen.
                if (wallpaperEnabled)
                    menu.add(1, position, 0, R.string.photo_context_menu_wallpaper);
                if (shareEnabled)
                    menu.add(3, position, 0, R.string.photo_context_menu_share);
            }
        }

    }

    // WallpaperChangeReceiver is a broadcast receiver used to capture when the wallpaper has been changed.
    private final class WallpaperChangeReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            // If a wallpaper change was pending then we know we were the ones that set it so let the
            // user know via a message.
            if (wallpaperChangePending) {
                // The message appears only for a change this activity started, and the flag is
                // reset so it shows once.
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                wallpaperChangePending = false;
            }
        }
    }
}
