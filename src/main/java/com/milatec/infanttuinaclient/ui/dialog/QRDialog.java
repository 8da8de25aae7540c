/*
 * Centred popup that shows an image loaded from a URL with a hint line beneath it, and closes on
 * any tap on its content. The caller stores the URL and the hint through chained setters before
 * showing. onStart first sizes the window and then binds the content, so the image is requested
 * again each time the fragment starts.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.milatec.frame.image.ImageLoader;
import com.milatec.infanttuinaclient.R;

/**
 * 二维码图片弹出层
 */
public class QRDialog extends DialogFragment {

    private String    qrImgUrl;
    private String    hint;
    // 二维码展示控件
    private ImageView qrIvContent;
    // 提示内容控件
    private TextView  qrTvHint;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_qr, container, false);
        // A tap anywhere on the root view closes the popup.
        view.setOnClickListener(view1 -> dismiss());

        qrIvContent = view.findViewById(R.id.qr_iv_content);
        qrTvHint = view.findViewById(R.id.qr_tv_hint);

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        // The window is set up before the content is bound; both steps repeat on every start.
        setDialogParam();
        bindContent();
    }

    private void setDialogParam() {
        Dialog dialog = getDialog();
        // Without a Dialog there is no window to configure.
        if (dialog == null) {
            return;
        }
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.CENTER);
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // 75% of the screen width, truncated: a 720 px screen gives a 540 px popup, with the
        // height wrapping the content.
        window.setLayout((int) (metrics.widthPixels * 0.75f), WindowManager.LayoutParams.WRAP_CONTENT);
    }

    private void bindContent() {
        // An empty URL skips loading and leaves the layout's image as it is; otherwise
        // R.drawable.img_default is passed to the loader as its default image.
        if (!TextUtils.isEmpty(qrImgUrl)) {
            ImageLoader.loadUrl2Image(qrImgUrl, qrIvContent, R.drawable.img_default);
        }

        // The hint is set even when null or empty, which clears the text.
        qrTvHint.setText(hint);
    }

    /**
     * Both setters return this for chaining and are read at the next onStart.
     */
    public QRDialog setQrImgUrl(String qrImgUrl) {
        this.qrImgUrl = qrImgUrl;
        return this;
    }

    public QRDialog setHint(String hint) {
        this.hint = hint;
        return this;
    }

}
