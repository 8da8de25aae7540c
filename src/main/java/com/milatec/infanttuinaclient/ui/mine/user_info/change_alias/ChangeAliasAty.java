package com.milatec.infanttuinaclient.ui.mine.user_info.change_alias;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.milatec.frame.tool.Commonly;
import com.milatec.frame.ui.BasePresenter;
import com.milatec.infanttuinaclient.R;
import com.milatec.infanttuinaclient.ui.BaseAty;

/**
 * 修改昵称
 * <p>
 * Edits the nickname passed as "alias" and returns it as "aliasResult" with RESULT_OK when saved;
 * UserInfoAty sends it to the server.
 */
public class ChangeAliasAty extends BaseAty {

    public static final String KEY_ALIAS = "alias";
    public static final String RESULT_ALIAS = "aliasResult";

    @BindView(R.id.change_alias_edt_alias)
    EditText changeAliasEdtAlias;

    private String alias;

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_change_alias;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initialized() {
        alias = getIntent().getStringExtra(KEY_ALIAS);
    }

    @Override
    protected void onCreateActivity(@Nullable Bundle savedInstanceState) {
        setTitle(R.string.change_alias_title);
        backBtn(R.drawable.icon_back);

        if (!TextUtils.isEmpty(alias)) {
            changeAliasEdtAlias.setText(alias);
            // The cursor starts after the current name.
            changeAliasEdtAlias.setSelection(alias.length());
        }
    }

    @Override
    protected void requestData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_save, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_save) {
            String newAlias = Commonly.getViewText(changeAliasEdtAlias);
            if (TextUtils.isEmpty(newAlias)) {
                showToast(R.string.no_input_alias_hint);
            } else {
                Intent intent = new Intent();
                intent.putExtra(RESULT_ALIAS, newAlias);
                setResult(RESULT_OK, intent);
                finish();
            }
        }
        return super.onOptionsItemSelected(item);
    }
}
