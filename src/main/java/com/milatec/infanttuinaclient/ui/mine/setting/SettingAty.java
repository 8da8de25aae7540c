/*
 * Drives the settings screen. On creation it sets the title bar and shows the installed version
 * name, and requestData then fetches the customer-service phone and decides whether that row is
 * shown. ButterKnife is bound in onCreate, and one click handler then sends each tapped row, by
 * view id, to logout, a screen change, a cache-clearing confirmation, a phone dial or an update
 * check. The dial action reads the number back from the text view that the phone request fills, so
 * it uses whatever text that view holds when tapped.
 */
package com.milatec.infanttuinaclient.ui.mine.setting;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.constraint.Group;
import android.support.v7.app.ActionBar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zero.android.common.util.FileManager;
import cn.zero.android.common.view.FButton;

import com.milatec.frame.config.LoginStatus;
import com.milatec.frame.ui.BasePresenter;
import com.milatec.frame.update.UpdateManager;
import com.milatec.frame.web.ApiListener;
import com.milatec.frame.web.ApiTool;
import com.milatec.frame.web.modle.MilaTecResponse;
import com.milatec.infanttuinaclient.R;
import com.milatec.infanttuinaclient.bean.system.GetCustomerPhoneBean;
import com.milatec.infanttuinaclient.ui.BaseAty;
import com.milatec.infanttuinaclient.ui.MainAty;
import com.milatec.infanttuinaclient.ui.dialog.HintDialog;
import com.milatec.infanttuinaclient.ui.mine.setting.about_us.AboutUsAty;
import com.milatec.infanttuinaclient.ui.mine.setting.feedback.FeedbackAty;
import com.milatec.infanttuinaclient.ui.mine.setting.privacy_policy.PrivacyPolicyAty;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Description：设置
 */
public class SettingAty extends BaseAty {
    /**
     * Bound by ButterKnife.bind in onCreate. The bound fields are null before that call and are
     * set to null again when the binding's unbind runs.
     */
    @BindView(R.id.setting_fbtn_logout)
    FButton settingFbtnLogout;
    /**
     * Wraps the service-phone row; getCustomerPhone sets its visibility from the server's is_hide
     * value.
     */
    @BindView(R.id.setting_group_service_phone)
    Group settingGroupServicePhone;
    /**
     * Holds the phone number that getCustomerPhone received. The dial action reads its current
     * text at click time.
     */
    @BindView(R.id.setting_tv_service_phone)
    TextView settingTvServicePhone;
    @BindView(R.id.setting_tv_version_code)
    TextView settingTvVersionCode;


    /**
     * Sets the title bar and fills the version label with the value from acquireVersionCode, which
     * is "0" when the package lookup fails.
     */
    @Override
    protected void onCreateActivity(@Nullable Bundle savedInstanceState) {
        title();
        settingTvVersionCode.setText(acquireVersionCode());
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_setting;
    }

    @Override
    protected BasePresenter getPresenter() {
        // Returns no presenter; this screen calls the API directly from getCustomerPhone.
        return null;
    }

    @Override
    protected void initialized() {

    }

    @Override
    protected void requestData() {
        // Only the customer phone needs a request; the version label is filled locally in
        // onCreateActivity.
        getCustomerPhone();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Attaches the @BindView fields and the @OnClick handler to this activity's views.
        ButterKnife.bind(this);
    }

    /**
     * Serves all seven clickable views: the switch on view.getId() picks the action, and an id not
     * listed does nothing.
     */
    @OnClick({R.id.setting_fbtn_logout, R.id.setting_tv_about_us, R.id.setting_tv_clear_cache, R.id.setting_tv_feedback, R.id.setting_tv_privacy_policy, R.id.setting_tv_service_phone_title, R.id.setting_tv_version_message})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.setting_fbtn_logout:
                // Logout only sets the stored login flag to false and opens MainAty; no server
                // call is made here.
                LoginStatus.setLogin(false);
                startActivity(MainAty.class, null);
                break;
            case R.id.setting_tv_about_us:
                startActivity(AboutUsAty.class, null);
                break;
            case R.id.setting_tv_clear_cache:

                // Asks for confirmation first. Cancel does nothing, and only confirm starts the
                // clearing.
                new HintDialog()
                        .setContent(getStr(R.string.clear_cache_hint))
                        .setCallback(new HintDialog.Callback() {
                            @Override
                            public void onConfirm(View mView, String content) {
                                showProgress();
                                // After a fixed 1000 ms delay on the main thread, clearing starts
                                // on a new thread; the progress indicator is removed and the toast
                                // shown once that thread has deleted the files.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        new Thread(new Runnable() {
                                            @Override
                                            public void run() {
                                                // Runs off the main thread so that deleting files
                                                // does not block the UI.
                                                FileManager.clearCacheFiles();
                                                runOnUiThread(() -> {
                                                    removeProgress();
                                                    showToast("清理完毕");
                                                });
                                            }
                                        }).start();
                                    }
                                }, 1000);
                            }

                            @Override
                            public void onCancel(View mView, String content) {

                            }
                        })
                        .show(getSupportFragmentManager(), "clearCache");

                break;
            case R.id.setting_tv_feedback:
                startActivity(FeedbackAty.class, null);
                break;
            case R.id.setting_tv_privacy_policy:
                startActivity(PrivacyPolicyAty.class, null);
                break;
            case R.id.setting_tv_service_phone_title:
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_DIAL);
                // Builds a tel: URI from the number shown on screen. ACTION_DIAL opens the dialer
                // with the number filled in but does not place the call.
                intent.setData(Uri.parse("tel:" + settingTvServicePhone.getText().toString()));
                startActivity(intent);
                break;
            case R.id.setting_tv_version_message:
                UpdateManager.checkUpdate(true);
                break;
        }

    }

    /**
     * 获取版本号
     */
    private String acquireVersionCode() {
        // Reads versionName from the package info for this app's own package. If the lookup throws
        // NameNotFoundException, the initial "0" is kept and returned.
        String versionCodeStr = "0";
        try {
            versionCodeStr = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_ACTIVITIES).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCodeStr;
    }

    /**
     * Sets the screen title. When the activity has an action bar, it also shows the back icon in
     * the home-as-up slot; without an action bar only the title is set.
     */
    private void title() {
        setTitle(R.string.setting);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setHomeAsUpIndicator(R.drawable.icon_back);
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * Posts System/getCustomerPhone with no parameters. In onComplete the phone row is shown only
     * when is_hide equals "1"; any other value, including null, hides it, because "1".equals(null)
     * is false. The mobile number goes into the text view that the dial action reads.
     */
    private void getCustomerPhone() {

        new ApiTool<MilaTecResponse<GetCustomerPhoneBean>>().postApi("System/getCustomerPhone", null, new ApiListener<MilaTecResponse<GetCustomerPhoneBean>>() {
            @Override
            public void onComplete(MilaTecResponse<GetCustomerPhoneBean> objectMilaTecResponse, Call call, Response response) {
                GetCustomerPhoneBean data = objectMilaTecResponse.getData();
                settingGroupServicePhone.setVisibility("1".equals(data.getIs_hide())?View.VISIBLE:View.GONE);
                settingTvServicePhone.setText(data.getMobile());
            }
        });
    }

}
