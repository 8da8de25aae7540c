/*
 * Replacement of cn.zero.android.common PayPwdView, written from this app's callers; only the members
 * the app calls.
 */
package cn.zero.android.common.view.payui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;

/**
 * Six-digit pay password field: the digits are typed into this EditText but drawn as dots in six
 * boxes; the sixth digit hands the password to the InputCallBack.
 */
public class PayPwdView extends EditText {

    /**
     * Receives the password once all six digits are in.
     */
    public interface InputCallBack {
        void onInputFinish(String psw);
    }

    static final int LENGTH = 6;

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private InputCallBack inputCallBack;

    public PayPwdView(Context context) {
        super(context);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        setCursorVisible(false);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.WHITE);
        setMinHeight(dp(48));
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(dp(1));
        borderPaint.setColor(Color.GRAY);
        dotPaint.setColor(Color.BLACK);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == LENGTH && inputCallBack != null) {
                    inputCallBack.onInputFinish(s.toString());
                }
            }
        });
    }

    public void setInputCallBack(InputCallBack inputCallBack) {
        this.inputCallBack = inputCallBack;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = borderPaint.getStrokeWidth() / 2;
        float width = getWidth() - 2 * inset;
        float height = getHeight() - 2 * inset;
        float cell = width / LENGTH;
        canvas.drawColor(Color.WHITE);
        canvas.drawRect(inset, inset, inset + width, inset + height, borderPaint);
        for (int i = 1; i < LENGTH; i++) {
            canvas.drawLine(inset + cell * i, inset, inset + cell * i, inset + height, borderPaint);
        }
        int typed = getText().length();
        for (int i = 0; i < typed; i++) {
            canvas.drawCircle(inset + cell * i + cell / 2, inset + height / 2, dp(5), dotPaint);
        }
    }

    private int dp(float value) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics()) + 0.5f);
    }
}
