/*
 * Binds the activity's alias EditText after its layout is set and clears it again on unbind. The
 * one-argument constructor searches the window's decor view, so it only works once the content
 * view exists. unbind nulls its stored target before clearing the field, so a second call finds
 * null and throws.
 */
package com.milatec.infanttuinaclient.ui.mine.user_info.change_alias;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milatec.infanttuinaclient.R;

/**
 * Wires the nickname field into ChangeAliasAty; unbind must run at most once.
 */
public class ChangeAliasAty_ViewBinding implements Unbinder {
    private ChangeAliasAty target;

    @UiThread
    public ChangeAliasAty_ViewBinding(ChangeAliasAty target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChangeAliasAty_ViewBinding(ChangeAliasAty target, View source) {
        this.target = target;

        // ButterKnife fails here at bind time if the id is missing or the view is not an EditText,
        // rather than leaving a null field.
        target.changeAliasEdtAlias = Utils.findRequiredViewAsType(source, R.id.change_alias_edt_alias, "field 'changeAliasEdtAlias'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChangeAliasAty target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.changeAliasEdtAlias = null;
    }
}
