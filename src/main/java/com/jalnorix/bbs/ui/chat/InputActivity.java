/*
 * Collects one reply's text and photos and hands them back to the caller. onCreate wires the views
 * and, depending on the starting mode, opens the photo picker at once or shows the emoji panel.
 * Picked photos arrive through onActivityResult into selectedImages, which the grid adapter shares
 * and shows. send packs the text and photo paths into the result and finishes, while onClick keeps
 * the emoji panel and the soft keyboard from being open together.
 */
package com.jalnorix.bbs.ui.chat;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;

import com.jalnorix.bbs.R;
import com.jalnorix.bbs.db.entity.ImageInfo;
import com.jalnorix.bbs.ui.AlbumListActivity;
import com.jalnorix.bbs.ui.BaseActivity;
import com.jalnorix.bbs.ui.Photo;
import com.jalnorix.bbs.ui.adapter.PublishImageAdapter;
import com.jalnorix.bbs.util.AppConfig;
import com.jalnorix.bbs.widget.ExpressionLayout;
import com.jalnorix.lib.util.CacheUtils;
import com.jalnorix.lib.util.StringUtils;
import com.jalnorix.lib.util.ToastUtil;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Input screen of a reply. Extra "type": 0 text, 1 photo (opens the picker), 2 emoji. Returns
 * RESULT_OK with "content" and "images" (local paths of the picked photos).
 */
public class InputActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * Request code that onActivityResult checks to recognise the picker's result.
     */
    private final int requestPickPhotos = 11113;

    EditText contentEdit;
    GridView imageGrid;
    ExpressionLayout expressionLayout;
    PublishImageAdapter imageAdapter;
    /**
     * Shared with imageAdapter, so every change here must be followed by notifyDataSetChanged
     * before the grid shows it.
     */
    List<ImageInfo> selectedImages = new ArrayList<ImageInfo>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input);
        contentEdit = (EditText) findViewById(R.id.et_input_content);
        imageGrid = (GridView) findViewById(R.id.gv_input_images);
        expressionLayout = (ExpressionLayout) findViewById(R.id.myexpression);
        // Gives the emoji panel this field to write into, so picked emoji and its delete cell act
        // on the reply text.
        expressionLayout.setInputEditText(contentEdit);
        imageAdapter = new PublishImageAdapter(this, selectedImages);
        imageGrid.setAdapter(imageAdapter);
        imageGrid.setOnItemClickListener(this);
        findViewById(R.id.img_input_photo).setOnClickListener(this);
        findViewById(R.id.img_input_expression).setOnClickListener(this);
        findViewById(R.id.btn_input_send).setOnClickListener(this);
        contentEdit.setOnClickListener(this);

        int type = getIntent().getIntExtra("type", 0);
        if (type == 1)
            openAlbum();
        else if (type == 2)
            expressionLayout.setVisibility(View.VISIBLE);
    }

    private void openAlbum() {
        Intent intent = new Intent(this, AlbumListActivity.class);
        // The picker is told how many more photos fit: with a maxUploadCount of 9 and 3 already
        // picked, it gets 6.
        intent.putExtra("limit", AppConfig.maxUploadCount - selectedImages.size());
        startActivityForResult(intent, requestPickPhotos);
    }

    private void send() {
        String content = contentEdit.getText().toString();
        // Text alone, photos alone or both may be sent; the result is withheld only when both are
        // missing.
        if (StringUtils.isEmpty(content) && selectedImages.isEmpty()) {
            ToastUtil.showToast(context, "评论不能为空");
            return;
        }
        ArrayList<String> images = new ArrayList<String>();
        // ThumbnailUrl carries the photo's path as set in onActivityResult.
        for (ImageInfo image : selectedImages)
            images.add(image.ThumbnailUrl);
        Intent data = new Intent();
        data.putExtra("content", content);
        data.putStringArrayListExtra("images", images);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_input_send) {
            send();
        } else if (id == R.id.img_input_photo) {
            openAlbum();
        } else if (id == R.id.img_input_expression) {
            ToastUtil.hideSoftInput(context, contentEdit);
            // The keyboard is hidden first so it and the panel are not open together; a second tap
            // hides the panel again.
            expressionLayout.setVisibility(expressionLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        } else if (id == R.id.et_input_content) {
            expressionLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions below the count are picked photos, so a tap removes that photo; any later
        // position opens the picker, but only while fewer than maxUploadCount are picked.
        if (position < selectedImages.size()) {
            selectedImages.remove(position);
            imageAdapter.notifyDataSetChanged();
        } else if (selectedImages.size() < AppConfig.maxUploadCount) {
            openAlbum();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == requestPickPhotos && resultCode == RESULT_OK) {
            // The picker returns its photos through CacheUtils under this key, not in the intent;
            // a null entry leaves the selection and the grid untouched.
            LinkedList<Photo> photos = (LinkedList<Photo>) CacheUtils.get("photos_return");
            if (photos != null) {
                for (Photo photo : photos) {
                    ImageInfo image = new ImageInfo();
                    // New photos are appended after earlier ones, and the same path picked twice
                    // is kept twice.
                    image.ThumbnailUrl = photo.path;
                    selectedImages.add(image);
                }
                // The grid is shown from the first picked photo on; removing photos never hides it
                // again.
                imageGrid.setVisibility(View.VISIBLE);
                imageAdapter.notifyDataSetChanged();
            }
        }
    }
}
