/*
 * Collects a new hidden-danger report and submits it through signed calls. The class and person
 * fields each fetch a list on tap and show it in a dialog. The picked entry's id lands in
 * classifyId or personId. The photo field opens a single-image picker whose result is uploaded at
 * once, with the stored path kept in imgUrl. report checks the choices and the description, sends
 * them with the school parameters, and on success notifies the lists and finishes. These three
 * fields are the only state shared between the pickers, the upload and report.
 */
package com.dalrania.securityenterprise.ui.home.activity.hiddentrouble;

import android.app.AlertDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dalrania.base.control.Glides;
import com.dalrania.securityenterprise.R;
import com.dalrania.securityenterprise.base.BaseActivity;
import com.dalrania.securityenterprise.utils.UrlUtil;
import com.dalrania.securityenterprise.weight.GlideEngine;
import com.jaldatec.medical.EvenBus.Evenrefresh;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.TreeMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import static com.dalrania.securityenterprise.ui.home.activity.hiddentrouble.HiddenDetailActivity.names;
import static com.jaldatec.medical.RetrofitHttps.SignedCall.school;
import static com.jaldatec.medical.RetrofitHttps.SignedCall.send;
import static com.jaldatec.medical.RetrofitHttps.SignedCall.service;

/**
 * Reporting a hidden danger: its class, the person responsible for it, a description and a photo
 * (picked or taken, then uploaded). A done report reloads the hazard lists and closes the screen.
 */
public class UploadHiddenActivity extends BaseActivity {
    /**
     * Request code matching the picker's result in onActivityResult.
     */
    private static final int PHOTO = 101;
    /**
     * Null until a class is picked; report refuses to send while it is null.
     */
    private String classifyId;
    private String personId;
    /**
     * Empty until an upload succeeds, so a report without a photo sends an empty image path.
     */
    private String imgUrl = "";

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_upload_hidden;
    }

    @Override
    protected void onInitView() {
        super.onInitView();
        findViewById(R.id.back_iv).setOnClickListener(v -> finish());
        TextView classify = findViewById(R.id.un_class);
        TextView person = findViewById(R.id.upload_person);
        // The list is fetched on every tap rather than cached.
        classify.setOnClickListener(v -> send(this, service()::classifyByschoolId, school(), body -> {
            JSONArray list = body.getJSONArray("data");
            // names reads the same array that which indexes, so the chosen id and label come from
            // one entry.
            new AlertDialog.Builder(mContext).setItems(names(list, "hiddenDangerClassifyName"), (dialog, which) -> {
                classifyId = list.getJSONObject(which).getString("hiddenDangerClassifyId");
                classify.setText(list.getJSONObject(which).getString("hiddenDangerClassifyName"));
            }).show();
        }));
        person.setOnClickListener(v -> send(this, service()::hazardDanger, school(), body -> {
            JSONArray list = body.getJSONArray("data");
            new AlertDialog.Builder(mContext).setItems(names(list, "userName"), (dialog, which) -> {
                personId = list.getJSONObject(which).getString("userId");
                person.setText(list.getJSONObject(which).getString("userName"));
            }).show();
        }));
        // Single selection with camera allowed and compression on; the picked file returns through
        // onActivityResult under PHOTO.
        findViewById(R.id.un_img).setOnClickListener(v -> PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .selectionMode(PictureConfig.SINGLE)
                .isCamera(true)
                .compress(true)
                .forResult(PHOTO));
        findViewById(R.id.hidden_action).setOnClickListener(v -> report());
    }

    private void report() {
        String describe = ((EditText) findViewById(R.id.un_content)).getText().toString().trim();
        // The first missing input is reported and nothing is sent.
        if (classifyId == null) {
            showMessage("请选择隐患分类");
        } else if (personId == null) {
            showMessage("请选择负责人");
        } else if (TextUtils.isEmpty(describe)) {
            showMessage("请描述隐患");
        } else {
            TreeMap<String, String> map = school();
            map.put("hiddenDangerClassifyId", classifyId);
            map.put("p3UserId", personId);
            map.put("hiddenDangerDescribe", describe);
            map.put("hiddenDangerImgUrl", imgUrl);
            send(this, service()::hiddenDangers, map, body -> {
                showMessage(body.getString("messsage"));
                // Posts status 0, the status a new report starts in.
                EventBus.getDefault().post(new Evenrefresh(0, 1));
                mRxManager.post("refreshHidden", "");
                finish();
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or unrelated results are ignored.
        if (requestCode == PHOTO && resultCode == RESULT_OK) {
            // Single-selection mode means the first entry is the only one.
            LocalMedia media = PictureSelector.obtainMultipleResult(data).get(0);
            // The compressed file is preferred, and the original path is used when compression
            // left none.
            upload(new File(media.getCompressPath() != null ? media.getCompressPath() : media.getPath()));
        }
    }

    /** Uploads the photo; the answer maps the file's name to its stored path. */
    private void upload(File file) {
        // The file is sent whole as octet-stream under the form field "file".
        RequestBody body = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        service().uploadImage(MultipartBody.Part.createFormData("file", file.getName(), body)).enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                JSONObject answer = response.body();
                if (answer == null) {
                    return;
                }
                if (answer.getIntValue("code") == 200) {
                    // Example: uploading photo.jpg reads data["photo.jpg"] as the stored path, and
                    // the preview reloads from that path.
                    imgUrl = answer.getJSONObject("data").getString(file.getName());
                    Glides.getInstance().load(mContext, UrlUtil.isAll(imgUrl), findViewById(R.id.un_img));
                } else {
                    // A rejected upload keeps any earlier imgUrl.
                    showMessage(answer.getString("messsage"));
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                // A network failure also leaves imgUrl as it was.
                showMessage("请检查网络设置");
            }
        });
    }
}
