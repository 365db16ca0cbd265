/*
 * Builds the photo-album picker: it reads the image rows of the shared external MediaStore, groups
 * them into albums by the last segment of each file's parent folder, and lists those albums.
 * Picking an album stores it in CacheUtils under the key "album" and starts GalleryActivity with
 * request 113. An OK result from the gallery is passed back to this screen's caller and the picker
 * closes. The "album" entry is removed when the screen is destroyed.
 */
package com.jalnorix.bbs.ui;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore.Images.Media;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.jalnorix.bbs.R;
import com.jalnorix.lib.util.CacheUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 相册列表界面
 */
public class AlbumListActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    private final static String TAG = AlbumListActivity.class.getSimpleName();
    /**
     * Column order matters: loadAlbums reads index 0 as the image id and index 1 as its file path.
     */
    private final static String[] PROJECTION = new String[]{
            Media._ID,
            Media.DATA,
    };

    ListView listView;

    /**
     * 获取相册名称
     */
    private String getAlbumName(String path) {
        Log.d(TAG, path);
        // Returns the last folder name of a file path, e.g. "/sdcard/DCIM/Camera/a.jpg" gives
        // folder "/sdcard/DCIM/Camera" and then "Camera"; the path needs at least one slash, since
        // lastIndexOf returns -1 otherwise and substring(0, -1) throws.
        String folder = path.substring(0, path.lastIndexOf("/"));
        Log.d(TAG, folder);
        return folder.substring(folder.lastIndexOf("/") + 1);
    }

    /**
     * 加载相册
     */
    private List<PhotoAlbum> loadAlbums() {
        // Rows come highest id first, so each album's cover is its image with the highest id, and
        // albums keep the order in which their first such image appears.
        Cursor cursor = getContentResolver().query(Media.EXTERNAL_CONTENT_URI,
                PROJECTION, null, null, Media._ID + " desc");
        LinkedHashMap<String, PhotoAlbum> groupMap = new LinkedHashMap<String, PhotoAlbum>();//用于存放相册的数据结构
        try {
            while (cursor.moveToNext()) {
                long id = cursor.getLong(0);
                String path = cursor.getString(1);
                String name = getAlbumName(path);
                Log.d(TAG, name);
                // Albums are keyed by folder name alone, so images in two folders with the same
                // last segment share one album; count stays equal to items.size().
                if (!groupMap.containsKey(name)) {
                    PhotoAlbum group = new PhotoAlbum();
                    group.name = name;
                    group.coverId = id;
                    group.count = 1;
                    group.items.add(new Photo(path, id));
                    groupMap.put(name, group);
                } else {
                    PhotoAlbum group = groupMap.get(name);
                    group.count += 1;
                    group.items.add(new Photo(path, id));
                }
            }
        } finally {
            cursor.close();
        }

        // Copying the map's values keeps the LinkedHashMap insertion order for the adapter.
        return new ArrayList<PhotoAlbum>(groupMap.values());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 113:
                // Only an OK from GalleryActivity is forwarded to this screen's caller, closing
                // the picker; any other result leaves the list open.
                if (resultCode == RESULT_OK) {
                    setResult(RESULT_OK);
                    finish();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album_list);

        List<PhotoAlbum> albums = loadAlbums();
        // The cache is cleared on every creation, before onItemClick puts an album into it.
        CacheUtils.clear();
        listView = (ListView) findViewById(R.id.list);
        listView.setAdapter(new AlbumAdapter(this, this, albums));
        listView.setEmptyView(findViewById(R.id.empty));
        listView.setOnItemClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(new AlbumListCloseListener(this));
    }

    @Override
    protected void onDestroy() {
        CacheUtils.remove("album");
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        Intent intent = new Intent(AlbumListActivity.this, GalleryActivity.class);
        PhotoAlbum group = (PhotoAlbum) parent.getItemAtPosition(position);
        CacheUtils.put("album", group);
        // This screen's launch extras are copied onto the gallery intent, so options given to the
        // picker also reach GalleryActivity.
        intent.putExtras(AlbumListActivity.this.getIntent());
        AlbumListActivity.this.startActivityForResult(intent, 113);
    }
}
