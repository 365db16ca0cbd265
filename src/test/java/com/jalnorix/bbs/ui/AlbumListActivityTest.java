/*
 * Serves three fake photos to MediaStore queries and opens the album list with a limit of one. It
 * then follows the album click into the gallery, built from the intent the list started. Picking
 * two photos checks the limit toast, the chosen strip and the badge. Completing leaves the picks
 * in CacheUtils under "photos_return", and the album list finishes on the gallery's OK result.
 */
package com.jalnorix.bbs.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.GridView;
import android.widget.ListView;

import com.jalnorix.bbs.R;
import com.jalnorix.lib.util.CacheUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedList;

/** The album and gallery picker over MediaStore, as the publish and input screens start it. */
@RunWith(RobolectricTestRunner.class)
public class AlbumListActivityTest {

    @After
    public void clear() {
        // Removes what the gallery left in CacheUtils so it can't reach the next test.
        CacheUtils.clear();
    }

    /** Photos of the device, as MediaStore lists them. */
    public static class Photos extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Rows follow the projection the picker asks for, so that projection must have two
            // columns: an id, then a path.
            MatrixCursor cursor = new MatrixCursor(projection);
            // Ids run from 3 down to 1, so the highest id comes first.
            cursor.addRow(new Object[] {3L, "/sdcard/DCIM/Camera/c.jpg"});
            cursor.addRow(new Object[] {2L, "/sdcard/Pictures/b.jpg"});
            cursor.addRow(new Object[] {1L, "/sdcard/DCIM/Camera/a.jpg"});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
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

    @Test
    public void albumsGroupPhotosByFolderAndTheGalleryReturnsThePickedUpToItsLimit() {
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new Photos());
        AlbumListActivity albums = Robolectric.buildActivity(AlbumListActivity.class, new Intent().putExtra("limit", 1)).setup().get();
        ListView list = (ListView) albums.findViewById(R.id.list);
        // The photos sit in two folders, DCIM/Camera and Pictures, which makes two albums.
        assertEquals(2, list.getAdapter().getCount());
        // Camera comes first and holds two of the three photos.
        PhotoAlbum camera = (PhotoAlbum) list.getAdapter().getItem(0);
        assertEquals("Camera", camera.name);
        assertEquals(2, camera.count);

        shadowOf(list).performItemClick(0);
        Intent galleryIntent = shadowOf(albums).getNextStartedActivity();
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, galleryIntent).setup().get();
        GridView grid = (GridView) gallery.findViewById(R.id.list);
        // A second click with a limit of one is refused with a toast.
        grid.getAdapter().getView(0, null, grid).performClick();
        grid.getAdapter().getView(1, null, grid).performClick();
        assertEquals("最多只能选择1张图片", ShadowToast.getTextOfLatestToast());
        // Only one photo is in the chosen strip, and the badge counts 1.
        assertEquals(1, gallery.wrapperLayout.getChildCount());
        assertEquals("1", gallery.badgeView.getText().toString());

        gallery.onCompleteClick(null);
        LinkedList<Photo> picked = (LinkedList<Photo>) CacheUtils.get("photos_return");
        assertEquals(1, picked.size());
        // The kept photo is c.jpg: the gallery's first cell and the row with id 3.
        assertEquals("/sdcard/DCIM/Camera/c.jpg", picked.get(0).path);
        // An OK result from the gallery makes the album list finish.
        shadowOf(albums).receiveResult(galleryIntent, Activity.RESULT_OK, null);
        assertTrue(albums.isFinishing());
    }
}
