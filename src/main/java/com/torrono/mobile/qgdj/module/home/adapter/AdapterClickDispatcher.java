/*
 * Routes item clicks from several list adapters to a play screen or a callback, with an integer
 * type choosing the branch. Each dispatcher is built with the type, the object it reads a Context
 * or listener from, and the data list the clicked adapter shows. onItemClick indexes that list by
 * the clicked position. Types 0–3 open PkgPlayActivity with the material's object code and index
 * 1, type 5 forwards a parsed position to a selection listener, type 6 opens a related video
 * through the detail callback's activity, and every other value starts TeenModePlayActivity.
 */
package com.torrono.mobile.qgdj.module.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.torrono.mobile.qgdj.module.detail.activity.PkgDetailActivity;
import com.torrono.mobile.qgdj.module.detail.activity.PkgPlayActivity;
import com.torrono.mobile.qgdj.module.detail.adapter.ContentPkgListAdapter;
import com.torrono.mobile.qgdj.module.detail.adapter.RelatedVideoAdapter;
import com.torrono.mobile.qgdj.module.teen.activity.TeenModePlayActivity;
import com.torrono.mobile.qgdj.module.teen.adapter.TeenModeVideoAdapter;
import com.torrono.mobile.qgdj.net.response.ContentBean;
import com.torrono.mobile.qgdj.net.response.ContentListBean;
import com.torrono.mobile.qgdj.net.response.MaterialBean;
import com.torrono.mobile.qgdj.util.ToastUtil;

import java.util.List;

/**
 * type decides how target and param are cast, so each type must be paired with the matching
 * adapter and list or the click throws ClassCastException.
 */
public final class AdapterClickDispatcher implements OnItemClickListener {
    /**
     * Chooses the branch in onItemClick and is fixed at construction, so one dispatcher always
     * handles clicks the same way.
     */
    public final int type;
    /**
     * Supplies the Context or callback for the branch. Its class must match the type, for example
     * DoubleColumnVideoAdapter for type 1 as DoubleColumnItemProvider passes it.
     */
    public final Object target;
    /**
     * Read with get(position) in every branch, so it must be the same list, in the same order,
     * that the clicked adapter displays.
     */
    public final Object param;

    public AdapterClickDispatcher(int type, Object target, Object param) {
        this.type = type;
        this.target = target;
        this.param = param;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        switch (type) {
            // Types 0–3 differ only in the cast used to reach getContext(). Each needs a non-null
            // list with a MaterialBean at the clicked position.
            case 0:
                PkgPlayActivity.start(((CommonVideoAdapter) target).getContext(),
                        ((MaterialBean) ((List) param).get(position)).getObjectCode(), 1);
                break;
            case 1:
                PkgPlayActivity.start(((DoubleColumnVideoAdapter) target).getContext(),
                        ((MaterialBean) ((List) param).get(position)).getObjectCode(), 1);
                break;
            case 2:
                PkgPlayActivity.start(((FollowVideoAdapter) target).getContext(),
                        ((MaterialBean) ((List) param).get(position)).getObjectCode(), 1);
                break;
            case 3:
                PkgPlayActivity.start(((IntroduceItemProvider) target).getContext(),
                        ((MaterialBean) ((List) param).get(position)).getObjectCode(), 1);
                break;
            // A missing selectListener makes the click a no-op. getPosition() is a string parsed
            // to an int, so "3" calls onIndexChanged(3). A non-numeric value throws
            // NumberFormatException, which is caught and printed, so that click does nothing.
            case 5:
                ContentPkgListAdapter contentPkgListAdapter = (ContentPkgListAdapter) target;
                if(contentPkgListAdapter.selectListener == null){
                    break;
                }
                ContentBean bean = (ContentBean) ((List) param).get(position);
                if (bean != null) {
                    try {
                        contentPkgListAdapter.selectListener.onIndexChanged(Integer.parseInt(bean.getPosition()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            // The click is ignored when detailCallback is null. Otherwise the callback's activity
            // and the row's code go to PkgDetailActivity.
            case 6:
                RelatedVideoAdapter relatedVideoAdapter = (RelatedVideoAdapter) target;
                if(relatedVideoAdapter.detailCallback == null){
                    break;
                }
                ContentListBean.DataListBean listBean = (ContentListBean.DataListBean) ((List) param).get(position);
                if (listBean != null) {
                    PkgDetailActivity.onRelatedVideoClick(relatedVideoAdapter.detailCallback.activity, listBean.getCode());
                }
                break;
            // This branch handles any type not listed above and is the only one that guards its
            // input. A null list, an out-of-range position or a null element ends the click
            // silently. An empty object code shows a toast instead of navigating.
            default:
                TeenModeVideoAdapter teenModeVideoAdapter = (TeenModeVideoAdapter) target;
                List list = (List) param;
                if (list != null && position < list.size() && list.get(position) != null) {
                    String objectCode = ((MaterialBean) list.get(position)).getObjectCode();
                    if (!TextUtils.isEmpty(objectCode)) {
                        Context context = teenModeVideoAdapter.getContext();
                        if (context != null) {
                            // The intent carries the object code under "code" and index 1 under
                            // "index", the same index the PkgPlayActivity branches pass.
                            Intent intent = new Intent(context, TeenModePlayActivity.class);
                            intent.putExtra("code", objectCode);
                            intent.putExtra("index", 1);
                            context.startActivity(intent);
                        }
                    } else {
                        ToastUtil.getInstance().show("\u8be5\u5267\u96c6\u6682\u4e0d\u53ef\u7528");
                    }
                }
                break;
        }
    }
}
