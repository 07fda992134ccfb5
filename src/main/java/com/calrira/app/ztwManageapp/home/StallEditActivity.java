/*
 * Presents a form for creating or editing a market stall, then posts number, area, address,
 * remark, stall type, business scope, a fee standard and photos through apiService.setStall. If
 * started with an "id" extra, it requests the stall's details and fillForm loads them, placing the
 * stored images as header items at the front of the photo grid; otherwise stallId stays empty.
 * Network replies come back through onDataLoaded, keyed by RequestType. Gallery, camera and
 * fee-screen results return through onActivityResult under request codes 1, 2 and 12. Locally
 * added photos live in two index-aligned lists, photoUris and capturedPaths, and removed server
 * images accumulate in deletedImageUrls until submit sends them.
 */
package com.calrira.app.ztwManageapp.home;

import android.Manifest;
import android.app.Activity;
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
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.calrira.app.ztwManageapp.BaseAutoActivity;
import com.calrira.app.ztwManageapp.MyApplication;
import com.calrira.app.ztwManageapp.R;
import com.calrira.app.ztwManageapp.adapter.PhotoGridViewNewAdapter;
import com.calrira.app.ztwManageapp.constant.RequestType;
import com.calrira.app.ztwManageapp.utill.ActivityStack;
import com.calrira.app.ztwManageapp.utill.ArrayUtils;
import com.calrira.app.ztwManageapp.utill.ImageEncoder;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * gson, apiService, requestData, showToast and navigateForResult are inherited from
 * BaseAutoActivity. submit, loadDetail and loadShopTypes hand their calls to requestData and read
 * the replies in onDataLoaded.
 */
public class StallEditActivity extends BaseAutoActivity {
    @BindView(R.id.ll_main)
    RelativeLayout mLlMain;
    @BindView(R.id.gv_pic)
    protected RecyclerView mGvPic;
    @BindView(R.id.layout_topbar_btn_left)
    Button mBtnLeft;
    @BindView(R.id.layout_topbar_textview_title)
    TextView mTvTitle;
    @BindView(R.id.et_number)
    EditText etNumber;
    @BindView(R.id.et_market)
    EditText etMarket;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.tv_fee)
    TextView mTvFee;
    @BindView(R.id.et_acreage)
    EditText etAcreage;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_scope)
    TextView tvScope;
    @BindView(R.id.ll_scope)
    LinearLayout llScope;
    @BindView(R.id.ll_type)
    LinearLayout llType;

    /**
     * Built on the first showPhotoPicker call and reused on later calls rather than recreated.
     */
    private PopupWindow cameraPopup;

    RecyclerView.LayoutManager layoutManager;

    private PhotoGridViewNewAdapter photoAdapter;

    /**
     * Both come either from the fee screen (request code 12) or from the loaded detail's
     * sftype_key and sf_money; submit refuses to send while either is empty.
     */
    private String feeType;
    private String feePrice;

    /**
     * Path of the latest camera target file, set by createCameraUri. addPhoto records it beside
     * every added photo, gallery picks included, so it is null for any photo added before the
     * camera is first opened.
     */
    private String photoPath;
    /**
     * Empty for a new stall and the stall's id when editing; sent as stallId on save and as twId
     * when loading details.
     */
    private String stallId;
    /**
     * Holds the camera output Uri from createCameraUri, or the Uri a gallery pick returned;
     * onActivityResult code 2 reads it from here.
     */
    private Uri photoUri;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stall_edit);
        ButterKnife.bind(this);
        ActivityStack.getInstance().registerActivity("StallEditActivity", this);
        this.stallId = getIntent().getStringExtra("id");
        // Creates photoAdapter before loadDetail runs, because fillForm adds the server images to
        // it when the detail reply arrives.
        initPhotoGrid();
        if (this.stallId == null) {
            this.stallId = "";
        } else {
            loadDetail();
        }
    }

    @Override
    public void refresh() {
        mBtnLeft.setVisibility(View.VISIBLE);
        mTvTitle.setText("摊位添加");
    }

    @Override
    public void onDataLoaded(String resultDatas, RequestType type) {
        // setStall shows the server's msg and leaves the screen. shopType caches the list in
        // scopeOptions and opens the picker at once, since that request is only made when the
        // scope row is tapped with no cached list. stallDetail feeds fillForm.
        switch (type) {
            case setStall:
                Map<String, String> result = gson.fromJson(resultDatas, new TypeToken<Map<String, String>>(){}.getType());
                showToast(result.get("msg"));
                onBackPressed();
                break;
            case shopType:
                this.scopeOptions = gson.fromJson(resultDatas, new TypeToken<List<Map<String, String>>>(){}.getType());
                showSelectPopup(llScope, this.scopeOptions, "name", this.scopeClickListener);
                break;
            case stallDetail:
                fillForm(gson.<Map<String, String>>fromJson(resultDatas, new TypeToken<Map<String, String>>(){}.getType()));
                break;
        }
    }

    @Override
    public void onDataFailed(String resultDatas, RequestType type) {

    }

    /**
     * Handles the five clicks bound in StallEditActivity_ViewBinding. Scope options come from the
     * server on the first tap and are reused afterwards; type options are built locally once by
     * buildTypeOptions.
     */
    @OnClick({R.id.btn_confirm, R.id.layout_topbar_btn_left, R.id.ll_scope, R.id.ll_fee, R.id.ll_type})
    void onClick(View view){
        switch (view.getId()){
            case R.id.layout_topbar_btn_left:
                super.onBackPressed();
                break;
            case R.id.ll_scope:
                if (this.scopeOptions != null) {
                    showSelectPopup(llScope, this.scopeOptions, "name", this.scopeClickListener);
                } else {
                    loadShopTypes();
                }
                break;
            case R.id.ll_type:
                if (this.typeOptions != null) {
                    showSelectPopup(llType, this.typeOptions, "name", this.typeClickListener);
                } else {
                    this.typeOptions = buildTypeOptions();
                    showSelectPopup(llType, this.typeOptions, "name", this.typeClickListener);
                }
                break;
            case R.id.ll_fee:
                // Opens the fee screen with request code 12; the chosen type and price come back
                // in onActivityResult.
                navigateForResult(null, SettingMoneyActivity.class, 12);
                break;
            case R.id.btn_confirm:
                submit();
                break;
        }
    }

    private void initPhotoGrid(){
        this.photoAdapter = new PhotoGridViewNewAdapter(this, new PhotoGridViewNewAdapter.AddClickListener() {
            @Override
            public void onAddClick(View view, int position) {
                // From Android 6.0, camera and storage access must be granted at run time. Request
                // code 0 is answered in onRequestPermissionsResult, which opens the popup once
                // everything is granted.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (hasPermissions(permissions)) {
                        showPhotoPicker();
                    } else {
                        ActivityCompat.requestPermissions(StallEditActivity.this, permissions, 0);
                    }
                } else {
                    showPhotoPicker();
                }
            }
        }, new PhotoGridViewNewAdapter.PhotoClickListener() {
            @Override
            public void onPhotoClick(View view, int position) {

            }
        }, new PhotoGridViewNewAdapter.DeleteClickListener() {
            @Override
            public void onDeleteClick(View v, int pos, int idx) {
                // A non-negative idx indexes the locally added photos. Removing it from both lists
                // at the same index keeps each Uri paired with its camera path, which submit reads
                // by the same index.
                if (idx >= 0) {
                    photoUris.remove(idx);
                    capturedPaths.remove(idx);
                } else {
                    // A negative idx is treated as a server image, whose URL is the adapter item's.
                    // It is queued for deletion as a comma-terminated list, e.g. "a.jpg,b.jpg,",
                    // sent as delImageUrl.
                    deletedImageUrls += photoAdapter.items.get(pos).get("uri") + ",";
                }
                // The grid item is removed in both branches.
                photoAdapter.removeItem(pos);
            }
        });

        // Three photos per row.
        layoutManager = new GridLayoutManager(this, 3);
        mGvPic.setLayoutManager(layoutManager);
        mGvPic.setAdapter(photoAdapter);
    }

    /**
     * Checks number, then area, then fee, stopping with a toast at the first empty one. It then
     * encodes every local photo and sends everything in a single setStall request, whose reply
     * onDataLoaded handles.
     */
    private void submit() {
        if (TextUtils.isEmpty(etNumber.getText().toString())){
            showToast("请输入摊位编号");
            return;
        }
        if (TextUtils.isEmpty(etAcreage.getText().toString())){
            showToast("请输入摊位面积");
            return;
        }
        if (TextUtils.isEmpty(feePrice) || TextUtils.isEmpty(feeType)) {
            showToast("请输入收费标准");
            return;
        }
        String picUris = "";
        // photoUris and capturedPaths are read at the same index i, so the two lists must be the
        // same length.
        for (int i = 0; i < photoUris.size(); i++) {
            try {
                // The limit 2097152 is 2 × 1024 × 1024. A photo that fails to encode stops the
                // save with a message; picUris always ends with a trailing comma when
                // non-empty.
                picUris += ImageEncoder.encodeImageToBase64(this, Uri.parse(photoUris.get(i)),capturedPaths.get(i), 2097152) + ",";
            } catch (IOException e) {
                e.printStackTrace();
                showToast("图片读取失败");
                return;
            }
        }
        // stallType and jyfw are empty strings until a type or scope is picked or details are
        // loaded.
        Map<String, String> param = new HashMap<>();
        param.put("userId", MyApplication.instance.getUser().getUserId());
        param.put("marketId", MyApplication.instance.getUser().getMarketId());
        param.put("stallId", this.stallId);
        param.put("stallNum", etNumber.getText().toString());
        param.put("markwx", "");
        param.put("address", etAddress.getText().toString());
        param.put("acreage", etAcreage.getText().toString());
        param.put("stallType", this.stallTypeId);
        param.put("jyfw", this.scopeTypeId);
        Map<String, String> feeParams = new HashMap<>();
        feeParams.put("type", this.feeType);
        feeParams.put("money", this.feePrice);
        // sfbz carries the fee as a JSON object with keys type and money, for example type "2"
        // with money "300".
        param.put("sfbz", gson.toJson(feeParams));
        param.put("picUrl", picUris);
        // Empty unless server images were deleted on this screen; otherwise it is the
        // comma-terminated list built in the delete callback.
        param.put("delImageUrl", this.deletedImageUrls);
        param.put("remark", etRemark.getText().toString());
        requestData(apiService.setStall(param), RequestType.setStall);
    }

    private void loadDetail() {
        Map<String, String> param = new HashMap<>();
        param.put("userId", MyApplication.instance.getUser().getUserId());
        // The detail request names the id twId, unlike stallId used when saving.
        param.put("twId", this.stallId);
        requestData(apiService.getStallDetail(param), RequestType.stallDetail);
    }

    /**
     * Takes no parameters; the reply arrives as shopType and opens the scope picker.
     */
    private void loadShopTypes() {
        requestData(apiService.getShopTypes(), RequestType.shopType);
    }

    /**
     * The _value fields give the labels shown, while twlx and jyfw give the ids that submit sends.
     * sftype_key and sf_money restore the fee, so saving works without visiting the fee screen
     * again.
     */
    private void fillForm(final Map<String, String> params) {
        etNumber.setText(params.get("stallNum"));
        etAddress.setText(params.get("address"));
        etRemark.setText(params.get("remark"));
        etAcreage.setText(params.get("acreage"));
        tvType.setText(params.get("twlx_value"));
        tvScope.setText(params.get("jyfw_value"));
        // A missing sfbz shows an empty fee; otherwise a currency suffix is appended.
        mTvFee.setText(null == params.get("sfbz") ? "" : params.get("sfbz") + "元");
        this.stallTypeId = params.get("twlx");
        this.scopeTypeId = params.get("jyfw");
        this.feeType = params.get("sftype_key");
        this.feePrice = params.get("sf_money");
        String urisStr = params.get("imageUrl");
        // For example, imageUrl "a.jpg,b.jpg" becomes two grid items at positions 0 and 1 with
        // header count 2, so addPhoto places local photos after them. split drops trailing empty
        // strings, so "a.jpg,b.jpg," also yields two.
        if (!TextUtils.isEmpty(urisStr)) {
            // Index i here matches adapter position i until a picture is removed.
            this.imagePaths = urisStr.split(",");
            photoAdapter.setHeaderCount(this.imagePaths.length);
            for (int i = 0; i < this.imagePaths.length; i++) {
                Map<String, String> pic = new HashMap<>();
                pic.put("uri", this.imagePaths[i]);
                // Server images are tagged "2", whereas addPhoto tags local ones "1".
                pic.put("type", "2");
                photoAdapter.addItem(pic, i);
            }
        }

    }

    /**
     * Returns false at the first permission not granted and true only when all are granted,
     * including for an empty array.
     */
    private boolean hasPermissions(String[] permissions) {
        for (String per : permissions) {
            if (ContextCompat.checkSelfPermission(this, per) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }

        return true;
    }
    /**
     * Used both for the check in the add callback and for the runtime request, so the requested
     * set matches the checked set.
     */
    String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    // 弹出选择窗口
    @SuppressWarnings("deprecation")
    private void showPhotoPicker() {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_pop_camera, null);
        RelativeLayout dialogLayout = (RelativeLayout) view.findViewById(R.id.relative_dialog);
        Button btn1 = (Button) view.findViewById(R.id.addpic_bot_btn1);
        Button btn2 = (Button) view.findViewById(R.id.addpic_bot_btn2);
        Button btn3 = (Button) view.findViewById(R.id.addpic_bot_btn3);
        if (cameraPopup == null) {
            cameraPopup = new PopupWindow(this);
            cameraPopup.setBackgroundDrawable(new BitmapDrawable());
            cameraPopup.setTouchable(true);
            cameraPopup.setOutsideTouchable(true);
            cameraPopup.setContentView(view);
            cameraPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            cameraPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Anchored at the bottom of the root layout, spanning its full width.
        cameraPopup.showAtLocation(mLlMain, Gravity.BOTTOM, 0, 0);
        cameraPopup.update();
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                /* 开启Pictures画面Type设定为image */
                intent.setType("image/*");
                /* 使用Intent.ACTION_GET_CONTENT这个Action */
                intent.setAction(Intent.ACTION_GET_CONTENT);
                /* 取得相片后返回本画面 */
                startActivityForResult(intent, 1);
                cameraPopup.dismiss();
            }
        });
        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //进入相机
                openCamera();
                cameraPopup.dismiss();
            }
        });
        btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cameraPopup.dismiss();
            }
        });
        dialogLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cameraPopup.dismiss();
            }
        });
    }

    /**
     * Builds the capture intent with EXTRA_OUTPUT set to a new FileProvider Uri, so the camera
     * writes the image to photoPath. Without mounted external storage it shows a toast and returns
     * without launching.
     */
    public void openCamera() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (ImageEncoder.isExternalStorageMounted()) {
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, createCameraUri());
        } else {
            Toast.makeText(this, "未找到存储卡！", Toast.LENGTH_LONG).show();
            return;
        }
        List<ResolveInfo> resInfoList = getPackageManager()
                .queryIntentActivities(takePictureIntent,
                        PackageManager.MATCH_DEFAULT_ONLY);
        // A FileProvider content Uri is not readable or writable by other apps by default, so
        // every activity that can handle the capture intent is granted both.
        for (ResolveInfo resolveInfo : resInfoList) {
            String packageName = resolveInfo.activityInfo.packageName;
            grantUriPermission(packageName, photoUri,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION
                            | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        // With EXTRA_OUTPUT the image goes to the file rather than the result intent, so
        // onActivityResult code 2 uses the stored photoUri.
        startActivityForResult(takePictureIntent, 2);
    }

    /**
     * 创建用于保存照片的Uri
     */
    private Uri createCameraUri() {
        // Names the file by capture time to the second with the yyyyMMdd_HHmmss pattern, so two
        // captures in the same second map to the same file.
        SimpleDateFormat timeStampFormat = new SimpleDateFormat(
                "yyyyMMdd_HHmmss");
        String fileName = timeStampFormat.format(new Date()) + ".jpg";
        File path = new File(Environment.getExternalStorageDirectory()
                .getPath() + "/temp");
        if (!path.exists()) {
            path.mkdirs();
        }
        this.photoPath = path + "/" + fileName;
        // The authority is the package name plus ".fileprovider"; getUriForFile throws if no
        // FileProvider with that authority covers the file's directory.
        this.photoUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", new File(path, fileName));
        return this.photoUri;
    }
    /**
     * Camera path recorded with each local photo, parallel to photoUris, and passed to
     * ImageEncoder with the matching Uri.
     */
    private LinkedList<String> capturedPaths = new LinkedList<>();

    /**
     * String form of each locally added photo Uri, in the order added.
     */
    private LinkedList<String> photoUris = new LinkedList<>();

    /**
     * 添加照片
     */
    private void addPhoto(Uri uri) {
        // A null Uri adds nothing.
        if (uri != null) {
            this.photoUris.add(uri.toString());
            this.capturedPaths.add(this.photoPath);
            Map<String,String> photo = new HashMap<>();
            photo.put("uri", uri.toString());
            photo.put("type", "1");
            // The position is the local count minus one plus the header count. With 2 server
            // images, the first local photo gives 1 - 1 + 2 = 2, just after them.
            photoAdapter.addItem(photo, this.photoUris.size() - 1 + photoAdapter.getHeaderCount());
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 1 takes the Uri from the returned intent; code 2 relies on photoUri being set
        // before the camera started.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:// 相册
                    this.photoUri = data.getData();
                    addPhoto(this.photoUri);
                    break;
                case 2:// 照相
                    addPhoto(this.photoUri);
                    break;
            }
        } else if (requestCode == 12 && data != null) {
            this.feeType = data.getStringExtra("types");
            this.feePrice = data.getStringExtra("price");
            if ("1".equals(this.feeType)) {
                mTvFee.setText("按年" + "   " + this.feePrice + "元");
            } else if ("2".equals(this.feeType)) {
                mTvFee.setText("按月" + "   " + this.feePrice + "元");
            } else {
                mTvFee.setText("按天" + "   " + this.feePrice + "元");
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // PackageManager.PERMISSION_GRANTED is 0, so an all-zero result means every requested
        // permission was granted.
        if (requestCode == 0 && ArrayUtils.isAllZero(grantResults)) {
            showPhotoPicker();
        }
    }
    /**
     * The select popup most recently shown; each showSelectPopup call replaces it, and both item
     * listeners dismiss it.
     */
    PopupWindow popupWindow;
    /**
     * position indexes typeOptions, so this listener must only be paired with that list; it stores
     * the entry's "id" as stallTypeId.
     */
    AdapterView.OnItemClickListener typeClickListener = new AdapterView.OnItemClickListener(){
        @Override
        public void onItemClick(AdapterView<?> parent, View view,
                                int position, long id) {
            Map<String, String> map = typeOptions.get(position);
            stallTypeId = map.get("id");
            tvType.setText(map.get("name"));
            popupWindow.dismiss();
        }
    };
    /**
     * Same pattern over scopeOptions, but the id is read from the "type" key of the server's
     * entries.
     */
    AdapterView.OnItemClickListener scopeClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view,
                                int position, long id) {
            Map<String, String> map = scopeOptions.get(position);
            scopeTypeId = map.get("type");
            tvScope.setText(map.get("name"));
            popupWindow.dismiss();
        }
    };
    String stallTypeId = "";
    String scopeTypeId = "";
    String deletedImageUrls = "";
    String[] imagePaths;
    List<Map<String, String>> typeOptions;
    List<Map<String, String>> scopeOptions;
    /**
     * Creates a fresh popup sized to viewFrom's width, places it just below viewFrom, and lists
     * each option's mapKey value. The listener receives positions in options, so it must index the
     * same list.
     */
    private void showSelectPopup(View viewFrom, List<Map<String, String>> options, String mapKey, AdapterView.OnItemClickListener onItemClickListener) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.layout_simple_select, null);
        popupWindow = new PopupWindow(contentView, viewFrom.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT) ;
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();// 关闭
        } else {
            int[] location = new int[2];
            viewFrom.getLocationOnScreen(location);  //获取自身在屏幕上的位置
            popupWindow.setAnimationStyle(R.style.PopupAnimationCard);
            // NO_GRAVITY with screen coordinates places the list directly under viewFrom, matching
            // its width.
            popupWindow.showAtLocation(viewFrom, Gravity.NO_GRAVITY, location[0], location[1] + viewFrom.getHeight());
        }
        popupWindow.update();
        ListView listView = (ListView) contentView.findViewById(R.id.list);
        SimpleAdapter adapter = new SimpleAdapter(this, options,
                R.layout.list_item_simple, new String[]{mapKey},
                new int[]{R.id.txt_name});
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(onItemClickListener);
    }
    /**
     * Two fixed entries, ids "1" and "2", each with the name shown by the type picker.
     */
    private List<Map<String,String>> buildTypeOptions(){
        List<Map<String, String>> typeList = new LinkedList<>();
        Map<String ,String> map = new HashMap<>();
        map.put("id", "1");
        map.put("name", "流动摊位");
        typeList.add(map);
        map = new HashMap<>();
        map.put("id", "2");
        map.put("name", "固定摊位");
        typeList.add(map);
        return typeList;
    }

}
