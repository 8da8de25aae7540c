/*
 * Hosts the main screen's four bottom-navigation pages (index, service, technician, mine) in a
 * single fragment container. Each navigation TextView is tagged with a page key. A click passes
 * through isSkip, marks only the clicked item selected, and hands the matching Fragment class to
 * addFragment. Pages can also be chosen by key from an incoming intent: the item with that tag is
 * found and clicked in code, so the same path runs. Granting location permission starts a location
 * request that stops after one result and caches the coordinates. The technician page opens only
 * once coordinates exist.
 */
package com.milatec.infanttuinaclient.ui;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zero.android.common.permission.PermissionFail;
import cn.zero.android.common.permission.PermissionSuccess;

import com.amap.api.location.AMapLocation;
import com.milatec.frame.tool.AppManager;
import com.milatec.frame.ui.BasePresenter;
import com.milatec.frame.update.UpdateManager;
import com.milatec.infanttuinaclient.R;
import com.milatec.infanttuinaclient.config.ProjectCache;
import com.milatec.infanttuinaclient.ui.dialog.HintDialog;
import com.milatec.infanttuinaclient.ui.index.IndexFgt;
import com.milatec.infanttuinaclient.ui.mine.MineFgt;
import com.milatec.infanttuinaclient.ui.service.ServiceFgt;
import com.milatec.infanttuinaclient.ui.technician.TechnicianFgt;
import com.milatec.map.location.LocationListener;
import com.milatec.map.location.MilaTecLocationApi;

import java.lang.reflect.Field;

/**
 * Describe：首页
 */
public class MainAty extends BaseAty {

    /**
     * These fields are filled by ButterKnife.bind in onCreate and cleared to null by the binding's
     * unbind.
     */
    @BindView(R.id.main_fralay_content)
    FrameLayout mainFralayContent;
    @BindView(R.id.main_group_navigation)
    Group mainGroupNavigation;
    @BindView(R.id.main_tv_navigation_index)
    TextView mainTvNavigationIndex;
    @BindView(R.id.main_tv_navigation_service)
    TextView mainTvNavigationService;
    @BindView(R.id.main_tv_navigation_technician)
    TextView mainTvNavigationTechnician;
    @BindView(R.id.main_tv_navigation_mine)
    TextView mainTvNavigationMine;
    @BindView(R.id.main_conlay_root)
    ConstraintLayout mainConlayRoot;

    /**
     * Intent extra key read in onNewIntent. Its value should be one of the four page keys below,
     * which are also the tags placed on the navigation items.
     */
    public static final String KEY_CONTENT_PAGE_TAG = "contentPageTag";
    public static final String CONTENT_PAGE_TAG_INDEX = "index";
    public static final String CONTENT_PAGE_TAG_SERVICE = "service";
    public static final String CONTENT_PAGE_TAG_TECHNICIAN = "technician";
    public static final String CONTENT_PAGE_TAG_MINE = "mine";

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_main;
    }

    @Override
    protected int getFragmentContainerId() {
        return R.id.main_fralay_content;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void onCreateActivity(@Nullable Bundle savedInstanceState) {
        mActionBar.hide();
        // The tags must be in place before defaultShowContentPage, which finds the navigation item
        // by its tag.
        initializeNavigationBar();

        UpdateManager.checkUpdate(false);

        // Opening the index page goes through a click on its item, so selection and fragment setup
        // follow the same path as a user tap.
        defaultShowContentPage(CONTENT_PAGE_TAG_INDEX);
        requestLocation();
    }

    @Override
    protected void initialized() {

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // A missing or empty extra leaves the current page as it is. A key that matches no item
        // also changes nothing.
        defaultShowContentPage(intent.getStringExtra(KEY_CONTENT_PAGE_TAG));
    }

    @Override
    protected void requestData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);
    }

    // ****************************** 权限授权事件处理 ******************************

    @PermissionSuccess(requestCode = 304)
    public void requestSuccess() {
        MilaTecLocationApi.getInstance(this)
                .setLocationListener(new LocationListener() {
                    @Override
                    public void onLocationSuccess(AMapLocation aMapLocation) {
                        // Latitude and longitude are stored as strings. For example, 31.23 becomes
                        // "31.23". isSkip tests exactly these cached values.
                        ProjectCache.saveLatLng(aMapLocation.getLatitude() + "", aMapLocation.getLongitude() + "");
                        // 定位成功，停止定位
                        MilaTecLocationApi.getInstance(MainAty.this).stop();
                    }

                    @Override
                    public void onLocationFail() {
                        MilaTecLocationApi.getInstance(MainAty.this).stop();
                    }
                })
                .start();
    }

    @PermissionFail(requestCode = 304)
    public void requestFailure() {
        // Only a toast is shown, and the technician page stays blocked until a fix is cached.
        showToast(R.string.locate_error_hint);
    }

    @OnClick({R.id.main_tv_navigation_index, R.id.main_tv_navigation_service, R.id.main_tv_navigation_technician, R.id.main_tv_navigation_mine})
    public void onViewClicked(View view) {
        // A false result ignores the tap entirely: the item is already selected, or the technician
        // page has no cached location yet.
        if (isSkip(view)) {
            changeSelectedNavigationItem(view);
            addFragment(acquireContentPage(view), null);
        }
    }

    private void initializeNavigationBar() {
        mainTvNavigationIndex.setTag(R.id.tag_main_bottom_navigation_bar, CONTENT_PAGE_TAG_INDEX);
        mainTvNavigationService.setTag(R.id.tag_main_bottom_navigation_bar, CONTENT_PAGE_TAG_SERVICE);
        mainTvNavigationTechnician.setTag(R.id.tag_main_bottom_navigation_bar, CONTENT_PAGE_TAG_TECHNICIAN);
        mainTvNavigationMine.setTag(R.id.tag_main_bottom_navigation_bar, CONTENT_PAGE_TAG_MINE);
    }

    /**
     * Returns true only for an unselected item; the technician item also needs a cached latitude
     * and longitude. Example: tapping technician while latitude is empty asks for location and
     * returns false, so the user must tap again once the fix is cached.
     */
    private boolean isSkip(View view) {
        String tag = (String) view.getTag(R.id.tag_main_bottom_navigation_bar);
        boolean isSkip = !view.isSelected();
        // 技师页需要先获取到位置
        if (CONTENT_PAGE_TAG_TECHNICIAN.equals(tag)) {
            if (TextUtils.isEmpty(ProjectCache.getLat()) || TextUtils.isEmpty(ProjectCache.getLng())) {
                requestLocation();
                isSkip = false;
            }
        }
        return isSkip;
    }

    /**
     * Resets view to null on each tag mismatch, so after the loop it is non-null only for the
     * matching item. The click then runs through the registered listener into onViewClicked.
     */
    private void defaultShowContentPage(String target) {
        if (TextUtils.isEmpty(target)) {
            return;
        }

        int[] ids = acquireNavigationItemIds();
        View view = null;
        for (@IdRes int id : ids) {
            view = mainConlayRoot.getViewById(id);
            if (view != null) {
                String navigationTarget = (String) view.getTag(R.id.tag_main_bottom_navigation_bar);
                if (target.equals(navigationTarget)) {
                    break;
                } else {
                    view = null;
                }
            }
        }
        if (view != null) {
            view.performClick();
        }
    }

    private int[] acquireNavigationItemIds() {
        int[] ids = null;
        try {
            // Reads the id array that the Group's superclass keeps in its private mIds field. The
            // lookup depends on that field keeping its name.
            Field field = mainGroupNavigation.getClass().getSuperclass().getDeclaredField("mIds");
            field.setAccessible(true);
            ids = (int[]) field.get(mainGroupNavigation);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        // On any reflection failure an empty array is returned, so callers' loops just do nothing.
        return ids == null ? new int[0] : ids;
    }

    private void changeSelectedNavigationItem(View view) {
        @IdRes int viewId = view.getId();
        View itemView;
        for (@IdRes int id : acquireNavigationItemIds()) {
            itemView = mainConlayRoot.getViewById(id);
            if (itemView != null) {
                // Exactly one item, the clicked one, ends up selected. isSkip and onBackPressed
                // rely on that state.
                itemView.setSelected(viewId == id);
            }
        }
    }

    private Class<? extends Fragment> acquireContentPage(View view) {
        String tag = (String) view.getTag(R.id.tag_main_bottom_navigation_bar);
        int which = -1;
        // A tag outside the four keys leaves which at -1. The default label then falls through to
        // case 0, so IndexFgt is returned.
        switch (tag) {
            case CONTENT_PAGE_TAG_INDEX:
                which = 0;
                break;
            case CONTENT_PAGE_TAG_SERVICE:
                which = 1;
                break;
            case CONTENT_PAGE_TAG_TECHNICIAN:
                which = 2;
                break;
            case CONTENT_PAGE_TAG_MINE:
                which = 3;
                break;
        }
        Class<? extends Fragment> cls;
        switch (which) {
            default:
            case 0:
                cls = IndexFgt.class;
                break;
            case 1:
                cls = ServiceFgt.class;
                break;
            case 2:
                cls = TechnicianFgt.class;
                break;
            case 3:
                cls = MineFgt.class;
                break;
        }
        return cls;
    }

    public void requestLocation() {
        // Coarse location, fine location and external storage are asked for under code 304. The
        // outcome is delivered to the methods annotated with that code.
        requestPermissions(304, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Override
    public void onBackPressed() {
        // Back from any other page returns to the index page through a normal click. Only on the
        // index page does it ask before exiting.
        if (!mainTvNavigationIndex.isSelected()) {
            mainTvNavigationIndex.performClick();
        } else {
            new HintDialog()
                    .setContent(getStr(R.string.is_exit_add_question_mark))
                    .setCallback(new HintDialog.Callback() {
                        @Override
                        public void onConfirm(View view, String content) {
                            // Confirming exits the app through AppManager. Cancelling just closes
                            // the dialog and keeps the activity.
                            AppManager.getInstance().AppExit(MainAty.this);
                        }

                        @Override
                        public void onCancel(View view, String content) {

                        }
                    })
                    .show(getSupportFragmentManager(), "exitHint");
        }
    }

}
