/*
 * Full-screen image viewer that reads image URLs from the "data" extra and a start index from the
 * "pos" extra. It builds one Glide-loaded PhotoView per URL and pages through them with
 * PhotoViewAdap. A "n/total" text and a row of small dot ImageViews follow the current page;
 * initNumber must create the dots before updataNumber(int) can mark one of them. Tapping a photo
 * closes the screen through AppManager, and onDestroy drops the view list.
 */
package com.milatec.infanttuinaclient.ui.photoview;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zero.android.common.util.ListUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.milatec.frame.tool.AppManager;
import com.milatec.frame.ui.BasePresenter;
import com.milatec.infanttuinaclient.R;
import com.milatec.infanttuinaclient.ui.BaseAty;
import com.milatec.infanttuinaclient.view.photoview.PhotoView;
import com.milatec.infanttuinaclient.view.photoview.PhotoViewAttacher;

import java.util.ArrayList;
import java.util.List;

public class PhotoViewAty extends BaseAty {

    /**
     * Holds one view per URL, in the order of the "data" extra, so a page index is also the index
     * of its URL.
     */
    private List<PhotoView> mPhotoViews;
    BigPhotoViewPager mBigPhotoViewpager;
    TextView tvNumber;
    /**
     * Holds one dot per image, added by initNumber; child i stands for page i.
     */
    private LinearLayout linlayNumber;

    @Override
    protected void onCreateActivity(@Nullable Bundle savedInstanceState) {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_photoview;
    }

    @Override
    protected void initialized() {
        mActionBar.hide();
        mBigPhotoViewpager = findViewById(R.id.photoview_vp_page);
        tvNumber = findViewById(R.id.photoview_tv_number);
        linlayNumber = findViewById(R.id.photoview_linlay_number);
        // The fullscreen window flag hides the status bar so the images use the whole screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    protected void requestData() {
        // Declared final so the page-change listener below can read its size for the counter text.
        final ArrayList<String> data = getIntent().getStringArrayListExtra("data");
        Log.e("TAG","数据s大小s="+data.size());
        mPhotoViews = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            PhotoView photoView = new PhotoView(this);
            // Glide is bound to the application context, so the load is not tied to this
            // activity's lifecycle. If a load fails, img_default_big is shown instead.
            Glide.with(getApplicationContext()).setDefaultRequestOptions(new RequestOptions().error(R.drawable.img_default_big)).load(data.get(i)).into(photoView);
            mPhotoViews.add(photoView);
            // A tap inside the image closes the viewer; taps outside the photo are ignored.
            photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                @Override
                public void onPhotoTap(View view, float x, float y) {
                    AppManager.getInstance().killActivity(PhotoViewAty.this);
                }

                @Override
                public void onOutsidePhotoTap() {

                }
            });
        }
        mBigPhotoViewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Both indicators are refreshed on every page change; for example, index 2 of 5
                // images shows "3/5" and selects the third dot.
                updataNumber(data.size(), i);
                updataNumber(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        mBigPhotoViewpager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mBigPhotoViewpager.setCurrentItem(getIntent().getIntExtra("pos", 0));
        mBigPhotoViewpager.setAdapter(new PhotoViewAdap(mPhotoViews));
        // The dots must exist before updataNumber(int) selects one, so initNumber runs first.
        initNumber(data.size());
        updataNumber(getIntent().getIntExtra("pos", 0));
        updataNumber(data.size(), getIntent().getIntExtra("pos", 0));
        // Applies the start page again now that the adapter supplies the page count.
        mBigPhotoViewpager.setCurrentItem(getIntent().getIntExtra("pos", 0));
    }

    /**
     * Turns the zero-based index into one-based text; for example, pos 0 and size 4 give "1/4".
     */
    private void updataNumber(int size, int pos) {
        tvNumber.setText((pos + 1) + "/" + (size));
    }

    /**
     * Selects exactly the dot at pos and clears all others; a pos outside the child range leaves
     * every dot unselected.
     */
    private void updataNumber(int pos) {
        int childCount = linlayNumber.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = linlayNumber.getChildAt(i);
            if (pos == i) {
                childAt.setSelected(true);
            } else {
                childAt.setSelected(false);
            }
        }

    }

    /**
     * Each dot is 5dp square, and every dot but the first gets a 10dp left margin, so 3 dots span
     * 5 + 15 + 15 = 35dp.
     */
    private void initNumber(int size) {

        for (int i = 0; i < size; i++) {
            ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.width = dp2px(5);
            layoutParams.height = dp2px(5);
            if (i != 0) {
                layoutParams.leftMargin = dp2px(10);
            }
            ImageView imageView = new ImageView(this);
            imageView.setLayoutParams(layoutParams);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setImageDrawable(getResources().getDrawable(R.drawable.icon_img_index));
            imageView.setSelected(false);
            linlayNumber.addView(imageView);
        }

    }

    /**
     * Converts dp to pixels using the display density, truncating through the int cast; for
     * example, 5dp at density 2.625 gives 13.125, which becomes 13px.
     */
    private int dp2px(int size) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, size, getResources().getDisplayMetrics());
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }


    @Override
    protected void onDestroy() {
        // Only clears the list when it holds items, then drops the reference so the PhotoViews are
        // released along with the activity.
        if (ListUtils.getSize(mPhotoViews) > 0)
            mPhotoViews.clear();
        mPhotoViews = null;
        super.onDestroy();
        System.gc();
    }
}
