/*
 * Clickable text span on the teen rule screen; tapping it opens a web page by a fixed code, and
 * its text is drawn underlined in the link color.
 */
package com.torrono.mobile.qgdj.module.teen.activity;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.torrono.mobile.qgdj.R;
import com.torrono.mobile.qgdj.module.web.WebActivity;
import com.torrono.tv.lib.utils.resource.ResourcesUtils;

public final class RuleLinkSpan extends ClickableSpan {

    public final TeenRuleActivity activity;

    public RuleLinkSpan(TeenRuleActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        WebActivity.startWithCode(this.activity, "Ywc5ZSQ4");
    }

    @Override
    public final void updateDrawState(TextPaint textPaint) {
        // The super call applies the base link styling first, and the underline and color are then
        // set on top of it.
        super.updateDrawState(textPaint);
        textPaint.setUnderlineText(true);
        textPaint.setColor(ResourcesUtils.getColor(R.color.color_link_text));
    }
}
