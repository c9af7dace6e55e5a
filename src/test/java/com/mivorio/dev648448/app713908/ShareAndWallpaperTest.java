/*
 * Tests of sharing a photo and setting it as wallpaper from the grid's context menu and from the
 * viewer's options and context menus, of the provider that serves photos from assets, and of the
 * storage permission and fallback paths. Before each test a fake media store is registered under
 * the MediaStore authority; it answers path lookups and records inserted paths, so a test can see
 * which wallpaper copies were registered. pickFromContextMenu builds a view's context menu and
 * selects the first item of a group: group 1 is set as wallpaper and group 3 is share in these
 * tests. Grid positions and viewer pages count from 0 while photo files count from 1.
 */
package com.mivorio.dev648448.app713908;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;

import com.android.internal.view.menu.ContextMenuBuilder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWallpaperManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ShareAndWallpaperTest {

    /**
     * Asset folder of the photos; a shared URI is PROVIDER followed by this folder and the file
     * name, for example photo_3.jpg for grid position 2.
     */
    private static final String PHOTOS = "Gallery116965/gallery_713908_648448_116965/";
    private static final String PROVIDER = "content://com.mivorio.dev648448.app713908.provider.FileAssetProvider/";

    private final Application app = RuntimeEnvironment.getApplication();
    private LegacyMediaStore mediaStore;

    /**
     * The media store of a device that lets an app of this one's target SDK give the file path
     * (_data); Robolectric's own refuses it, as devices do for newer targets.
     */
    public static class LegacyMediaStore extends ContentProvider {
        /**
         * Row ids follow list order: the path at index i has id i + 1.
         */
        final List<String> paths = new ArrayList<String>();

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media._ID});
            // The first selection argument is taken as the file path; a known path yields one row
            // with its id, any other an empty cursor. A null or empty args array is not handled.
            if (paths.contains(args[0])) {
                cursor.addRow(new Object[]{paths.indexOf(args[0]) + 1});
            }
            return cursor;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // The new id equals the list size after adding, so the first insert gets id 1,
            // matching the ids query gives back.
            paths.add(values.getAsString(MediaStore.Images.Media.DATA));
            return ContentUris.withAppendedId(uri, paths.size());
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void installMediaStore() {
        // Registering under the MediaStore authority routes the app's media store calls to this
        // instance, and the field keeps it for assertions.
        mediaStore = Robolectric.setupContentProvider(LegacyMediaStore.class, MediaStore.AUTHORITY);
    }

    /** Long-presses a view and picks the context menu item of the given group. */
    private static void pickFromContextMenu(Activity activity, View view, int group) {
        // The view fills the menu through its own context menu creator; the item is then handed to
        // the activity as a real long-press would.
        ContextMenuBuilder menu = new ContextMenuBuilder(activity);
        view.createContextMenu(menu);
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (item.getGroupId() == group) {
                activity.onContextItemSelected(item);
                return;
            }
        }
        // Reached only when the group has no item, for example when the wallpaper items were left
        // out.
        fail("no context menu item in group " + group);
    }

    private static Gallery116965 indexWithGrid() {
        Gallery116965 index = Robolectric.setupActivity(Gallery116965.class);
        // Idling lets the grid bind and lay out its thumbnails before a test reads its children.
        shadowOf(Looper.getMainLooper()).idle();
        return index;
    }

    private static View thumbnail(Gallery116965 index, int position) {
        // getChildAt indexes the attached child views, so a position works only for thumbnails
        // that have been laid out.
        return ((RecyclerView) index.findViewById(R.id.recycler)).getChildAt(position);
    }

    private static void assertShareChooser(Intent chooser, int photo) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share using", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        // The stream must be the provider URI of the photo, numbered one above its position.
        assertEquals(Uri.parse(PROVIDER + PHOTOS + "photo_" + photo + ".jpg"), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void sharingAPhotoOffersItsProviderUri() {
        Gallery116965 index = indexWithGrid();
        // Thumbnail 2 shares photo_3, while viewer page 1 shares photo_2 from both the options
        // menu and the photo's context menu.
        pickFromContextMenu(index, thumbnail(index, 2), 3);
        assertShareChooser(shadowOf(index).getNextStartedActivity(), 3);

        Gallery116965_Content viewer = PhotoViewerTest.openPhoto(1);
        shadowOf(viewer).clickMenuItem(R.id.share);
        assertShareChooser(shadowOf(viewer).getNextStartedActivity(), 2);
        pickFromContextMenu(viewer, PhotoViewerTest.page(viewer, 1).findViewById(R.id.photo), 3);
        assertShareChooser(shadowOf(viewer).getNextStartedActivity(), 2);
    }

    @Test
    public void providerServesTheSharedAsset() throws Exception {
        ContentResolver resolver = app.getContentResolver();
        Uri uri = Uri.parse(PROVIDER + PHOTOS + "photo_1.jpg");
        long size;
        // The expected size is read from the asset itself, so the provider's query and file
        // descriptor must report the same length.
        try (AssetFileDescriptor asset = app.getAssets().openFd(PHOTOS + "photo_1.jpg")) {
            size = asset.getLength();
        }
        try (Cursor cursor = resolver.query(uri, null, null, null, null)) {
            assertTrue(cursor.moveToFirst());
            assertEquals("photo_1.jpg", cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
            assertEquals(size, cursor.getLong(cursor.getColumnIndex(OpenableColumns.SIZE)));
        }
        assertEquals("image/jpeg", resolver.getType(uri));
        try (AssetFileDescriptor served = resolver.openAssetFileDescriptor(uri, "r")) {
            assertEquals(size, served.getLength());
        }

        Uri missing = Uri.parse(PROVIDER + PHOTOS + "missing.jpg");
        // For a missing asset the cursor has no SIZE column and opening the file throws
        // FileNotFoundException with "Unable to open " followed by the URI.
        try (Cursor cursor = resolver.query(missing, null, null, null, null)) {
            assertEquals(-1, cursor.getColumnIndex(OpenableColumns.SIZE));
        }
        try {
            resolver.openAssetFileDescriptor(missing, "r");
            fail();
        } catch (FileNotFoundException e) {
            assertEquals("Unable to open " + missing, e.getMessage());
        }
    }

    private static Intent setAsTarget(Intent chooser) {
        // The set-as intent arrives wrapped in a chooser; this checks the wrapper and returns the
        // inner intent.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void settingAWallpaperCopiesThePhotoAndOffersSetAs() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Wallpaper copies are written to this folder under the public Pictures directory.
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Mini Wallpaper");
        // Pre-seeding the first copy's path makes the media store lookup find it with id 1, so
        // that copy is not inserted again and the list keeps size 1.
        mediaStore.paths.add(new File(folder, "wallpaper.jpg").getAbsolutePath());
        Gallery116965 index = indexWithGrid();

        pickFromContextMenu(index, thumbnail(index, 0), 1);
        Intent setAs = setAsTarget(shadowOf(index).getNextStartedActivity());
        assertEquals(Intent.ACTION_ATTACH_DATA, setAs.getAction());
        assertEquals("image/*", setAs.getType());
        assertEquals(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), setAs.getData());
        // The analytics event for the action carries the asset path of the chosen photo as its
        // label.
        assertTrue(new File(folder, "wallpaper.jpg").exists());
        assertEquals(1, mediaStore.paths.size());
        assertTrue(SettingsAndAnalyticsTest.dispatchedHits().stream().anyMatch(hit -> hit.contains("&el=" + PHOTOS + "photo_1.jpg")));

        // While wallpaper.jpg exists, later copies take numbered names, wallpaper1.jpg then
        // wallpaper2.jpg, and each new path is inserted, so index 2 holds the third copy.
        Gallery116965_Content viewer = PhotoViewerTest.openPhoto(1);
        shadowOf(viewer).clickMenuItem(R.id.set_as_wallpaper);
        assertEquals(Intent.ACTION_ATTACH_DATA, setAsTarget(shadowOf(viewer).getNextStartedActivity()).getAction());
        pickFromContextMenu(viewer, PhotoViewerTest.page(viewer, 1).findViewById(R.id.photo), 1);
        assertEquals(Intent.ACTION_ATTACH_DATA, setAsTarget(shadowOf(viewer).getNextStartedActivity()).getAction());
        assertTrue(new File(folder, "wallpaper1.jpg").exists());
        assertTrue(new File(folder, "wallpaper2.jpg").exists());
        assertEquals(new File(folder, "wallpaper2.jpg").getAbsolutePath(), mediaStore.paths.get(2));
    }

    @Test
    public void withoutPermissionTheAppAsksFirst() {
        Gallery116965 index = indexWithGrid();
        // Without the storage permission the app asks with request code 2 and starts nothing else,
        // so no chooser follows the permission request.
        pickFromContextMenu(index, thumbnail(index, 0), 1);
        assertEquals(2, shadowOf(index).getLastRequestedPermission().requestCode);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(index).getNextStartedActivity().getAction());
        assertNull(shadowOf(index).getNextStartedActivity());

        // Granting and delivering the result with the same request code makes the app carry on
        // with the pending set-as action.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        index.onRequestPermissionsResult(2, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(Intent.ACTION_ATTACH_DATA, setAsTarget(shadowOf(index).getNextStartedActivity()).getAction());
    }

    @Test
    public void rationaleDialogAsksOnlyOnOk() {
        // With a rationale required, a dialog comes first; the negative button must not request
        // the permission, the positive one must request it with code 2.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        Gallery116965_Content viewer = PhotoViewerTest.openPhoto(0);

        shadowOf(viewer).clickMenuItem(R.id.set_as_wallpaper);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(viewer).getLastRequestedPermission());

        shadowOf(viewer).clickMenuItem(R.id.set_as_wallpaper);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, shadowOf(viewer).getLastRequestedPermission().requestCode);
    }

    @Test
    public void withNoSetAsAppTheWallpaperIsSetDirectlyAndToastedOnce() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // With activity checking on, an intent nothing resolves cannot be started, so no set-as
        // app exists and the wallpaper is set directly.
        shadowOf(app).checkActivities(true);
        Gallery116965 index = indexWithGrid();

        pickFromContextMenu(index, thumbnail(index, 1), 1);
        // No toast at once; it waits for the wallpaper-changed broadcast, and two broadcasts still
        // yield a single toast.
        assertEquals(0, ShadowToast.shownToastCount());
        index.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        index.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("Wallpaper set", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withNoSetAsAppTheWallpaperPickerIsTheFallback() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(app).checkActivities(true);
        // Registering a handler for ACTION_SET_WALLPAPER makes the wallpaper picker the route
        // taken instead of setting the wallpaper directly.
        ResolveInfo picker = new ResolveInfo();
        picker.activityInfo = new ActivityInfo();
        picker.activityInfo.packageName = "wallpaper.picker";
        picker.activityInfo.name = "Picker";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SET_WALLPAPER), picker);
        Gallery116965_Content viewer = PhotoViewerTest.openPhoto(2);

        shadowOf(viewer).clickMenuItem(R.id.set_as_wallpaper);
        assertEquals(Intent.ACTION_SET_WALLPAPER, shadowOf(viewer).getNextStartedActivity().getAction());
    }

    @Implements(WallpaperManager.class)
    public static class FailingWallpaperManager extends ShadowWallpaperManager {
        @Implementation
        protected int setStream(InputStream data) throws IOException {
            throw new IOException("the wallpaper service failed");
        }
    }

    @Test
    @Config(shadows = FailingWallpaperManager.class)
    public void aFailedWallpaperIsToasted() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(app).checkActivities(true);
        Gallery116965_Content viewer = PhotoViewerTest.openPhoto(0);

        shadowOf(viewer).clickMenuItem(R.id.set_as_wallpaper);
        // The failure is toasted, and a later wallpaper-changed broadcast adds no second toast.
        assertEquals("The wallpaper could not be set", ShadowToast.getTextOfLatestToast());
        viewer.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void wallpaperItemsAreLeftOutWhereTheDeviceCannotSetOne() {
        // With wallpapers unsupported the thumbnail menu keeps only the share item of group 3 and
        // the viewer has no wallpaper menu item.
        shadowOf(app.getSystemService(WallpaperManager.class)).setIsWallpaperSupported(false);
        Gallery116965 index = indexWithGrid();
        ContextMenuBuilder menu = new ContextMenuBuilder(index);
        thumbnail(index, 0).createContextMenu(menu);
        assertEquals(1, menu.size());
        assertEquals(3, menu.getItem(0).getGroupId());

        Gallery116965_Content viewer = PhotoViewerTest.openPhoto(0);
        assertFalse(shadowOf(viewer).getOptionsMenu().findItem(R.id.set_as_wallpaper) != null);
    }
}
