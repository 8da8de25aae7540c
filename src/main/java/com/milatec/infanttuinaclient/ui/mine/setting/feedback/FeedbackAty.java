/*
 * Collects a feedback text and an optional contact from two input fields and posts them to the
 * System/feedback endpoint when the commit button is tapped. onCreate binds the views so the click
 * handler can read them. onViewClicked checks the content and then hands both strings to feedback,
 * which shows the server's message as a toast when the call completes. The activity keeps no state
 * of its own between submissions.
 */
package com.milatec.infanttuinaclient.ui.mine.setting.feedback;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.model.HttpParams;
import com.milatec.frame.tool.Commonly;
import com.milatec.frame.ui.BasePresenter;
import com.milatec.frame.web.ApiListener;
import com.milatec.frame.web.ApiTool;
import com.milatec.frame.web.modle.MilaTecResponse;
import com.milatec.infanttuinaclient.R;
import com.milatec.infanttuinaclient.ui.BaseAty;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Description : 反馈
 */
public class FeedbackAty extends BaseAty {

    @BindView(R.id.feedback_edt_content)
    EditText feedbackEdtContent;
    @BindView(R.id.feedback_edt_contact)
    EditText feedbackEdtContact;

    @Override
    protected void requestData() {

    }

    @Override
    protected void initialized() {

    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_feedback;
    }


    @Override
    protected void onCreateActivity(@Nullable Bundle savedInstanceState) {
        title();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the two EditText fields and attaches the commit listener; the fields are null
        // until this call runs.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.feedback_fbtn_commit)
    public void onViewClicked() {
        String content = Commonly.getViewText(feedbackEdtContent);
        String contact = Commonly.getViewText(feedbackEdtContact);
        // Null or empty content stops here with a hint toast and no request. Contact is not
        // checked because it is optional.
        if (TextUtils.isEmpty(content)) {
            showToast(R.string.no_input_feedback_content_hint);
            return;
        }

        showProgress();
        feedback(content, contact);
    }

    /**
     * POST 意见反馈
     *
     * @param content 意见或建议
     * @param contact 联系方式（选填）
     */
    private void feedback(String content, String contact) {
        HttpParams params = new HttpParams();
        params.put("content", content);
        // Contact is added only when it is non-empty, so a blank field leaves the contact key out
        // of the request instead of posting an empty value.
        if (!TextUtils.isEmpty(contact)) {
            params.put("contact", contact);
        }
        new ApiTool<Void>().postApi("System/feedback", params, new ApiListener<MilaTecResponse<Void>>() {
            @Override
            public void onComplete(MilaTecResponse<Void> response, Call call, Response rawResponse) {
                // The reply's only handling is showing its message; nothing else is read from the
                // response.
                showToast(response.getMessage());
            }
        });
    }

    /**
     * getSupportActionBar returns null when the theme has no action bar, so the back arrow is
     * configured only when one exists.
     */
    private void title() {
        setTitle(R.string.feedback);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.drawable.icon_back);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }
}
