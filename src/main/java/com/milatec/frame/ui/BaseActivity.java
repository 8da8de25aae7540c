package com.milatec.frame.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import cn.zero.android.common.permission.PermissionFail;
import cn.zero.android.common.permission.PermissionSuccess;

import com.milatec.frame.MilaTecApplication;
import com.milatec.frame.tool.AppManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

/**
 * Base of every screen. onCreate sets the layout from getLayoutResId, then once the subclass's
 * onCreate has returned (onPostCreate) the hooks run in the order initialized, onCreateActivity,
 * requestData.
 */
public abstract class BaseActivity<V, T extends BasePresenter<V>> extends AppCompatActivity {

    /**
     * Request code of the image picker started by startSelectSignImageAty/startSelectMultiImageAty.
     */
    public static final int REQUEST_CODE_SELECT_IMAGE = 2083;

    protected ActionBar mActionBar;
    protected MilaTecApplication application;

    private ProgressDialog mProgressDialog;
    /**
     * Most images the open picker may return; see getSelectImagePath.
     */
    private int selectMaxCount = 1;

    protected abstract int getLayoutResId();

    protected abstract T getPresenter();

    protected abstract void onCreateActivity(@Nullable Bundle savedInstanceState);

    protected abstract void initialized();

    protected abstract void requestData();

    /**
     * Container that addFragment places fragments into.
     */
    protected int getFragmentContainerId() {
        return 0;
    }

    /**
     * Status bar colour set in onCreate (API 21+); 0 keeps the theme's.
     */
    protected int getStatusBarColor() {
        return 0;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        application = MilaTecApplication.getInstance();
        AppManager.getInstance().addActivity(this);
        setContentView(getLayoutResId());
        mActionBar = getSupportActionBar();
        if (getStatusBarColor() != 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getStatusBarColor());
        }
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        initialized();
        onCreateActivity(savedInstanceState);
        requestData();
    }

    @Override
    protected void onDestroy() {
        removeProgress();
        AppManager.getInstance().removeActivity(this);
        super.onDestroy();
    }

    // ****************************** progress and toast ******************************

    /**
     * Shows the progress dialog; does nothing while it is already showing.
     */
    public void showProgress() {
        if (isFinishing()) {
            return;
        }
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setCanceledOnTouchOutside(false);
        }
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    /**
     * Hides the progress dialog if it is showing.
     */
    public void removeProgress() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    public void showToast(@StringRes int resId) {
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
    }

    public void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    // ****************************** navigation ******************************

    /**
     * Starts cls with the given extras (may be null).
     */
    public void startActivity(Class<?> cls, @Nullable Bundle extras) {
        startActivity(intentOf(cls, extras));
    }

    public void startActivityForResult(Class<?> cls, @Nullable Bundle extras, int requestCode) {
        startActivityForResult(intentOf(cls, extras), requestCode);
    }

    private Intent intentOf(Class<?> cls, Bundle extras) {
        Intent intent = new Intent(this, cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        return intent;
    }

    /**
     * Replaces the content of getFragmentContainerId() with a new fragment of class cls.
     */
    public void addFragment(Class<? extends Fragment> cls, @Nullable Bundle args) {
        Fragment fragment = Fragment.instantiate(this, cls.getName(), args);
        getSupportFragmentManager().beginTransaction()
                .replace(getFragmentContainerId(), fragment, cls.getName())
                .commit();
    }

    // ****************************** permissions ******************************

    /**
     * Asks for the permissions. When all are granted already the public method annotated
     * {@code @PermissionSuccess(requestCode = requestCode)} runs at once; otherwise the answer
     * goes to that method or to the one annotated {@code @PermissionFail}.
     */
    public void requestPermissions(int requestCode, String... permissions) {
        boolean granted = true;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        if (granted) {
            dispatchPermissionResult(requestCode, true);
        } else {
            ActivityCompat.requestPermissions(this, permissions, requestCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        dispatchPermissionResult(requestCode, granted);
    }

    private void dispatchPermissionResult(int requestCode, boolean granted) {
        for (Method method : getClass().getMethods()) {
            Annotation annotation = granted ? method.getAnnotation(PermissionSuccess.class) : method.getAnnotation(PermissionFail.class);
            if (annotation == null) {
                continue;
            }
            int code = granted ? ((PermissionSuccess) annotation).requestCode() : ((PermissionFail) annotation).requestCode();
            if (code == requestCode) {
                try {
                    method.invoke(this);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                } catch (InvocationTargetException e) {
                    throw new IllegalStateException(e.getCause());
                }
            }
        }
    }

    // ****************************** image picker ******************************

    /**
     * Opens the system picker for one image; the result arrives in onActivityResult with
     * REQUEST_CODE_SELECT_IMAGE.
     */
    public void startSelectSignImageAty(int aspectX, int aspectY) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        selectMaxCount = 1;
        startActivityForResult(intent, REQUEST_CODE_SELECT_IMAGE);
    }

    /**
     * Opens the system picker for several images; the result arrives in onActivityResult with
     * REQUEST_CODE_SELECT_IMAGE.
     */
    public void startSelectMultiImageAty(@Nullable ArrayList<String> selected, int maxCount) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        selectMaxCount = maxCount;
        startActivityForResult(intent, REQUEST_CODE_SELECT_IMAGE);
    }

    /**
     * Paths of the picked images (the data Uri, else each Uri of the clip data, at most the count
     * the picker was opened for), each copied to a file in the cache dir that can be uploaded.
     */
    public ArrayList<String> getSelectImagePath(Intent data) {
        ArrayList<Uri> uris = new ArrayList<>();
        if (data.getData() != null) {
            uris.add(data.getData());
        } else if (data.getClipData() != null) {
            for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                uris.add(data.getClipData().getItemAt(i).getUri());
            }
        }
        ArrayList<String> paths = new ArrayList<>();
        for (int i = 0; i < uris.size() && paths.size() < selectMaxCount; i++) {
            String name = uris.get(i).getLastPathSegment();
            String suffix = name != null && name.contains(".") ? name.substring(name.lastIndexOf('.')) : ".jpg";
            try (InputStream in = getContentResolver().openInputStream(uris.get(i))) {
                File file = File.createTempFile("select", suffix, getCacheDir());
                try (OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                    }
                }
                paths.add(file.getPath());
            } catch (IOException e) {
                // an image that can't be read is left out
            }
        }
        return paths;
    }
}
