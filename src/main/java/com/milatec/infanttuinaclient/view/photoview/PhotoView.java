/*
 * ImageView with pinch zoom, double-tap zoom and drag when zoomed, all handled by a
 * PhotoViewAttacher. The image is drawn through a matrix, so the scale type is always MATRIX.
 */
package com.milatec.infanttuinaclient.view.photoview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class PhotoView extends ImageView {

    /**
     * Null only while the ImageView constructor runs, before this class's constructor body.
     */
    private PhotoViewAttacher mAttacher;

    public PhotoView(Context context) {
        super(context);
        super.setScaleType(ScaleType.MATRIX);
        mAttacher = new PhotoViewAttacher(this);
    }

    /**
     * A tap on the image reports its position as fractions of the image; a tap beside it reports
     * onOutsidePhotoTap.
     */
    public void setOnPhotoTapListener(PhotoViewAttacher.OnPhotoTapListener listener) {
        mAttacher.setOnPhotoTapListener(listener);
    }

    /**
     * A new drawable (for example the one Glide delivers after loading) is fitted to the view
     * again at 1x.
     */
    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if (null != mAttacher) {
            mAttacher.update();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mAttacher.update();
    }
}
