/*
 * Builds a card view for a top-up option by inflating a fixed layout into itself, binding its five
 * child views, then filling them from XML attributes read in the constructor. Each value is kept
 * in a field, so getters return the last value set, and each setter updates that field and pushes
 * it straight to its child view. The mark and over-send labels are hidden with GONE whenever their
 * text is null or empty, both at construction and in their setters.
 */
package com.torrono.mobile.qgdj.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torrono.mobile.qgdj.R;

public class TopUpCardView extends ConstraintLayout {

    /**
     * These bound fields are package-visible so the binding class in this package can assign them;
     * they stay null until ButterKnife.bind runs in the constructor.
     */
    @BindView(R.id.iv_gold)
    ImageView mIvGold;

    @BindView(R.id.tv_money)
    TextView mTvMoney;

    @BindView(R.id.tv_over_send)
    TextView mTvOverSend;

    @BindView(R.id.tv_amount)
    TextView mTvAmount;

    @BindView(R.id.tv_mark)
    TextView mTvMark;

    private String mTextAmount;

    private String mTextMark;

    private String mTextOverSend;

    private String mTextMoney;

    /**
     * Drawable resource ids; when the XML omits the attribute they hold the default drawables
     * named in the constructor.
     */
    private int mImageGold;

    private int mMarkBgId;

    public TopUpCardView(Context context) {
        this(context, null);
    }

    public TopUpCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopUpCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // With attachToRoot true the layout's views become children of this ConstraintLayout and
        // the returned view is this card itself, so binding searches this view's own tree.
        View view = LayoutInflater.from(context).inflate(R.layout.view_top_up_card, this, true);
        // Must run before the setText calls below, which would otherwise dereference null view
        // fields.
        ButterKnife.bind(this, view);

        // The numbers passed to the getters are positions in the sixAttrIds array, not attribute
        // ids, so reordering that array changes which value lands in which field. From the
        // one-argument constructor attrs is null, every getString returns null and the default
        // drawables apply.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.sixAttrIds);
        mTextAmount = typedArray.getString(0);
        mTextMark = typedArray.getString(3);
        mTextOverSend = typedArray.getString(5);
        mTextMoney = typedArray.getString(4);
        mImageGold = typedArray.getResourceId(1, R.drawable.icon_top_up_gold);
        mMarkBgId = typedArray.getResourceId(2, R.drawable.bg_top_up_mark);
        // All values are copied out first because the TypedArray must not be read after recycling.
        typedArray.recycle();

        mTvAmount.setText(mTextAmount);
        mTvMark.setText(mTextMark);
        mTvMoney.setText(mTextMoney);
        mTvOverSend.setText(mTextOverSend);
        mIvGold.setImageResource(mImageGold);
        mTvMark.setBackgroundResource(mMarkBgId);
        // An absent attribute gives null, so the label starts hidden unless the XML sets text for
        // it.
        mTvOverSend.setVisibility(TextUtils.isEmpty(mTextOverSend) ? GONE : VISIBLE);
        mTvMark.setVisibility(TextUtils.isEmpty(mTextMark) ? GONE : VISIBLE);
    }

    public int getImageGold() {
        return mImageGold;
    }

    public int getMarkBgId() {
        return mMarkBgId;
    }

    public String getTextAmount() {
        return mTextAmount;
    }

    public String getTextMark() {
        return mTextMark;
    }

    public String getTextMoney() {
        return mTextMoney;
    }

    public String getTextOverSend() {
        return mTextOverSend;
    }

    public void setImageGold(@DrawableRes int imageGold) {
        this.mImageGold = imageGold;
        mIvGold.setImageResource(mImageGold);
    }

    public void setMarkBgId(@DrawableRes int markBgId) {
        this.mMarkBgId = markBgId;
        mTvMark.setBackgroundResource(mMarkBgId);
    }

    public void setTextAmount(String textAmount) {
        this.mTextAmount = textAmount;
        mTvAmount.setText(mTextAmount);
    }

    /**
     * Uses the same hiding rule as the constructor, so passing null or empty text hides the mark
     * again at runtime.
     */
    public void setTextMark(String textMark) {
        this.mTextMark = textMark;
        mTvMark.setText(mTextMark);
        mTvMark.setVisibility(TextUtils.isEmpty(mTextMark) ? GONE : VISIBLE);
    }

    public void setTextMoney(String textMoney) {
        this.mTextMoney = textMoney;
        mTvMoney.setText(mTextMoney);
    }

    public void setTextOverSend(String textOverSend) {
        this.mTextOverSend = textOverSend;
        mTvOverSend.setText(mTextOverSend);
        mTvOverSend.setVisibility(TextUtils.isEmpty(mTextOverSend) ? GONE : VISIBLE);
    }
}
