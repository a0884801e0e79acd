/*
 * Lets a user appeal for a teen-mode password reset by giving an email address and a photo. The
 * picture button launches a system image picker with request code 1. onActivityResult copies the
 * chosen image into a cache file and keeps its path in imagePath, which the delete button clears.
 * Confirm validates the email and image, uploads the file, then posts a feedback report carrying
 * the email and the returned remote URL, finishing the screen on success. From initViewAndData
 * until onDestroy the activity is registered on EventBus, and each TeenEvent opens the teen-mode
 * verify screen.
 */
package com.torrono.mobile.qgdj.module.teen.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.torrono.mobile.libnetwork.ApiResponse;
import com.torrono.mobile.libnetwork.ApiService;
import com.torrono.mobile.qgdj.R;
import com.torrono.mobile.qgdj.common.BaseConfig;
import com.torrono.mobile.qgdj.common.Config;
import com.torrono.mobile.qgdj.event.TeenEvent;
import com.torrono.mobile.qgdj.net.ApiCallback;
import com.torrono.mobile.qgdj.net.response.UploadFileResponseBean;
import com.torrono.mobile.qgdj.ui.base.BaseActivity;
import com.torrono.mobile.qgdj.util.ToastUtil;
import com.torrono.tv.lib.utils.parse.GsonUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import okhttp3.MediaType;
import image.ImageLoader;

public class AppealActivity extends BaseActivity {

    @BindView(R.id.ic_back)
    ImageView mIcBack;
    @BindView(R.id.email)
    EditText mEdtEmail;
    @BindView(R.id.iv_pic)
    ImageView mIvPic;
    @BindView(R.id.iv_delete)
    ImageView mIvDelete;
    @BindView(R.id.btn_confirm)
    Button mBtnConfirm;

    /**
     * Index of the path read from the upload response.
     */
    public static final int ZERO = 0;

    /**
     * Absolute path of the cached copy of the chosen image, or null when none is chosen or after
     * delete; confirm refuses to submit while it is empty.
     */
    public String imagePath;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerMsg(TeenEvent teenEvent) {
        // A null event is ignored; otherwise its type goes to the verify screen as the "type"
        // extra.
        if (teenEvent == null) {
            return;
        }
        Intent subIntent = new Intent(mActivity, TeenModeVerifyActivity.class);
        subIntent.putExtra("type", teenEvent.getType());
        mActivity.startActivity(subIntent);
    }

    @Override
    public final void initViewAndData() {
        ImmersionBar.with(this)
                .statusBarView(R.id.top_view)
                .navigationBarColor(R.color.navigation_bar_color)
                .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                .fullScreen(true)
                .init();
        // Paired with the unregister in onDestroy; handlerMsg receives events only between the two
        // calls, on the main thread.
        EventBus.getDefault().register(this);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for request code 1 with RESULT_OK and a non-null Intent are handled; a
        // cancelled pick leaves the current image unchanged.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            Uri selectedImageUri = data.getData();
            // A result without a content Uri is ignored with no toast.
            if (selectedImageUri != null) {
                // 使用 ContentResolver 获取输入流
                InputStream inputStream = null;
                File tempFile = null;
                try {
                    // The image is read through the ContentResolver and copied into the app cache,
                    // so later steps get the plain File path that the upload builds from
                    // imagePath.
                    inputStream = getContentResolver().openInputStream(selectedImageUri);
                    // openInputStream can return null; then no file is made and the failure toast
                    // is shown below.
                    if (inputStream != null) {
                        // 创建临时文件
                        File tempDir = new File(getCacheDir(), "appeal_images");
                        if (!tempDir.exists()) {
                            tempDir.mkdirs();
                        }
                        // The current time in milliseconds gives each pick a different name, and
                        // the .jpg suffix is used whatever format the picked image has.
                        String fileName = "appeal_" + System.currentTimeMillis() + ".jpg";
                        File outputFile = new File(tempDir, fileName);

                        // 将输入流写入临时文件
                        try (OutputStream outputStream = new FileOutputStream(outputFile)) {
                            byte[] buffer = new byte[8192];
                            int length;
                            while ((length = inputStream.read(buffer)) != -1) {
                                outputStream.write(buffer, 0, length);
                            }
                        }
                        // tempFile is set only after the whole copy succeeds, so a copy that
                        // throws leaves it null.
                        tempFile = outputFile;
                    }
                } catch (Exception e) {
                    // A failure while opening or copying is only logged; tempFile stays null and
                    // the retry toast follows.
                    e.printStackTrace();
                } finally {
                    // The input stream is outside try-with-resources, so it is closed here on
                    // every path.
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (Exception e) {
                            // 关闭失败时不使用该文件
                            e.printStackTrace();
                            tempFile = null;
                        }
                    }
                }

                // On success the image is shown in the picture view, the delete icon appears and
                // imagePath replaces any earlier selection.
                if (tempFile != null) {
                    String imagePath = tempFile.getAbsolutePath();
                    this.imagePath = imagePath;
                    ImageLoader.loadImage(mActivity, imagePath, mIvPic);
                    mIvDelete.setVisibility(View.VISIBLE);
                } else {
                    ToastUtil.getInstance().show("获取照片失败，请重试");
                }
            }
        }
    }

    @OnClick({R.id.ic_back, R.id.iv_pic, R.id.iv_delete, R.id.btn_confirm})
    public void onClick(View view) {
        int id = view.getId();

        if (id == R.id.ic_back) {
            onBackPressed();
        } else if (id == R.id.iv_pic) {
            // Both branches launch with request code 1 and fall back to ACTION_GET_CONTENT when
            // starting the first Intent throws; a toast appears only if the fallback also fails.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // Android 13 (API 33) 及以上版本使用照片选择器
                Intent intent = new Intent(MediaStore.ACTION_PICK_IMAGES);
                intent.setType("image/*");
                try {
                    startActivityForResult(intent, 1);
                } catch (Exception e) {
                    // 如果新API不可用，回退到传统方式
                    try {
                        Intent fallbackIntent = new Intent(Intent.ACTION_GET_CONTENT);
                        fallbackIntent.setType("image/*");
                        startActivityForResult(fallbackIntent, 1);
                    } catch (Exception ex) {
                        ToastUtil.getInstance().show("无法打开系统相册");
                    }
                }
            } else {
                // Android 13 以下版本使用传统相册选择
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                try {
                    startActivityForResult(intent, 1);
                } catch (Exception e) {
                    // 如果传统方式不可用，尝试使用Intent.ACTION_GET_CONTENT
                    try {
                        Intent fallbackIntent = new Intent(Intent.ACTION_GET_CONTENT);
                        fallbackIntent.setType("image/*");
                        startActivityForResult(fallbackIntent, 1);
                    } catch (Exception ex) {
                        ToastUtil.getInstance().show("无法打开系统相册");
                    }
                }
            }
        } else if (id == R.id.iv_delete) {
            // Delete restores the placeholder drawable and clears imagePath, which blocks submit
            // until another image is picked; the cached file is not deleted here.
            mIvPic.setImageResource(R.drawable.ic_appeal_add_pic);
            imagePath = null;
            mIvDelete.setVisibility(View.GONE);
        } else if (id == R.id.btn_confirm) {
            // Checks run in order: empty email, email format, then image; the first failing check
            // shows its toast and nothing is sent.
            String email = mEdtEmail.getText().toString();
            if (TextUtils.isEmpty(email)) {
                ToastUtil.getInstance().show("邮箱不能为空");
            } else if (!email.matches("^[a-zA-Z0-9._%+-]+@[a-zA-Z0-9.-]+\\.[a-zA-Z]{2,}$")) {
                ToastUtil.getInstance().show("邮箱地址不正确");
            } else if (TextUtils.isEmpty(imagePath)) {
                ToastUtil.getInstance().show("图片不能为空");
            } else {
                // 提交
                showLoading("图片上传中");
                File file = new File(imagePath);
                ArrayList<File> files = new ArrayList<>();
                files.add(file);
                // The one file is uploaded to a directory keyed by the current user id, with
                // compression requested; the request tag joins mRequestTags, as the later report's
                // tag does.
                mRequestTags.add(ApiService.fileUpload("isg/oss/batch-file-upload").addParam("dir", "qgdj/teenager/reset/" + Config.getUserId())
                        .addParam("compress", true)
                        .addFiles(files, "files", MediaType.parse("multipart/form-data"))
                        .enqueue(new ApiCallback<ApiResponse<UploadFileResponseBean>, UploadFileResponseBean>() {

                            @Override
                            public void onApiFailed(ApiResponse<UploadFileResponseBean> response) {
                                super.onApiFailed(response);
                                hideLoading();
                                ToastUtil.getInstance().show("上传照片失败，请重试");
                            }

                            @Override
                            public void onApiSuccess(UploadFileResponseBean uploadFileResponseBean) {
                                // A null body, a null path list and an empty list all count as an
                                // upload failure.
                                if (uploadFileResponseBean == null || uploadFileResponseBean.getPaths() == null ||
                                        uploadFileResponseBean.getPaths().isEmpty()) {
                                    hideLoading();
                                    ToastUtil.getInstance().show("上传照片失败，请重试");
                                } else {
                                    // Only the first returned path is used, since one file was
                                    // sent.
                                    String imageUrl = uploadFileResponseBean.getPaths().get(ZERO);
                                    if (TextUtils.isEmpty(imageUrl)) {
                                        hideLoading();
                                        ToastUtil.getInstance().show("上传照片失败，请重试");
                                    } else {
                                        // 提交返回的地址，而不是本地的
                                        HashMap<String, String> extra = new HashMap<>();
                                        // The email is read from the field again here, so an edit
                                        // made during the upload is what gets reported.
                                        extra.put("email", mEdtEmail.getText().toString());
                                        extra.put("images", imageUrl);

                                        // The report is sent as teenager feedback with fixed
                                        // reset-request text, and the extra map is serialized to
                                        // JSON holding the email and the image URL.
                                        mRequestTags.add(ApiService.post("ssg/feedback/report").addParam("appCode", BaseConfig.APP_CODE)
                                                .addParam("userId", Config.getUserId())
                                                .addParam("feedbackType", "teenager")
                                                .addParam("feedbackContent", "申请重置青少年模式密码")
                                                .addParam("extra", GsonUtil.toJson(extra))
                                                .enqueue(new ApiCallback<ApiResponse<String>, String>() {
                                                    @Override
                                                    public void onApiFailed(ApiResponse<String> response) {
                                                        super.onApiFailed(response);
                                                        hideLoading();
                                                        ToastUtil.getInstance().show("申诉重置失败，请重试");
                                                    }

                                                    @Override
                                                    public void onApiSuccess(String s) {
                                                        hideLoading();
                                                        ToastUtil.getInstance().show("申诉成功，重置密码我们会通过邮箱方式发送，请注意查收邮箱");
                                                        // Finishing only on report success keeps the form
                                                        // open for another try after any failure.
                                                        finish();
                                                    }
                                                }));
                                    }
                                }
                            }
                        }));
            }
        }
    }

    @Override
    public final int provideLayoutResId() {
        return R.layout.activity_appeal;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Matches the register in initViewAndData, so no TeenEvent reaches a destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
