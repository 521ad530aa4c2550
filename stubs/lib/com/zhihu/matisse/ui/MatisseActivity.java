// Stand-in for Matisse's picker screen (not served here): a small working replacement listing MediaStore images.
package com.zhihu.matisse.ui;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.zhihu.matisse.SelectionCreator;

import java.util.ArrayList;

public class MatisseActivity extends Activity {
    public static final String EXTRA_RESULT_SELECTION = "extra_result_selection";
    private static final int COLUMNS = 3;

    private final ArrayList<Uri> images = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri base = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        try (Cursor c = getContentResolver().query(base, new String[]{MediaStore.Images.Media._ID},
                null, null, MediaStore.Images.Media._ID + " DESC")) {
            while (c != null && c.moveToNext()) {
                images.add(ContentUris.withAppendedId(base, c.getLong(0)));
            }
        }
        SelectionCreator spec = SelectionCreator.current;
        int cell = getResources().getDisplayMetrics().widthPixels / COLUMNS;
        int resize = (int) (cell * (spec == null ? 0.5f : spec.thumbnailScale));
        ColorDrawable placeholder = new ColorDrawable(Color.LTGRAY);
        GridView grid = new GridView(this);
        grid.setNumColumns(COLUMNS);
        grid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public Object getItem(int position) {
                return images.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView iv = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(MatisseActivity.this);
                iv.setLayoutParams(new AbsListView.LayoutParams(cell, cell));
                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // Every item goes through loadThumbnail, GIFs included, whereas Matisse's own grid
                // calls loadGifThumbnail for GIF items.
                if (spec != null && spec.imageEngine != null) {
                    spec.imageEngine.loadThumbnail(MatisseActivity.this, resize, placeholder, iv, images.get(position));
                }
                return iv;
            }
        });
        // One tap returns that single image at once. Matisse's picker instead lets items be
        // checked, up to maxSelectable, and returns them when the choice is applied.
        grid.setOnItemClickListener((parent, view, position, id) -> {
            ArrayList<Uri> selection = new ArrayList<>();
            selection.add(images.get(position));
            setResult(RESULT_OK, new Intent().putParcelableArrayListExtra(EXTRA_RESULT_SELECTION, selection));
            finish();
        });
        setContentView(grid);
    }
}
