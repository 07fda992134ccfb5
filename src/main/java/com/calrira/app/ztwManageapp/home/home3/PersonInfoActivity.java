/*
 * Runs a screen for editing the user's basic profile: name, address, community, gender, native
 * place and an avatar photo. The avatar comes either from the gallery (request code 1) or from the
 * camera (request code 2). The camera writes to a timestamped file that is shared through a
 * FileProvider URI. `imageUri` and `imagePath` are shared state: they are set when a photo is
 * chosen and read when the avatar is shown or submitted. The native place comes from a three-level
 * picker whose lists load lazily on first use. Submitting packs the form into a map, sends it with
 * `RequestType.userInfo`, and shows the reply as a toast.
 */
package com.calrira.app.ztwManageapp.home.home3;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.calrira.app.ztwManageapp.BaseAutoActivity;
import com.calrira.app.ztwManageapp.MyApplication;
import com.calrira.app.ztwManageapp.R;
import com.calrira.app.ztwManageapp.bean.CityBean;
import com.calrira.app.ztwManageapp.bean.CityDataListBean;
import com.calrira.app.ztwManageapp.constant.RequestType;
import com.calrira.app.ztwManageapp.utill.ActivityStack;
import com.calrira.app.ztwManageapp.utill.ArrayUtils;
import com.calrira.app.ztwManageapp.utill.CityDataParser;
import com.calrira.app.ztwManageapp.utill.ImageEncoder;
import com.calrira.app.ztwManageapp.utill.ImageUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PersonInfoActivity extends BaseAutoActivity {
    @BindView(R.id.layout_topbar_btn_left)
    Button mBtnLeft;
    @BindView(R.id.layout_topbar_textview_title)
    TextView mTvTitle;
    @BindView(R.id.person_head)
    ImageView mIvAvatar;
    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.tv_person_jg)
    TextView tvPersonJg;
    @BindView(R.id.et_address)
    EditText mEtAddress;
    @BindView(R.id.et_community)
    EditText mEtCommunity;
    @BindView(R.id.rb_male)
    RadioButton mRbMale;
    @BindView(R.id.ll_main)
    LinearLayout mLlMain;

    /**
     * Created on the first call to showPhotoPopup and reused on every later call.
     */
    private PopupWindow popupWindow;
    /**
     * Set by createImageUri before a camera launch, or by a gallery result. It stays null until
     * either happens and is passed to ImageEncoder on submit.
     */
    private Uri imageUri;
    /**
     * Holds only the file path of the last camera capture. A gallery pick changes imageUri but
     * leaves this value as it was.
     */
    private String imagePath;

    /**
     * Both permissions are requested together under request code 0, which
     * onRequestPermissionsResult handles.
     */
    String[] permissions = new String[] {
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_info);
        ButterKnife.bind(this);
        ActivityStack.getInstance().registerActivity("PersonInfoActivity", this);
        mTvTitle.setText("基本信息");
        mBtnLeft.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.layout_topbar_btn_left, R.id.layout_head, R.id.layout_jg, R.id.btn_submit})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_topbar_btn_left:
                onBackPressed();
                break;
            case R.id.layout_head:
                // Runtime permissions exist only from API 23. Below that they are granted at
                // install, so the popup opens straight away.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (checkPermissions(permissions))
                        showPhotoPopup();
                    else
                        ActivityCompat.requestPermissions(this, permissions, 0);
                } else {
                    showPhotoPopup();
                }
                break;
            case R.id.layout_jg:
                // City data is parsed only on the first tap. Later taps reuse the three lists kept
                // in the fields.
                if (!dataLoaded) {
                    CityDataListBean cityDataListBean = CityDataParser.loadCityData(this);
                    options1Items = cityDataListBean.getOptions1Items();
                    options2Items = cityDataListBean.getOptions2Items();
                    options3Items = cityDataListBean.getOptions3Items();
                    dataLoaded = true;
                }
                showCityPicker();
                break;
            case R.id.btn_submit:
                submitInfo();
                break;
        }
    }

    private void submitInfo() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", MyApplication.instance.getUser().getUserId());
        params.put("address", mEtAddress.getText().toString());
        // If encoding throws, the map gets no avatar entry and the other fields are still
        // submitted.
        try {
            params.put("avatar", ImageEncoder.encodeImageToBase64(this, imageUri, imagePath, 0));
        } catch (Exception ignored) {
        }
        params.put("community", mEtCommunity.getText().toString().trim());
        // Sends "1" when the male radio button is checked and "0" otherwise.
        params.put("gender", mRbMale.isChecked() ? "1" : "0");
        params.put("name", mEtName.getText().toString().trim());
        params.put("nativeName", tvPersonJg.getText().toString());
        // The reply arrives in onDataLoaded under RequestType.userInfo.
        requestData(apiService.getUserInfo(params), RequestType.userInfo);
    }

    @Override
    public void refresh() {

    }

    @Override
    public void onDataLoaded(String data, RequestType type) {
        switch (type) {
            case userInfo:
                showToast(data);
                break;
        }
    }

    @Override
    public void onDataFailed(String err, RequestType type) {

    }

    /**
     * 检测请求的所有权限是否被授予
     *
     * @param permissions 需要请求的权限列表
     * @return 测试是否通过
     */
    private boolean checkPermissions(String[] permissions){
        // Stops at the first permission that is not granted. An empty array yields true.
        for (String permission : permissions){
            if (ContextCompat.checkSelfPermission(this, permission)
                    != PackageManager.PERMISSION_GRANTED){
                return false;
            }
        }
        return true;
    }

    private void showPhotoPopup() {
        final View view = LayoutInflater.from(this).inflate(R.layout.layout_pop_camera, null);
        final RelativeLayout dialogLayout = view.findViewById(R.id.relative_dialog);
        Button btn1 = view.findViewById(R.id.addpic_bot_btn1);
        Button btn2 = view.findViewById(R.id.addpic_bot_btn2);
        Button btn3 = view.findViewById(R.id.addpic_bot_btn3);

        if (null == popupWindow) {
            popupWindow = new PopupWindow(this);
            // A background drawable lets setOutsideTouchable dismiss the popup on taps outside it.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setTouchable(true);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setContentView(view);
            popupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
            popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        }

        // Shown full width at the bottom of the main layout.
        popupWindow.showAtLocation(mLlMain, Gravity.BOTTOM, 0, 0);
        popupWindow.update();


        //从图库获取照片
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                // Request code 1: onActivityResult takes the picked image's URI from the result
                // intent.
                startActivityForResult(intent, 1);
                PersonInfoActivity.this.overridePendingTransition(R.anim.enter_righttoleft, R.anim.exit_righttoleft);
                popupWindow.dismiss();
            }
        });
//拍照
        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takePhoto();
                popupWindow.dismiss();
            }
        });
//取消
        btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
//背景部分也可关闭
        dialogLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

    public void takePhoto() {
        // 执行拍照前，应该先判断SD卡是否存在
        Intent intentCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The capture target lives on external storage. Without it, a toast is shown and the
        // camera is not launched.
        if (ImageEncoder.isExternalStorageMounted()) {
            intentCamera.putExtra(MediaStore.EXTRA_OUTPUT, createImageUri());
        } else {
            Toast.makeText(PersonInfoActivity.this, "未找到存储卡！", Toast.LENGTH_LONG).show();
            return;
        }

        // A content URI from FileProvider is readable only with an explicit grant. Each activity
        // that can handle the capture intent therefore gets read and write access, so it can store
        // the photo.
        List<ResolveInfo> resInfoList = getPackageManager().queryIntentActivities(intentCamera, PackageManager.MATCH_DEFAULT_ONLY);

        for (ResolveInfo resolveInfo : resInfoList) {
            String packageName = resolveInfo.activityInfo.packageName;
            grantUriPermission(packageName, imageUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION|Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }

        // Request code 2: the photo is already at imageUri, so the result intent is not read.
        startActivityForResult(intentCamera, 2);
    }

    /**
     * 创建一条图片地址uri,用于保存拍摄的图片
     *
     * @return 图片的uri
     */
    private Uri createImageUri() {
        //以时间戳命名
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
        // The name uses the pattern's time part; for example, 14:05:09 gives a name ending in
        // "_140509.jpg". Two captures in the same second map to the same file name.
        String filename = sdf.format(new Date()) + ".jpg";
        // A "temp" folder in the external storage root; mkdirs creates any missing parents.
        File imageDir = new File(Environment.getExternalStorageDirectory().getPath() + "/temp");
        if (!imageDir.exists()) {
            imageDir.mkdirs();
        }
        imagePath = imageDir + "/" + filename;
        // getUriForFile resolves the file against the FileProvider registered under the package
        // name plus ".fileprovider".
        imageUri = FileProvider.getUriForFile(this, this.getPackageName() + ".fileprovider", new File(imageDir, filename));
        return imageUri;
    }

    private void showAvatar(Uri imageUri) {
        ImageUtils.loadImage(this, imageUri.toString(), mIvAvatar, R.mipmap.ic_launcher);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored.
        if (resultCode == RESULT_OK)
            switch (requestCode) {
                case 1:
                    // The gallery returns a content URI, which replaces any earlier camera URI.
                    imageUri = data.getData();
                    showAvatar(imageUri);
                    break;
                case 2:
                    showAvatar(imageUri);
                    break;
            }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode){
            case 0:
                // PERMISSION_GRANTED is 0, so an all-zero result means every permission was
                // granted. Otherwise nothing is shown.
                if (ArrayUtils.isAllZero(grantResults))
                    showPhotoPopup();
                break;
        }
    }

    private boolean dataLoaded = false;

    /**
     * Set from the entries picked at each level of the city picker.
     */
    String provinceId, cityId, districtId;
    /**
     * options2Items.get(i) holds the cities of province i, and options3Items.get(i).get(j) holds
     * the districts of city j in that province.
     */
    private ArrayList<CityBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<CityBean>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<CityBean>>> options3Items = new ArrayList<>();

    /**
     * 显示城市选择器
     */
    private void showCityPicker() {
        // The three indices are positions at the province, city and district levels, so each inner
        // list is addressed through the indices above it.
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                provinceId = options1Items.get(options1).getId();
                cityId = options2Items.get(options1).get(options2).getId();
                districtId = options3Items.get(options1).get(options2).get(options3).getId();

                // Names are joined with no separator; for example, province "A", city "B" and
                // district "C" display as "ABC".
                String tx = options1Items.get(options1).getName()
                        + options2Items.get(options1).get(options2).getName()
                        + options3Items.get(options1).get(options2).get(options3).getName();

                tvPersonJg.setText(tx);
            }
        }).build();
        // Passing all three lists links the levels, so each wheel shows the children of the item
        // selected above it.
        pvOptions.setPicker(options1Items, options2Items, options3Items);
        pvOptions.show();
    }
}
