/*
 * Lets the user rate and comment on the order passed in KEY_ORDER_ID. requestData loads the
 * technician's avatar, name and experience from OrderInfo/comment. Images chosen after the storage
 * permission is granted are uploaded to System/upload, and the returned list replaces the grid's
 * data. Publishing posts the rating, text and comma-joined image ids to OrderInfo/putComment, then
 * finishes with RESULT_OK. In the grid, a last item with an empty id serves as the add slot, and
 * only items with ids count as uploaded images.
 */
package com.milatec.infanttuinaclient.ui.mine.my_order.evaluate;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.Group;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zero.android.common.permission.PermissionFail;
import cn.zero.android.common.permission.PermissionSuccess;
import cn.zero.android.common.util.ListUtils;
import cn.zero.android.common.view.FButton;
import cn.zero.android.common.view.shapeimageview.CircularImageView;

import com.lzy.okgo.model.HttpParams;
import com.milatec.frame.image.ImageLoader;
import com.milatec.frame.tool.Commonly;
import com.milatec.frame.ui.BasePresenter;
import com.milatec.frame.web.ApiListener;
import com.milatec.frame.web.ApiTool;
import com.milatec.frame.web.modle.MilaTecResponse;
import com.milatec.infanttuinaclient.R;
import com.milatec.infanttuinaclient.bean.order_info.CommentBean;
import com.milatec.infanttuinaclient.bean.system.ImageBean;
import com.milatec.infanttuinaclient.bean.system.UploadBean;
import com.milatec.infanttuinaclient.ui.BaseAty;
import com.milatec.infanttuinaclient.ui.mine.my_order.evaluate.adt.EvaluateAdt;
import com.milatec.infanttuinaclient.view.measure_recycler.CannotVerticalScrollGridLayoutManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class EvaluateAty extends BaseAty {

    /**
     * Intent extra holding the order id; without it the screen closes in initialized.
     */
    public static final String KEY_ORDER_ID = "orderId";

    @BindView(R.id.evaluate_civ_technician_head)
    CircularImageView evaluateCivTechnicianHead;
    @BindView(R.id.evaluate_tv_technician_name)
    TextView evaluateTvTechnicianName;
    @BindView(R.id.evaluate_tv_technician_experience)
    TextView evaluateTvTechnicianExperience;
    @BindView(R.id.evaluate_group_star)
    Group evaluateGroupStar;
    @BindView(R.id.evaluate_rb_star)
    RatingBar evaluateRbStar;
    @BindView(R.id.evaluate_edt_content)
    EditText evaluateEdtContent;
    @BindView(R.id.evaluate_group_images)
    Group evaluateGroupImages;
    @BindView(R.id.evaluate_rv_images)
    RecyclerView evaluateRvImages;
    @BindView(R.id.evaluate_fbtn_publish)
    FButton evaluateFbtnPublish;

    private EvaluateAdt mEvaluateAdt;
    private String orderId;


    @Override
    protected int getLayoutResId() {
        return R.layout.aty_evaluate;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void onCreateActivity(@Nullable Bundle savedInstanceState) {
        title();

        initRating();

        // Four columns, so positions 0 to 3 form the first row.
        evaluateRvImages.setLayoutManager(new CannotVerticalScrollGridLayoutManager(this, 4));
        evaluateRvImages.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // The first row gets 15dp of top spacing and later rows 5dp, with 3dp on each side
                // of every cell.
                if (4 > parent.getChildAdapterPosition(view)) {
                    outRect.top = dp2px(15f);
                } else {
                    outRect.top = dp2px(5f);
                }
                outRect.left = dp2px(3f);
                outRect.right = dp2px(3f);
            }
        });
        mEvaluateAdt = new EvaluateAdt();
        mEvaluateAdt.setNewData(null);
        // With at most one item (the add slot alone, or nothing), the empty-images group is shown
        // in place of the grid.
        mEvaluateAdt.setOnDataChangeListener(() -> {
            if (1 >= mEvaluateAdt.getItemCount()) {
                evaluateGroupImages.setVisibility(View.VISIBLE);
                evaluateRvImages.setVisibility(View.GONE);
            } else {
                evaluateGroupImages.setVisibility(View.GONE);
                evaluateRvImages.setVisibility(View.VISIBLE);
            }
        });
        mEvaluateAdt.setOnItemChildClickListener((adapter, view, position) -> {
            List<ImageBean> data = adapter.getData();
            int size = data.size();
            switch (view.getId()) {
                case R.id.evaluate_iv_content:
                    // Only the last item with an empty id opens the picker; for size 3, position 2
                    // gives 3 - 2 = 1, so the add slot qualifies.
                    if (1 == size - position && TextUtils.isEmpty(data.get(size - 1).getId()))
                        requestPermissions(288, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    break;
                case R.id.evaluate_iv_delete:
                    mEvaluateAdt.deleteItem(position);
                    break;
            }
        });
        evaluateRvImages.setAdapter(mEvaluateAdt);
    }

    @Override
    protected void initialized() {

        orderId = getIntent().getStringExtra(KEY_ORDER_ID);

        if (TextUtils.isEmpty(orderId)) {
            finish();
        }

    }

    @Override
    protected void requestData() {
        // The progress indicator is shown before the technician lookup starts.
        showProgress();
        comment(getLoginUserId(), orderId);
    }

    @PermissionSuccess(requestCode = 288)
    public void requestSuccess() {
        int size = ListUtils.getSize(mEvaluateAdt.getData());
        // Images may total four; an empty-id last item is the add slot, not an image, so one more
        // is allowed. With two images plus the slot, size 3 gives 4 - 3 + 1 = 2.
        int maxCount = 4 - size;
        ImageBean bean = mEvaluateAdt.getItem(size - 1);
        if (TextUtils.isEmpty(bean.getId())) {
            maxCount += 1;
        }
        startSelectMultiImageAty(null, maxCount);
    }

    @PermissionFail(requestCode = 288)
    public void requestFailure() {
        showToast("请求【存储空间】/【拍照】权限失败，无法打开图片选择器！");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored; only the image-selection request is handled
        // after that.
        if (Activity.RESULT_OK != resultCode) return;

        if (REQUEST_CODE_SELECT_IMAGE == requestCode) {//选择图片
            ArrayList<String> imagePath = getSelectImagePath(data);
            if (!ListUtils.isEmpty(imagePath)) {
                Log.e("onActivityResult", "onActivityResult:" + imagePath.size());
                upload(imagePath);
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler after the base class has created the
        // activity.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.evaluate_group_images, R.id.evaluate_fbtn_publish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.evaluate_group_images:
                requestPermissions(288, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                break;
            case R.id.evaluate_fbtn_publish:
                // The cast drops the fraction, so a rating of 3.5 is sent as 3.
                int rating = (int) evaluateRbStar.getRating();
                String content = Commonly.getViewText(evaluateEdtContent);
                // An empty comment stops publishing with a hint; images and rating alone are not
                // enough.
                if (TextUtils.isEmpty(content)) {
                    showToast(R.string.no_input_evaluate_hint);
                    return;
                }
                putComment(getLoginUserId(), orderId, content, rating + "", acquireImageIds());
                break;
        }
    }

    private void title() {
        setTitle(R.string.publish_evaluate);
        ActionBar supportActionBar = getSupportActionBar();
        if (null != supportActionBar) {
            // The custom back icon and up button are set only when the activity has an action bar.
            supportActionBar.setHomeAsUpIndicator(R.drawable.icon_back);
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    private void initRating() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The star drawable is decoded only to read its pixel height, so the rating bar is sized
        // to one star row; a height of 0 or less leaves the layout unchanged.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_star_default, options);
        int height = bitmap.getHeight();
        if (0 >= height) return;

        ViewGroup.LayoutParams lp = evaluateRbStar.getLayoutParams();
        if (null == lp) {
            // Used when the bar has no layout params yet; the height is then overwritten below.
            lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        lp.height = height;
        evaluateRbStar.setLayoutParams(lp);
    }

    private String acquireImageIds() {
        List<ImageBean> data = mEvaluateAdt.getData();
        StringBuffer ids = new StringBuffer();
        String id;
        int size = ListUtils.getSize(data);
        for (int i = 0; i < size; i++) {
            id = data.get(i).getId();
            // Items with empty ids, such as the add slot, are skipped, so ids "7", "", "9" produce
            // "7,9".
            if (TextUtils.isEmpty(id)) continue;

            // A comma goes before every id except the first, so the result has no leading or
            // trailing comma.
            if (0 < ids.length()) {
                ids.append(",");
            }
            ids.append(id);
        }

        return ids.toString();
    }


    private void comment(String userId, String orderId) {

        HttpParams params = new HttpParams();
        params.put("m_id", userId);
        params.put("order_id", orderId);

        ApiTool<MilaTecResponse<CommentBean>> apiTool = new ApiTool<>();
        apiTool.postApi("OrderInfo/comment", params, new ApiListener<MilaTecResponse<CommentBean>>() {
            @Override
            public void onComplete(MilaTecResponse<CommentBean> response, Call call, Response rawResponse) {
                CommentBean commentBean = response.getData();

                // The technician head falls back to icon_technician_head when no avatar loads.
                ImageLoader.loadUrl2Image(commentBean.getAvatar_path(), evaluateCivTechnicianHead,R.drawable.icon_technician_head);
                evaluateTvTechnicianName.setText(commentBean.getArtificer_name());
                evaluateTvTechnicianExperience.setText(commentBean.getExp_year());
            }
        });
    }

    private void putComment(@NonNull String userId, @NonNull String orderId, @NonNull String content,
                            @NonNull String commentLevel, @Nullable String images) {

        HttpParams params = new HttpParams();
        params.put("m_id", userId);
        params.put("order_id", orderId);
        params.put("content", content);
        params.put("comment_level", commentLevel);
        // comment_img is sent only when at least one uploaded image id exists.
        if (!TextUtils.isEmpty(images)) {
            params.put("comment_img", images);
        }

        ApiTool<MilaTecResponse<Void>> apiTool = new ApiTool<>();
        apiTool.postApi("OrderInfo/putComment", params, new ApiListener<MilaTecResponse<Void>>() {
            @Override
            public void onComplete(MilaTecResponse<Void> response, Call call, Response rawResponse) {
                showToast(response.getMessage());
                // RESULT_OK tells the caller the comment was posted before this screen closes.
                setResult(RESULT_OK);
                finish();
            }
        });

    }

    private void upload(List<String> paths) {

        HttpParams params = new HttpParams();
        // Each file gets its own part name, comment_0, comment_1 and so on, in selection order.
        params.put("folder", "2");

        int size = ListUtils.getSize(paths);
        for (int i = 0; i < size; i++) {
            params.put("comment_" + i, new File(paths.get(i)));
        }

        ApiTool<MilaTecResponse<UploadBean>> apiTool = new ApiTool<>();
        apiTool.postApi("System/upload", params, new ApiListener<MilaTecResponse<UploadBean>>() {
            @Override
            public void onComplete(MilaTecResponse<UploadBean> response, Call call, Response rawResponse) {
                // The grid shows the list the upload response returns, replacing what it held
                // before.
                mEvaluateAdt.setNewData(response.getData().getList());
            }
        });
    }
}
