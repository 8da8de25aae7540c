/*
 * Shows a centred prompt with a message and cancel/confirm buttons, and reports the user's choice.
 * The caller sets the text and an optional Callback through chained setters, then shows the
 * fragment. onCreateView inflates the layout and wires both buttons, onStart sizes the window, and
 * onResume copies the stored strings into the views. Either button first notifies the Callback
 * with the inflated view and this fragment's tag, then dismisses.
 */
package com.milatec.infanttuinaclient.ui.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.milatec.infanttuinaclient.R;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * 提示对话框
 */
public class HintDialog extends DialogFragment {

    /**
     * Optional; when it is null, both buttons only dismiss the dialog.
     */
    private Callback      mCallback;
    // 提示内容
    private String        content;
    // 取消按钮提示内容
    private String        cancelBtnHint;
    // 确定按钮提示内容
    private String        confirmBtnHint;
    // 提示内容控件
    private TextView      hintTvContent;
    // 取消按钮控件
    private TextView      hintTvCancel;
    // 确认按钮控件
    private TextView      hintTvConfirm;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.dialog_hint, container, false);

        hintTvContent = view.findViewById(R.id.hint_tv_content);
        hintTvCancel = view.findViewById(R.id.hint_tv_cancel);
        // getTag() returns the tag the fragment was shown with, so one Callback can tell several
        // hint dialogs apart; the callback runs before dismiss() while the fragment is still
        // attached.
        hintTvCancel.setOnClickListener(v -> {
            if (mCallback != null) {
                mCallback.onCancel(view, getTag());
            }
            dismiss();
        });
        hintTvConfirm = view.findViewById(R.id.hint_tv_confirm);
        hintTvConfirm.setOnClickListener(v -> {
            if (mCallback != null) {
                mCallback.onConfirm(view, getTag());
            }
            dismiss();
        });

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Text is pushed on every resume, so values set before showing appear. The message is
        // always applied, but the button labels only replace the layout's defaults when non-empty.
        hintTvContent.setText(content);
        if (!TextUtils.isEmpty(cancelBtnHint)) {
            hintTvCancel.setText(cancelBtnHint);
        }
        if (!TextUtils.isEmpty(confirmBtnHint)) {
            hintTvConfirm.setText(confirmBtnHint);
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();
        // Without a Dialog (for example, when the fragment is not shown as a dialog) there is no
        // window to size.
        if (dialog == null) {
            return;
        }
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Width is 75% of the screen width in pixels, truncated: a 1080 px wide screen gives an
        // 810 px dialog, and the height wraps the content.
        window.setLayout((int) (metrics.widthPixels * 0.75f), WindowManager.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Converts dp to pixels through AutoSizeUtils, using the fragment's current context.
     */
    private int dp2px(int dp) {
        return AutoSizeUtils.dp2px(getContext(), dp);
    }

    /**
     * Each setter returns this so calls can be chained before show(); values set after onResume
     * show up on the next resume.
     */
    public HintDialog setCallback(Callback callback) {
        mCallback = callback;
        return this;
    }

    public HintDialog setContent(String content) {
        this.content = content;
        return this;
    }

    public HintDialog setCancelBtnHint(String cancelBtnHint) {
        this.cancelBtnHint = cancelBtnHint;
        return this;
    }

    public HintDialog setConfirmBtnHint(String confirmBtnHint) {
        this.confirmBtnHint = confirmBtnHint;
        return this;
    }

    /**
     * Both methods receive the dialog's inflated root view and the fragment tag.
     */
    public interface Callback {
        void onCancel(View view, String tag);

        void onConfirm(View view, String tag);
    }

}
