/*
 * Lets the member view and edit their avatar and nickname. requestData fetches the profile through
 * Center/getInfo, and showUserInfo fills the avatar and nickname fields. Edits then replace those
 * fields: a nickname comes back from ChangeAliasAty, and an avatar comes from an image picked
 * after the storage permission is granted and uploaded through System/upload. Every successful
 * activity result sets isChangedInfo. The save menu item posts the current avatar and nickname to
 * Center/modifyInfo only while that flag is set, and a completed save clears it.
 */
package com.milatec.infanttuinaclient.ui.mine.user_info;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.Group;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zero.android.common.permission.PermissionFail;
import cn.zero.android.common.permission.PermissionSuccess;
import cn.zero.android.common.util.ListUtils;
import cn.zero.android.common.view.shapeimageview.CircularImageView;

import com.lzy.okgo.model.HttpParams;
import com.milatec.frame.image.ImageLoader;
import com.milatec.frame.ui.BasePresenter;
import com.milatec.frame.web.ApiListener;
import com.milatec.frame.web.ApiTool;
import com.milatec.frame.web.modle.MilaTecResponse;
import com.milatec.infanttuinaclient.R;
import com.milatec.infanttuinaclient.bean.system.ImageBean;
import com.milatec.infanttuinaclient.bean.system.UploadBean;
import com.milatec.infanttuinaclient.config.User;
import com.milatec.infanttuinaclient.ui.BaseAty;
import com.milatec.infanttuinaclient.ui.mine.user_info.change_alias.ChangeAliasAty;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class UserInfoAty extends BaseAty {

    /**
     * Request code passed to ChangeAliasAty and matched again in onActivityResult.
     */
    public static final int REQUEST_CODE_ALIAS = 0x01;
    public static final int REQUEST_CODE_LOCATION = 0x10;

    @BindView(R.id.user_info_group_head)
    Group userInfoGroupHead;
    @BindView(R.id.user_info_civ_head)
    CircularImageView userInfoCivHead;
    @BindView(R.id.user_info_group_alias)
    Group userInfoGroupAlias;
    @BindView(R.id.user_info_tv_alias)
    TextView userInfoTvAlias;

    /**
     * Holds the image id from the profile or from the last upload, not a URL; modifyInfo sends it
     * as avatar.
     */
    private String avatar;// 头像编号
    private String nickname;// 昵称
    /**
     * Set by any RESULT_OK in onActivityResult and cleared when modifyInfo completes; it gates the
     * save action.
     */
    private boolean isChangedInfo = false;

    @Override
    protected void requestData() {
        showProgress();
        // A null fields selector means no fields_identify key is sent.
        getInfo(getLoginUserId(), null);
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_user_info;
    }

    @Override
    protected void initialized() {

    }

    @Override
    protected void onCreateActivity(@Nullable Bundle savedInstanceState) {
        initTitle();
    }

    /**
     * 0x120 matches the code passed to requestPermissions in onViewClicked, so only that request
     * lands here.
     */
    @PermissionSuccess(requestCode = 0x120)
    public void requestSuccess() {
        startSelectSignImageAty(1, 1);
    }

    @PermissionFail(requestCode = 0x120)
    public void requestFailure() {
        showToast("请求【存储空间】/【拍照】权限失败，无法打开图片选择器！");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results leave the flag and the fields untouched.
        if (resultCode != RESULT_OK) {
            return;
        }
        // The flag is set before the switch, so an OK result under any request code, including
        // ones not handled below, counts as a change.
        isChangedInfo = true;
        switch (requestCode) {
            case REQUEST_CODE_ALIAS:
                // Reads the new name from the "aliasResult" extra; showAlias stores it in nickname
                // so the next save sends it.
                showAlias(data.getStringExtra("aliasResult"));
                break;
            case REQUEST_CODE_SELECT_IMAGE: // 图片选择器返回
                ArrayList<String> imagePathList = getSelectImagePath(data);
                // Only the first selected path is uploaded. An empty or null list uploads nothing,
                // although the change flag is already set.
                if (!ListUtils.isEmpty(imagePathList)) {
                    Log.e("onActivityResult", "onActivityResult:" + imagePathList.size());
                    upload(imagePathList.get(0));
                }
                break;
            default:
                break;
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_save, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Example: after a nickname edit, RESULT_OK sets the flag and save posts the change. A
        // second save before any new edit shows the no-change hint, because modifyInfo's
        // completion reset the flag.
        if (item.getItemId() == R.id.menu_save) {
            if (isChangedInfo) {
                showProgress();
                modifyInfo(getLoginUserId(), avatar, nickname);
            } else {
                showToast(R.string.no_change_hint);
            }
        }
        // The save item is not consumed here; the superclass result is always returned.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.user_info_group_head, R.id.user_info_group_alias})
    public void onViewClicked(View view) {
        // Only the alias branch uses this bundle.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.user_info_group_head:
                // Only the storage write permission is requested; the picker opens from
                // requestSuccess once it is granted.
                requestPermissions(0x120, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                break;
            case R.id.user_info_group_alias:
                // Passes the currently shown nickname so the editor can start from it.
                bundle.putString("alias", userInfoTvAlias.getText().toString());
                startActivityForResult(ChangeAliasAty.class, bundle, REQUEST_CODE_ALIAS);
                break;
            default:
                break;
        }

    }

    private void initTitle() {
        setTitle(R.string.edit_data);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.icon_back);
        }
    }

    /**
     * The id is kept for saving, while the path drives display, with the default user icon as
     * placeholder.
     */
    private void showHead(String avatar, String path) {
        this.avatar = avatar;
        ImageLoader.loadUrl2Image(path, userInfoCivHead, R.drawable.icon_user_default);
    }


    private void showAlias(String alias) {
        nickname = alias;
        userInfoTvAlias.setText(nickname);
    }

    private void showUserInfo(User user) {
        showHead(user.getAvatar(), user.getAvatar_path());
        showAlias(user.getNickname());
    }

    /**
     * POST 上传图片
     *
     * @param imagePath 图片路径
     */
    private void upload(String imagePath) {
        HttpParams params = new HttpParams();
        params.put("folder", "1");
        // The file is sent as the head_img part, and "folder" is passed as given.
        params.put("head_img", new File(imagePath));
        new ApiTool<UploadBean>().postApi("System/upload", params, new ApiListener<MilaTecResponse<UploadBean>>() {
            @Override
            public void onComplete(MilaTecResponse<UploadBean> response, Call call, Response rawResponse) {
                List<ImageBean> list = response.getData().getList();
                // An empty list keeps the previous avatar id and image.
                if (!ListUtils.isEmpty(list)) {
                    ImageBean imageBean = list.get(0);
                    showHead(imageBean.getId(), imageBean.getAbs_url());
                }
            }
        });
    }

    /**
     * POST 修改资料
     *
     * @param userId    用户编号
     * @param avatarId  头像编号
     * @param nickname  昵称
     */
    private void modifyInfo(@NonNull String userId, @Nullable String avatarId, @Nullable String nickname) {
        // userId is required. The avatar and nickname keys are added only when non-empty, so
        // values that were never loaded are not posted as blanks.
        HttpParams params = new HttpParams();
        params.put("m_id", userId);
        if (!TextUtils.isEmpty(avatarId)) {
            params.put("avatar", avatarId);
        }
        if (!TextUtils.isEmpty(nickname)) {
            params.put("nickname", nickname);
        }
        new ApiTool<Void>().postApi("Center/modifyInfo", params, new ApiListener<MilaTecResponse<Void>>() {
            @Override
            public void onComplete(MilaTecResponse<Void> response, Call call, Response rawResponse) {
                // Reset on completion so the next save with no new edits shows the no-change hint.
                isChangedInfo = false;
                showToast(response.getMessage());
            }
        });
    }

    /**
     * POST 获取会员信息
     *
     * @param userId           用户编号
     * @param fieldsIdentifies 字段
     */
    private void getInfo(@NonNull String userId, @Nullable String fieldsIdentifies) {
        HttpParams params = new HttpParams();
        params.put("m_id", userId);
        if (!TextUtils.isEmpty(fieldsIdentifies)) {
            params.put("fields_identify", fieldsIdentifies);
        }
        new ApiTool<User>().postApi("Center/getInfo", params, new ApiListener<MilaTecResponse<User>>() {
            @Override
            public void onComplete(MilaTecResponse<User> response, Call call, Response rawResponse) {
                // Overwrites both avatar and nickname with the server's values through showHead
                // and showAlias.
                showUserInfo(response.getData());
            }
        });
    }

}
