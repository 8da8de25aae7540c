/*
 * Gives activities built on the frame's BaseActivity shared setup and helpers. After the parent
 * onCreate runs, it recolours the status bar unless a subclass turns that off. It also offers the
 * action bar back arrow, string and colour lookup, dp/sp conversion and the logged-in user id.
 * Status bar styling picks a colour by manufacturer and API level. On Xiaomi and Meizu devices it
 * then sets a vendor dark status bar flag through reflection on window fields. Reflection failures
 * are printed and swallowed, so on devices without those fields the status bar keeps only the
 * colour change.
 */
package com.milatec.infanttuinaclient.ui;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v7.app.ActionBar;
import android.view.View;
import android.view.WindowManager;

import cn.zero.android.common.util.StatusBarUtil;

import com.milatec.frame.config.LoginStatus;
import com.milatec.frame.ui.BaseActivity;
import com.milatec.frame.ui.BasePresenter;
import com.milatec.infanttuinaclient.R;
import com.milatec.infanttuinaclient.config.DataSet;
import com.milatec.infanttuinaclient.config.User;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * Describe：Activity超类
 */
public abstract class BaseAty<V, T extends BasePresenter<V>> extends BaseActivity<V, T> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The status bar step runs only after the parent onCreate, and only when
        // isChangeStatusBar, which a subclass may override, returns true.
        super.onCreate(savedInstanceState);
        if (isChangeStatusBar()) {
            changeStatusBar();
        }
    }

    protected void backBtn(int drawable) {
        // The action bar can be null when the theme provides none; in that case the indicator call
        // is skipped silently.
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setHomeAsUpIndicator(drawable);
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * 通过反射隐藏子类中名为divider的分割线
     */
    protected void hideDivider() {
        try {
            // getDeclaredField searches only the runtime subclass itself, so a divider field
            // declared in an intermediate parent class is not found.
            Field field = getClass().getDeclaredField("divider");
            field.setAccessible(true);
            View divider = (View) field.get(this);
            divider.setVisibility(View.GONE);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

    }

    /************ 状态栏 ***********/

    /**
     * 是否修改状态栏样式
     * <p>
     * 默认修改
     */
    public boolean isChangeStatusBar() {
        return true;
    }

    public void changeStatusBar() {
        // The match is an exact, case-sensitive comparison of the manufacturer string. Xiaomi,
        // Meizu and API 23 or later get the action_bg colour with 0 as the last argument; every
        // other device gets black with 255.
        if (Build.MANUFACTURER.equals("Xiaomi") || Build.MANUFACTURER.equals("Meizu") || Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtil.setColor(this, getResources().getColor(R.color.action_bg), 0);
        } else {
            StatusBarUtil.setColor(this, getResources().getColor(R.color.black), 255);
        }
        // 小米手机适配
        if (Build.MANUFACTURER.equals("Xiaomi")) {
            setMiuiStatusBarDarkMode(true);
        }
        // 魅族手机适配
        if (Build.MANUFACTURER.equals("Meizu")) {
            setMeizuStatusBarDarkIcon(true);
        }
    }

    /**
     * Returns true only when every reflective step succeeds. Any exception, such as the vendor
     * class being absent on other builds, is printed and gives false. changeStatusBar ignores the
     * result.
     */
    private boolean setMiuiStatusBarDarkMode(boolean darkmode) {
        Class clazz = getWindow().getClass();
        try {
            int darkModeFlag = 0;
            Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            // The field is static, so the object passed to getInt is ignored and the vendor's
            // constant is read.
            darkModeFlag = field.getInt(layoutParams);
            Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
            // The second argument is the mask, so only the dark mode bit changes. Passing the flag
            // sets that bit, and passing 0 clears it.
            extraFlagField.invoke(getWindow(), darkmode ? darkModeFlag : 0, darkModeFlag);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Reads a static bit constant and the instance meizuFlags from the window's layout params,
     * sets or clears that bit, and writes the params back. It returns false, after printing the
     * error, if either field is missing.
     */
    public boolean setMeizuStatusBarDarkIcon(boolean dark) {
        boolean result = false;
        try {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
            Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
            darkFlag.setAccessible(true);
            meizuFlags.setAccessible(true);
            int bit = darkFlag.getInt(null);
            int value = meizuFlags.getInt(lp);
            if (dark) {
                // Example: with value 0b0100 and bit 0b0001, dark gives 0b0101, and the else
                // branch leaves 0b0100 since that bit was clear.
                value |= bit;
            } else {
                value &= ~bit;
            }
            meizuFlags.setInt(lp, value);
            // Writing the field alone only edits the params object; setAttributes hands it back to
            // the window so the change takes effect.
            getWindow().setAttributes(lp);
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Returns an empty string, never null, when nobody is logged in or no user is stored;
     * otherwise it returns that user's M_id.
     */
    public String getLoginUserId() {
        User u = null;
        if (LoginStatus.isLogin()) {
            u = DataSet.getInstance().getUser();
        }
        return u != null ? u.getM_id() : "";
    }

    @NonNull
    protected String getStr(@StringRes int resId) {
        return getResources().getString(resId);
    }

    @ColorInt
    protected int getClr(@ColorRes int clr) {
        // The theme-aware getColor overload exists only from API 23, so older versions fall back
        // to the single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return getResources().getColor(clr, getTheme());
        } else {
            return getResources().getColor(clr);
        }

    }

    protected int dp2px(float dpValue) {
        // Conversion goes through AutoSizeUtils with this activity as the context, so results
        // follow that library's scaling rather than raw display density.
        return AutoSizeUtils.dp2px(this, dpValue);
    }

    protected int sp2px(float spValue) {
        return AutoSizeUtils.sp2px(this, spValue);
    }
}
