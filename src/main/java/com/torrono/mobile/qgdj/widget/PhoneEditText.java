/*
 * Adds no behavior to AppCompatEditText; with only the attribute-set constructor, it is meant to
 * be inflated from layout XML.
 */
package com.torrono.mobile.qgdj.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 手机号输入框
 */
public class PhoneEditText extends AppCompatEditText {
    public PhoneEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
