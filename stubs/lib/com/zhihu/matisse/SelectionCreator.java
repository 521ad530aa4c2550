// Stand-in for Matisse's SelectionCreator (not served here): a small working replacement, only the members this app calls.
package com.zhihu.matisse;

import android.app.Activity;
import android.content.Intent;

import com.zhihu.matisse.engine.ImageEngine;
import com.zhihu.matisse.ui.MatisseActivity;

import java.util.Set;

public final class SelectionCreator {
    /** The settings of the last forResult call; MatisseActivity reads them. */
    public static SelectionCreator current;

    private final Matisse matisse;
    public float thumbnailScale = 0.5f;
    public ImageEngine imageEngine;

    SelectionCreator(Matisse matisse, Set<MimeType> mimeTypes) {
        this.matisse = matisse;
    }

    /**
     * The limit is ignored, because this stub's picker always returns one image. Matisse instead
     * caps the checked items at this number.
     */
    public SelectionCreator maxSelectable(int maxSelectable) {
        return this;
    }

    public SelectionCreator thumbnailScale(float scale) {
        this.thumbnailScale = scale;
        return this;
    }

    public SelectionCreator imageEngine(ImageEngine engine) {
        this.imageEngine = engine;
        return this;
    }

    public void forResult(int requestCode) {
        Activity activity = matisse.fragment.getActivity();
        if (activity == null) {
            return;
        }
        current = this;
        matisse.fragment.startActivityForResult(new Intent(activity, MatisseActivity.class), requestCode);
    }
}
