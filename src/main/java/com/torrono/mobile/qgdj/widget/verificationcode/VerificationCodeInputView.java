/*
 * Shows a four-digit code as a row of boxes fed by one invisible, number-only EditText. Each text
 * change refills the boxes and notifies the listener, a tap on a box focuses the hidden field and
 * raises the keyboard, and the delete key always trims the last digit. The hidden field is child 0
 * and the boxes are children 1 to CODE_LENGTH, an order onCodeChanged relies on when it casts
 * children to TextView.
 */
package com.torrono.mobile.qgdj.widget.verificationcode;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.torrono.mobile.qgdj.module.home.adapter.ClickDispatcher;
import com.torrono.mobile.qgdj.module.search.SearchKeyListener;

/**
 * 验证码输入框: one box per digit over a hidden EditText. Every edit calls onInput, a full code
 * calls onComplete instead.
 */
public class VerificationCodeInputView extends LinearLayout {
    /**
     * Digit count: it sets the length filter, the number of boxes and the length that counts as
     * complete.
     */
    public static final int CODE_LENGTH = 4;

    private final EditText mEditText;
    private OnInputListener mOnInputListener;

    public VerificationCodeInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        mEditText = new EditText(context);
        mEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The length filter truncates anything longer, such as a pasted string, so onCodeChanged
        // never sees more than CODE_LENGTH characters.
        mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        // Fully transparent and only 1x1 pixel, yet still able to take focus and keyboard input
        // while the boxes display the digits.
        mEditText.setAlpha(0f);
        mEditText.setOnKeyListener(new SearchKeyListener(this, 1));
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                onCodeChanged(s.toString());
            }
        });
        // Added before the boxes so it is child 0 and the boxes sit at indexes 1 to CODE_LENGTH.
        addView(mEditText, new LayoutParams(1, 1));
        for (int i = 0; i < CODE_LENGTH; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextSize(22f);
            box.setBackgroundColor(0xFFF2F2F2);
            box.setOnClickListener(new ClickDispatcher(this, 2));
            LayoutParams params = new LayoutParams(SizeUtils.dp2px(48f), SizeUtils.dp2px(48f));
            params.setMargins(SizeUtils.dp2px(6f), 0, SizeUtils.dp2px(6f), 0);
            addView(box, params);
        }
    }

    public void setOnInputListener(OnInputListener listener) {
        mOnInputListener = listener;
    }

    private void onCodeChanged(String code) {
        // Box i shows character i of the code or nothing; for code "12", boxes 1 and 2 show 1 and
        // 2 and boxes 3 and 4 are blanked.
        for (int i = 0; i < CODE_LENGTH; i++) {
            ((TextView) getChildAt(i + 1)).setText(i < code.length() ? String.valueOf(code.charAt(i)) : "");
        }
        if (mOnInputListener == null) {
            return;
        }
        // Only a full-length code calls onComplete: typing the fourth digit of "1234" fires
        // onComplete, and deleting back to "123" fires onInput.
        if (code.length() == CODE_LENGTH) {
            mOnInputListener.onComplete(code);
        } else {
            mOnInputListener.onInput();
        }
    }

    /**
     * A tap on any box moves the focus to the hidden input and opens the keyboard.
     */
    public static void handleInputClick(VerificationCodeInputView view, View v) {
        // Focus goes to the hidden field first, so the soft keyboard opens for it rather than for
        // a box.
        view.mEditText.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view.mEditText, 0);
        }
    }

    /**
     * Delete removes the last digit, whatever the cursor position.
     */
    public static boolean handleKeyEvent(VerificationCodeInputView view, View v, int keyCode, KeyEvent event) {
        // Only the key-down half is acted on, so one press removes one digit; returning true
        // consumes the event, so the field's own delete handling does not also run.
        if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
            Editable text = view.mEditText.getText();
            if (text.length() > 0) {
                text.delete(text.length() - 1, text.length());
            }
            // An empty field still consumes the delete, leaving nothing to remove.
            return true;
        }
        return false;
    }

    public interface OnInputListener {
        void onComplete(String code);

        void onInput();
    }
}
