/*
 * Shows a bottom sheet that splits a drama's episode list into up to six tabs of 30 entries each,
 * above a five-column grid of the chosen tab's episodes. initViewAndData labels and hides tabs
 * based on the list size, fills six lists, and posts a SubSetTabClickTask for the tab holding the
 * current episode. switchTab highlights a tab, slides the underline beneath it and installs a new
 * ContentPkgListAdapter. The caller sets contentList, title, playbackInfo and selectListener
 * before the view is built, because initViewAndData reads them once.
 */
package com.torrono.mobile.qgdj.module.detail.dialog;

import android.animation.ObjectAnimator;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SizeUtils;
import com.torrono.mobile.qgdj.R;
import com.torrono.mobile.qgdj.module.detail.adapter.ContentPkgListAdapter;
import com.torrono.mobile.qgdj.net.response.ContentBean;
import com.torrono.mobile.qgdj.ui.base.BaseDialogFragment;

import java.util.ArrayList;
import java.util.List;

import callback.DataCallback;
import player.PlayListener;

public class SubSetDialog extends BaseDialogFragment {

    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.dialog_sub_set_rv_list)
    RecyclerView mRvList;
    @BindView(R.id.dialog_sub_set_tv_set_1_30)
    TextView mTvList_1_30;
    @BindView(R.id.dialog_sub_set_tv_set_31_60)
    TextView mTvList_31_60;
    @BindView(R.id.dialog_sub_set_tv_set_61_90)
    TextView mTvList_61_90;
    @BindView(R.id.dialog_sub_set_tv_set_91_120)
    TextView mTvList_91_120;
    @BindView(R.id.dialog_sub_set_tv_set_121_150)
    TextView mTvList_121_150;
    @BindView(R.id.dialog_sub_set_tv_set_151_180)
    TextView mTvList_151_180;
    @BindView(R.id.dialog_sub_set_tab_line)
    View mTabLine;

    @Override
    public final int provideLayoutResId() {
        return R.layout.dialog_sub_set;
    }

    @Override
    public final void initViewAndData() {
        mPageTag = "oversea_drama_frame_popbox";
        mTvName.setText(title);
        // With no episodes the title is still set, but the tabs keep their layout defaults and no
        // adapter is installed.
        if (contentList == null || contentList.size() <= 0) {
            return;
        }
        int size = contentList.size();
        // Each label shows the range its tab actually covers. Example: 45 episodes label the first
        // tab 1-30 and the second 31-45 and hide the rest, while 31 episodes make the second tab
        // read just 31. The first tab has no single-number case, so one episode reads 1-1.
        if (size < 30) {
            mTvList_1_30.setText(String.format("1-%d", size));
        } else {
            mTvList_1_30.setText("1-30");
        }
        if (size > 30) {
            mTvList_31_60.setVisibility(View.VISIBLE);
            if (size == 31) {
                mTvList_31_60.setText("31");
            } else if (size < 60) {
                mTvList_31_60.setText(String.format("31-%d", size));
            } else {
                mTvList_31_60.setText("31-60");
            }
        } else {
            mTvList_31_60.setVisibility(View.GONE);
        }

        if (size > 60) {
            mTvList_61_90.setVisibility(View.VISIBLE);
            if (size == 61) {
                mTvList_61_90.setText("61");
            } else if (size < 90) {
                mTvList_61_90.setText(String.format("61-%d", size));
            } else {
                mTvList_61_90.setText("61-90");
            }
        } else {
            mTvList_61_90.setVisibility(View.GONE);
        }
        if (size > 90) {
            mTvList_91_120.setVisibility(View.VISIBLE);
            if (size == 91) {
                mTvList_91_120.setText("91");
            } else if (size < 120) {
                mTvList_91_120.setText(String.format("91-%d", size));
            } else {
                mTvList_91_120.setText("91-120");
            }
        } else {
            mTvList_91_120.setVisibility(View.GONE);
        }
        if (size > 120) {
            mTvList_121_150.setVisibility(View.VISIBLE);
            if (size == 121) {
                mTvList_121_150.setText("121");
            } else if (size < 150) {
                mTvList_121_150.setText(String.format("121-%d", size));
            } else {
                mTvList_121_150.setText("121-150");
            }
        } else {
            mTvList_121_150.setVisibility(View.GONE);
        }
        // The last tab has no upper bound, so 200 episodes label it 151-200.
        if (size > 150) {
            mTvList_151_180.setVisibility(View.VISIBLE);
            if (size == 151) {
                mTvList_151_180.setText("151");
            } else {
                mTvList_151_180.setText(String.format("151-%d", size));
            }
        } else {
            mTvList_151_180.setVisibility(View.GONE);
        }
        // Clearing first keeps a repeated call from appending the same episodes twice.
        episodes_1_30.clear();
        episodes_31_60.clear();
        episodes_61_90.clear();
        episodes_91_120.clear();
        episodes_121_150.clear();
        episodes_151_180.clear();
        // Episodes are grouped by list index, not by their position value: index i goes to tab i /
        // 30, and everything from index 150 on lands in the last list.
        for (int i = 0; i < size; i++) {
            ContentBean contentBean = contentList.get(i);
            if (i < 30) {
                episodes_1_30.add(contentBean);
            } else if (i < 60) {
                episodes_31_60.add(contentBean);
            } else if (i < 90) {
                episodes_61_90.add(contentBean);
            } else if (i < 120) {
                episodes_91_120.add(contentBean);
            } else if (i < 150) {
                episodes_121_150.add(contentBean);
            } else {
                episodes_151_180.add(contentBean);
            }
        }
        // getCurrentEpisode is 1-based, so it is shifted to a 0-based index. With no playbackInfo
        // the index is -1 and the first tab is picked. Example: current episode 61 gives index 60,
        // which picks the third tab (61-90).
        int index = playbackInfo != null ? playbackInfo.getCurrentEpisode() - 1 : -1;
        if (index < 30) {
            // The task is posted to the tab view, so it runs later on the UI thread rather than
            // inside initViewAndData.
            mTvList_1_30.post(new SubSetTabClickTask(this, 0));
        } else if (index < 60) {
            mTvList_31_60.post(new SubSetTabClickTask(this, 1));
        } else if (index < 90) {
            mTvList_61_90.post(new SubSetTabClickTask(this, 2));
        } else if (index < 120) {
            mTvList_91_120.post(new SubSetTabClickTask(this, 3));
        } else if (index < 150) {
            mTvList_121_150.post(new SubSetTabClickTask(this, 4));
        } else {
            mTvList_151_180.post(new SubSetTabClickTask(this, 5));
        }
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.dialogNoBg);
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        dismissAllowingStateLoss();
    }

    @Override
    public final void onStart() {
        super.onStart();
        // The sheet is pinned to the bottom at a fixed 380dp height, uses the SubSetAnim window
        // animation and has a transparent background.
        mWindow.setGravity(Gravity.BOTTOM);
        mWindow.setWindowAnimations(R.style.SubSetAnim);
        mWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(380));
        mWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * One list per 30-entry tab. They are filled from contentList in initViewAndData and handed to
     * a new adapter in switchTab.
     */
    public final ArrayList episodes_1_30 = new ArrayList();
    public final ArrayList episodes_31_60 = new ArrayList();
    public final ArrayList episodes_61_90 = new ArrayList();
    public final ArrayList episodes_91_120 = new ArrayList();
    public final ArrayList episodes_121_150 = new ArrayList();
    public final ArrayList episodes_151_180 = new ArrayList();

    /**
     * Kept so that a slide still running can be cancelled before the next one starts.
     */
    public ObjectAnimator tabLineAnimator;
    public List<ContentBean> contentList = new ArrayList<>();
    /**
     * Source of the current episode number. When it is null, -1 is used both to pick the tab and
     * as the adapter's selected position.
     */
    public PlayListener playbackInfo;
    public String title;
    public DataCallback selectListener;

    @OnClick({R.id.dialog_sub_set_tv_set_1_30, R.id.dialog_sub_set_tv_set_31_60,
            R.id.dialog_sub_set_tv_set_61_90, R.id.dialog_sub_set_tv_set_91_120,
            R.id.dialog_sub_set_tv_set_121_150, R.id.dialog_sub_set_tv_set_151_180})
    public void onClick(View view) {
        // Each tab id maps to switchTab with its own view. switchTab then uses that view's id to
        // choose the list behind the grid.
        switch (view.getId()) {
            case R.id.dialog_sub_set_tv_set_1_30: {
                switchTab(mTvList_1_30);
                break;
            }

            case R.id.dialog_sub_set_tv_set_31_60: {
                switchTab(mTvList_31_60);
                break;
            }

            case R.id.dialog_sub_set_tv_set_61_90: {
                switchTab(mTvList_61_90);
                break;
            }

            case R.id.dialog_sub_set_tv_set_91_120: {
                switchTab(mTvList_91_120);
                break;
            }

            case R.id.dialog_sub_set_tv_set_121_150: {
                switchTab(mTvList_121_150);
                break;
            }

            case R.id.dialog_sub_set_tv_set_151_180: {
                switchTab(mTvList_151_180);
                break;
            }
        }
    }

    public final void switchTab(View view) {
        // All six tabs are deselected before the chosen one is selected, so only the view passed
        // in ends up selected.
        mTvList_1_30.setSelected(false);
        mTvList_31_60.setSelected(false);
        mTvList_61_90.setSelected(false);
        mTvList_91_120.setSelected(false);
        mTvList_121_150.setSelected(false);
        mTvList_151_180.setSelected(false);
        if (tabLineAnimator != null) {
            tabLineAnimator.cancel();
        }
        Log.d("SubSetDialogTag", "doTabLineAnim() " + mTabLine.getX() + "   " + view.getX());
        // Slide the tab line so that it is centered under the selected tab
        tabLineAnimator = ObjectAnimator.ofFloat(mTabLine, "x", mTabLine.getX(), view.getX() + (view.getWidth() - mTabLine.getWidth()) / 2);
        // The slide starts from the line's current x after the previous animator is cancelled, so
        // a quick second tap continues from wherever the line stopped. Example: tab x 100, tab
        // width 120 and line width 41 give a target of 100 + 79 / 2 = 139, because the width
        // difference is halved in integer arithmetic.
        tabLineAnimator.setDuration(200);
        tabLineAnimator.start();
        view.setSelected(true);

        // The adapter receives the 1-based episode number, not the 0-based index used to pick the
        // tab.
        int position = playbackInfo != null ? playbackInfo.getCurrentEpisode() : -1;
        if (R.id.dialog_sub_set_tv_set_1_30 == view.getId()) {
            adapter = new ContentPkgListAdapter(position, episodes_1_30);
        } else if (R.id.dialog_sub_set_tv_set_31_60 == view.getId()) {
            adapter = new ContentPkgListAdapter(position, episodes_31_60);
        } else if (R.id.dialog_sub_set_tv_set_61_90 == view.getId()) {
            adapter = new ContentPkgListAdapter(position, episodes_61_90);
        } else if (R.id.dialog_sub_set_tv_set_91_120 == view.getId()) {
            adapter = new ContentPkgListAdapter(position, episodes_91_120);
        } else if (R.id.dialog_sub_set_tv_set_121_150 == view.getId()) {
            adapter = new ContentPkgListAdapter(position, episodes_121_150);
        } else {
            adapter = new ContentPkgListAdapter(position, episodes_151_180);
        }
        adapter.selectListener = selectListener;
        // A fresh adapter and a five-column GridLayoutManager replace the old ones on every tab
        // switch.
        mRvList.setLayoutManager(new GridLayoutManager(mActivity, 5));
        mRvList.setAdapter(adapter);
    }

    /**
     * Adapter for the tab now shown; switchTab replaces it on each call.
     */
    public ContentPkgListAdapter adapter;
}
