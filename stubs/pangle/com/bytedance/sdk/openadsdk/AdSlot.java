// Stand-in for the Pangle (CSJ) ad SDK's com.bytedance.sdk.openadsdk.AdSlot (ad request description).
package com.bytedance.sdk.openadsdk;

/**
 * Only code ID and orientation; the SDK's builder offers many more.
 */
public class AdSlot {
    private String mCodeId;
    private int mOrientation;

    public String getCodeId() {
        return mCodeId;
    }

    public int getOrientation() {
        return mOrientation;
    }

    public static class Builder {
        private final AdSlot mSlot = new AdSlot();

        public Builder setCodeId(String codeId) {
            mSlot.mCodeId = codeId;
            return this;
        }

        public Builder setOrientation(int orientation) {
            mSlot.mOrientation = orientation;
            return this;
        }

        public AdSlot build() {
            return mSlot;
        }
    }
}
