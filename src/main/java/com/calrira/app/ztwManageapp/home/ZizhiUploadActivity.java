/*
 * A form for uploading or editing a market's qualification record, with two three-column photo
 * grids, one for qualification pictures and one for market pictures. onCreate reads the "type" and
 * "data" extras, and fillForm copies any existing record into the views, placing its server
 * pictures as header cells. Adding a picture sets picTarget and checks permissions, then opens the
 * gallery (request 1) or the camera (request 2); onActivityResult passes the uri to
 * handleImageUri, which fills the lists that picTarget selects. upload turns new pictures into
 * base64 strings and sends every field with the deleted-url lists. onDataLoaded then saves the
 * returned market id to the Realm user or shows the fetched business types.
 */
package com.calrira.app.ztwManageapp.home;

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
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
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

import com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.reflect.TypeToken;
import com.calrira.app.ztwManageapp.BaseAutoActivity;
import com.calrira.app.ztwManageapp.MyApplication;
import com.calrira.app.ztwManageapp.R;
import com.calrira.app.ztwManageapp.adapter.PhotoGridViewNewAdapter;
import com.calrira.app.ztwManageapp.bean.CityBean;
import com.calrira.app.ztwManageapp.bean.CityDataListBean;
import com.calrira.app.ztwManageapp.bean.UserBean;
import com.calrira.app.ztwManageapp.constant.RequestType;
import com.calrira.app.ztwManageapp.utill.CityDataParser;
import com.calrira.app.ztwManageapp.utill.ImageEncoder;
import com.calrira.app.ztwManageapp.utill.ActivityStack;
import com.calrira.app.ztwManageapp.utill.ArrayUtils;

import io.realm.Realm;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 企业资质上传
 */
public class ZizhiUploadActivity extends BaseAutoActivity {
    @BindView(R.id.layout_topbar_btn_left)
    Button mBtnLeft;//标题栏左边的按钮
    @BindView(R.id.layout_topbar_textview_title)
    TextView mTvTitle;//标题栏的标题
    @BindView(R.id.ll_main)
    LinearLayout mLlMain;
    /**
     * Grid of qualification pictures, driven by picAdapter. It is sent as "picUrl" and its
     * deletions as "delPicture".
     */
    @BindView(R.id.gv_pic)
    protected RecyclerView mGvPic;
    /**
     * Holds server pictures first (type "2", counted by its header count) and then local picks
     * (type "1"), so local positions are offset by the header count.
     */
    private PhotoGridViewNewAdapter picAdapter;
    /**
     * Grid of market pictures, driven by marketPhotoAdapter. It is sent as "picUrl2" and its
     * deletions as "delPicture2".
     */
    @BindView(R.id.gv_photo_market)
    RecyclerView mGvPhotoMarket;
    @BindView(R.id.ll_scope)
    LinearLayout llScope;
    @BindView(R.id.tv_scope)
    TextView tvScope;
    @BindView(R.id.et_scope_sj)
    EditText mEtjysj;
    @BindView(R.id.et_market)
    EditText mEtMarket;
    @BindView(R.id.et_tdw_js_up)
    EditText mEtTTdqjs;
    @BindView(R.id.et_faren)
    EditText mEtFaren;
    @BindView(R.id.et_tel)
    EditText mEtTel;
    @BindView(R.id.et_address)
    EditText mEtAddress;
    /**
     * Shows only the names chosen in the city picker; the ids that are sent are kept in province,
     * city and area.
     */
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.btn_confirm)
    Button mBtnConfirm;
    /**
     * Shows the text returned by LocationAdjustActivity; the coordinates themselves go into lat
     * and lon.
     */
    @BindView(R.id.tv_location)
    TextView mTvLocation;

    private PhotoGridViewNewAdapter marketPhotoAdapter;

    /**
     * Both permissions must be granted before the photo dialog opens on Android M and later. Both
     * grids request them under code 0.
     */
    String[] permissions = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };


    /**
     * Only the value 1 is tested, so any other value, including a missing extra replaced by the
     * default 1, decides the upload or edit wording.
     */
    int type;//1,上传；2，修改
    Map<String, String> data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zizhi_upload);
        ButterKnife.bind(this);
        ActivityStack.getInstance().registerActivity("ZizhiUploadActivity", this);
        type = getIntent().getIntExtra("type", 1);
        String json = getIntent().getStringExtra("data");
        // The "data" extra holds a JSON object of string pairs. Without it (the first upload) the
        // form starts empty.
        data = gson.fromJson(json, new TypeToken<Map<String, String>>() {
        }.getType());
        // Both adapters must exist before fillForm, because it adds header items to them.
        initPicAdapter();
        initMarketPicAdapter();
        if (data != null) {
            fillForm(data);
        }
        if (type == 1) {
            mBtnConfirm.setText("确认上传");
            mTvTitle.setText("资质上传");
        } else {
            mBtnConfirm.setText("确认修改");
            mTvTitle.setText("资质修改");
        }
    }


    //绑定数据到控件
    private void fillForm(Map<String, String> item) {
        mEtMarket.setText(item.get("name"));
        mEtFaren.setText(item.get("fr"));
        mEtTel.setText(item.get("frTel"));
        mEtAddress.setText(item.get("address"));
        // The stored address fills both the editable address and the location label.
        mTvLocation.setText(item.get("address"));
        mEtjysj.setText(item.get("jysj"));
        mEtTTdqjs.setText(item.get("description"));
        tvScope.setText(item.get("Jyfw_value"));
        mTvAddress.setText(item.get("SSQ"));
        // Keeps the stored business-scope id, so an edit sent without reopening the scope popup
        // still carries it.
        jyfwType = item.get("jyfw");
        // Region ids and coordinates are not restored from the record. Unless the city picker and
        // location page are used again, upload sends empty region ids and 0.0 coordinates.
        province = "";
        city = "";
        area = "";
        lat = 0;
        lon = 0;
        //资质图片初始化
        String picUrlStr = item.get("picUrl");
        if (!TextUtils.isEmpty(picUrlStr)) {
            // The comma-separated urls become header cells, for example "a.jpg,b.jpg" gives two
            // headers at positions 0 and 1, and the first local pick later lands at position 2.
            picUrls = picUrlStr.split(",");
            // The header count lets handleImageUri append after the server pictures, and lets the
            // delete listener tell server cells from local ones.
            picAdapter.setHeaderCount(picUrls.length);
            for (int i = 0; i < picUrls.length; i++) {
                Map<String, String> item2 = new HashMap<>();
                item2.put("uri", picUrls[i]);
                item2.put("type", "2");
                picAdapter.addItem(item2, i);
            }
        }
        //市场图片初始化
        String picUrlStr2 = item.get("picUrl2");
        if (!TextUtils.isEmpty(picUrlStr2)) {
            picUrls2 = picUrlStr2.split(",");
            // Same header setup as for qualification pictures, but from the "picUrl2" value and
            // for the market grid.
            marketPhotoAdapter.setHeaderCount(picUrls2.length);
            for (int i = 0; i < picUrls2.length; i++) {
                Map<String, String> item2 = new HashMap<>();
                item2.put("uri", picUrls2[i]);
                item2.put("type", "2");
                marketPhotoAdapter.addItem(item2, i);
            }
        }
    }

    @Override
    public void refresh() {
        //显示Action
        mBtnLeft.setVisibility(View.VISIBLE);//显示左边按钮
    }

    @OnClick({R.id.layout_topbar_btn_left,
            R.id.btn_confirm,
            R.id.rl_address,
            R.id.rl_location,
            R.id.ll_scope,
            R.id.ll_managers,
    })
    void onClick(View v) {
        // Routes the top-bar back button, confirm, city picker, location page, scope popup and
        // manager list clicks.
        switch (v.getId()) {
            case R.id.layout_topbar_btn_left:
                super.onBackPressed();
                break;
            case R.id.ll_managers:
                // Opens the manager list with type 2.
                Bundle bundle = new Bundle();
                bundle.putInt("type", 2);
                navigateTo(bundle, ManagerListActivity.class);
                break;
            case R.id.rl_address:
                // City data is parsed once and kept in options1 to options3 for later clicks.
                if (!cityLoaded) {
                    CityDataListBean cityDataListBean = CityDataParser.loadCityData(this);
                    options1 = cityDataListBean.getOptions1Items();
                    options2 = cityDataListBean.getOptions2Items();
                    options3 = cityDataListBean.getOptions3Items();
                    cityLoaded = true;
                }
                showCityPicker();
                break;
            case R.id.btn_confirm:
                // The market name is required only when uploading; edits go straight to upload.
                if (type == 1 && TextUtils.isEmpty(mEtMarket.getText().toString().trim())) {
                    showToast("请输入市场名称");
                    return;
                }
                upload();
                break;
            case R.id.ll_scope:
                // The first click fetches the types over the network, and onDataLoaded then opens
                // the popup; later clicks reuse the cached list.
                if (shopTypes != null) {
                    showPopup(llScope, shopTypes, "name", scopeItemClickListener);
                } else {
                    loadShopTypes();
                }
                break;
            case R.id.rl_location:
                //进入位置选择页面
                navigateForResult(null, LocationAdjustActivity.class, 3);
                break;
        }
    }

    // 各个商品类型
    List<Map<String, String>> shopTypes;

    private void initPicAdapter() {
        picAdapter = new PhotoGridViewNewAdapter(this, new PhotoGridViewNewAdapter.AddClickListener() {

            @Override
            public void onAddClick(View v, int position) {
                // 点击“+”添加图片
                picTarget = 1;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (hasPermissions(permissions)) {
                        showPhotoDialog();
                    } else {
                        // On grant, onRequestPermissionsResult opens the dialog, and picTarget
                        // still names this grid.
                        ActivityCompat.requestPermissions(ZizhiUploadActivity.this, permissions, 0);
                    }
                } else {
                    showPhotoDialog();
                }
            }
        }, new PhotoGridViewNewAdapter.PhotoClickListener() {

            @Override
            public void onPhotoClick(View v, int position) {
            }
        }, new PhotoGridViewNewAdapter.DeleteClickListener() {

            @Override
            public void onDeleteClick(View v, int position, int index) {
                // A non-negative index removes a locally picked uri. Otherwise the server url of
                // this cell is added to delPicture, each followed by a comma.
                if (index >= 0) {
                    // picUris and picPaths are parallel, and upload reads both at the same index,
                    // so both must lose the same entry.
                    picUris.remove(index);
                    picPaths.remove(index);
                } else {
                    delPicture += picAdapter.items.get(position).get("uri") + ",";
                }
                // 删除图片
                picAdapter.removeItem(position);
            }
        });
        // Three cells per row.
        mGvPic.setLayoutManager(new GridLayoutManager(this, 3));
        mGvPic.setAdapter(picAdapter);
    }

    private void initMarketPicAdapter() {
        marketPhotoAdapter = new PhotoGridViewNewAdapter(this, new PhotoGridViewNewAdapter.AddClickListener() {

            @Override
            public void onAddClick(View v, int position) {
                // 点击“+”添加图片
                picTarget = 2;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (hasPermissions(permissions)) {
                        showPhotoDialog();
                    } else {
                        ActivityCompat.requestPermissions(ZizhiUploadActivity.this, permissions, 0);
                    }
                } else {
                    showPhotoDialog();
                }
            }
        }, new PhotoGridViewNewAdapter.PhotoClickListener() {

            @Override
            public void onPhotoClick(View v, int position) {
            }
        }, new PhotoGridViewNewAdapter.DeleteClickListener() {

            @Override
            public void onDeleteClick(View v, int position, int index) {
                // Same rule as the qualification grid, but for market pictures: the server url of
                // this cell in marketPhotoAdapter is added to delPicture2.
                if (index >= 0) {
                    // Keeps marketUris and marketPaths parallel, as upload reads both at the same
                    // index.
                    marketUris.remove(index);
                    marketPaths.remove(index);
                } else {
                    delPicture2 += marketPhotoAdapter.items.get(position).get("uri") + ",";
                }
                // 删除图片
                marketPhotoAdapter.removeItem(position);
            }
        });
        mGvPhotoMarket.setLayoutManager(new GridLayoutManager(this, 3));
        mGvPhotoMarket.setAdapter(marketPhotoAdapter);
    }

    /**
     * Becomes true after the first parse of city data, so later clicks on the address row skip
     * loading it again.
     */
    private boolean cityLoaded = false;
    private ArrayList<CityBean> options1 = new ArrayList<>();
    /**
     * Indexed as [province][city]; options3 is [province][city][area], matching the three indices
     * the picker returns.
     */
    private ArrayList<ArrayList<CityBean>> options2 = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<CityBean>>> options3 = new ArrayList<>();

    /**
     * Region ids from getId, not names, sent as the "province", "city" and "area" fields.
     */
    String province = "";
    String city = "";
    String area = "";

    /**
     * Coordinates from the location page; they stay 0 until it returns a result.
     */
    double lat;
    double lon;

    /**
     * Builds a new three-level picker on each call. For indices (0, 1, 2) it stores the ids of
     * options1[0], options2[0][1] and options3[0][1][2] and shows their names joined with no
     * separator.
     */
    private void showCityPicker() {
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int provinceIndex, int cityIndex, int areaIndex, View v) {
                //返回的分别是三个级别的选中位置
                ZizhiUploadActivity.this.province = ZizhiUploadActivity.this.options1.get(provinceIndex).getId();
                ZizhiUploadActivity.this.city = ZizhiUploadActivity.this.options2.get(provinceIndex).get(cityIndex).getId();
                ZizhiUploadActivity.this.area = ZizhiUploadActivity.this.options3.get(provinceIndex).get(cityIndex).get(areaIndex).getId();

                String tx = ZizhiUploadActivity.this.options1.get(provinceIndex).getName()
                        + ZizhiUploadActivity.this.options2.get(provinceIndex).get(cityIndex).getName()
                        + ZizhiUploadActivity.this.options3.get(provinceIndex).get(cityIndex).get(areaIndex).getName();
                mTvAddress.setText(tx);
            }
        }).build();
        // The three lists must share the same nesting, or the lookups in the listener go out of
        // range.
        pvOptions.setPicker(ZizhiUploadActivity.this.options1, ZizhiUploadActivity.this.options2, ZizhiUploadActivity.this.options3);
        pvOptions.show();
    }

    /**
     * Business-scope id, set by fillForm from "jyfw" or by the scope popup from an item's "type".
     */
    String jyfwType = "";

    private void upload() {
        String allimgStr = "";
        // Only pictures picked in this session are encoded; server pictures are not sent again,
        // and removed ones travel in delPicture.
        for (int i = 0; i < picUris.size(); i++) {
            try {
                //上传照片的时候上传压缩后的照片
                String img = ImageEncoder.encodeImageToBase64(ZizhiUploadActivity.this, Uri.parse(picUris.get(i)), picPaths.get(i), 2097152);
                // Every encoded image is followed by a comma, so the string ends with one, or
                // stays "" when nothing new was picked. An image that throws IOException stops the
                // upload with a message.
                allimgStr += img + ",";
            } catch (IOException e) {
                e.printStackTrace();
                showToast("图片读取失败");
                return;
            }
        }
        //市场照片
        String allimgStr2 = "";
        // Same encoding for market pictures. A read failure here also stops the whole upload
        // before anything is sent.
        for (int i = 0; i < marketUris.size(); i++) {
            try {
                //上传照片的时候上传压缩后的照片
                String img = ImageEncoder.encodeImageToBase64(ZizhiUploadActivity.this, Uri.parse(marketUris.get(i)), marketPaths.get(i), 2097152);
                allimgStr2 += img + ",";
            } catch (IOException e) {
                e.printStackTrace();
                showToast("图片读取失败");
                return;
            }
        }

        Map<String, String> params = new HashMap<>();
        // The user id comes from the user held by MyApplication.
        params.put("userId", MyApplication.instance.getUser().getUserId());
        params.put("name", mEtMarket.getText().toString());
        params.put("fr", mEtFaren.getText().toString());
        params.put("frTel", mEtTel.getText().toString());
        params.put("address", mEtAddress.getText().toString());
        params.put("picUrl", allimgStr);
        params.put("picUrl2", allimgStr2);
        params.put("delPicture", delPicture);
        params.put("delPicture2", delPicture2);
        params.put("jysj", mEtjysj.getText().toString());
        params.put("jyfw", jyfwType);
        params.put("province", province);
        params.put("city", city);
        params.put("area", area);
        // A double becomes text through concatenation, for example 0 gives "0.0".
        params.put("lat", lat + "");
        params.put("lon", lon + "");
        // Only the description is trimmed; the other text fields are sent as typed.
        params.put("description", mEtTTdqjs.getText().toString().trim());
        // The reply comes back to onDataLoaded under RequestType.upload.
        requestData(apiService.uploadManage(params), RequestType.upload);
    }

    private void loadShopTypes() {
        // The reply comes back to onDataLoaded under RequestType.shopType, which caches the list
        // and opens the popup.
        requestData(apiService.getShopTypes(), RequestType.shopType);
    }

    @Override
    public void onDataLoaded(String data, RequestType requestType) {
        switch (requestType) {
            case upload:
                // The upload reply is read as a string map: "msg" is shown and "marketid" is
                // stored on the user.
                Map<String, String> res = gson.fromJson(data, new TypeToken<Map<String, String>>() {
                }.getType());
                showToast(res.get("msg"));
                realm = Realm.getDefaultInstance();  // closed in onDestroy
                // The user's market id and name are changed between beginTransaction and
                // commitTransaction, then saveUser stores the same object.
                realm.beginTransaction();
                UserBean user = MyApplication.instance.getUser();
                user.setMarketId(res.get("marketid"));
                user.setMarketName(mEtMarket.getText().toString());
                realm.commitTransaction();
                MyApplication.instance.saveUser(user);
                // Leaves the form once the result is saved.
                onBackPressed();
                break;
            case shopType:
                // Cached in shopTypes, which is the list scopeItemClickListener indexes, so its
                // positions match the popup rows.
                shopTypes = gson.fromJson(data, new TypeToken<List<Map<String, String>>>() {
                }.getType());
                showPopup(llScope, shopTypes, "name", scopeItemClickListener);
                break;
        }
    }

    /**
     * Kept as a field so scopeItemClickListener can dismiss it after a choice.
     */
    PopupWindow scopePopup;

    /**
     * Shows a list popup as wide as parent, just below it. For a parent at screen (20, 300) with
     * height 50, the popup is placed at (20, 350). Each row shows the value under key from each
     * map in list.
     */
    private void showPopup(View parent, List<Map<String, String>> list, String key, AdapterView.OnItemClickListener itemClickListener) {
        View selectGroups = LayoutInflater.from(this).inflate(R.layout.layout_simple_select, null);
        scopePopup = new PopupWindow(selectGroups, parent.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        scopePopup.setTouchable(true);
        scopePopup.setFocusable(true);
        scopePopup.setBackgroundDrawable(new BitmapDrawable());
        if (scopePopup.isShowing()) {
            scopePopup.dismiss();
        } else {
            int upperLocation[] = new int[2];
            //getLocationOnScreen:在屏幕上的位置  ；getLocationInWindow:在窗口中的位置
            parent.getLocationOnScreen(upperLocation);
            scopePopup.setAnimationStyle(R.style.PopupAnimationCard);
            scopePopup.showAtLocation(parent, Gravity.NO_GRAVITY, upperLocation[0], upperLocation[1] + parent.getHeight());// 设置图标显示的方式，放在卡片的位置
        }
        scopePopup.update();
        // The adapter and listener are set on the list inside the popup, so row clicks reach the
        // given listener.
        ListView listView = (ListView) selectGroups.findViewById(R.id.list);
        listView.setAdapter(new SimpleAdapter(this, list, R.layout.list_item_simple,
                new String[]{key}, new int[]{R.id.txt_name}));
        listView.setOnItemClickListener(itemClickListener);
    }

    /**
     * Returns false at the first permission not granted, and true for an empty array.
     */
    private boolean hasPermissions(String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission)
                    != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Set by createImageUri and stored in the path list for each picked picture.
     */
    private String currentImagePath;//拍照获取图片路径
    private PopupWindow photoPopup;
    /**
     * Camera output uri from createImageUri, or the gallery result in onActivityResult request 1.
     */
    private Uri photoUri;
    /**
     * picPaths and picUris, like marketPaths and marketUris, are parallel lists of local picks,
     * matched by index.
     */
    private LinkedList<String> picPaths = new LinkedList<>();
    private LinkedList<String> picUris = new LinkedList<>();    //图片地址列表
    private LinkedList<String> marketPaths = new LinkedList<>();
    private LinkedList<String> marketUris = new LinkedList<>();    //图片地址列表
    String[] picUrls, picUrls2;
    /**
     * Set by each grid's add listener before the photo dialog opens.
     */
    int picTarget;//1,表示资质照片；2，表示市场照片
    /**
     * Each removed server url is followed by a comma, for example "a.jpg,b.jpg,".
     */
    String delPicture = "";//删除的已上传图片 [多个用","分开]
    String delPicture2 = "";

    /**
     * 显示拍照选择对话框
     */
    private void showPhotoDialog() {
        View pop = LayoutInflater.from(this).inflate(R.layout.layout_pop_camera, null);
        RelativeLayout rvRoot = (RelativeLayout) pop.findViewById(R.id.relative_dialog);
        Button bottom_btn1 = (Button) pop.findViewById(R.id.addpic_bot_btn1);
        Button bottom_btn2 = (Button) pop.findViewById(R.id.addpic_bot_btn2);
        Button bottom_btn3 = (Button) pop.findViewById(R.id.addpic_bot_btn3);

        // The popup window is created once and reused by later calls.
        if (photoPopup == null) {
            photoPopup = new PopupWindow(this);
            photoPopup.setBackgroundDrawable(new BitmapDrawable());
            photoPopup.setTouchable(true);
            photoPopup.setOutsideTouchable(true);
            photoPopup.setContentView(pop);
            photoPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            photoPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        photoPopup.showAtLocation(mLlMain, Gravity.BOTTOM, 0, 0);
        photoPopup.update();
        // The first button opens an image picker under request code 1, the second the camera under
        // request code 2, and the third or a tap on the dialog root just closes it.
        bottom_btn1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // 开启Pictures画面Type设定为image
                intent.setType("image/*");
                // 使用Intent.ACTION_GET_CONTENT这个Action
                intent.setAction(Intent.ACTION_GET_CONTENT);
                // 取得相片后返回本画面
                startActivityForResult(intent, 1);
                photoPopup.dismiss();
            }
        });
        bottom_btn2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                takePhoto();
                photoPopup.dismiss();
            }
        });
        bottom_btn3.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                photoPopup.dismiss();
            }
        });

        rvRoot.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                photoPopup.dismiss();
            }
        });
    }

    /**
     * 调用摄像头拍摄
     */
    public void takePhoto() {
        // createImageUri runs before the intent starts, so photoUri and currentImagePath name the
        // file the camera will write.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Without mounted external storage there is no file for the photo, so the camera is not
        // opened.
        if (ImageEncoder.isExternalStorageMounted()) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, createImageUri());
        } else {
            Toast.makeText(this, "未找到存储卡！", Toast.LENGTH_LONG).show();
            return;
        }
        // 使用ContentProvider会将一个文件转换成content://URI的格式
        List<ResolveInfo> resInfoList = getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo resolveInfo : resInfoList) {
            String packageName = resolveInfo.activityInfo.packageName;
            grantUriPermission(packageName, photoUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        // The camera's result data is not read; onActivityResult request 2 uses photoUri.
        startActivityForResult(intent, 2);
    }

    /**
     * 创建拍照保存的文件并返回其uri
     */
    private Uri createImageUri() {
        // Names files by the current time down to the second, so two photos in the same second
        // share a name.
        SimpleDateFormat timeStampFormat = new SimpleDateFormat(
                "yyyyMMdd_HHmmss");
        String name = timeStampFormat.format(new Date()) + ".jpg";
        // 照片存放目录
        File path = new File(Environment.getExternalStorageDirectory().getPath(), "/temp");
        if (!path.exists()) {
            path.mkdirs();
        }
        currentImagePath = path + "/" + name;
        // 用来作为存储照片的文件
        File file = new File(path, name);
        // 获取文件uri
        photoUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
        return photoUri;
    }

    // 获取并显示图片
    private void handleImageUri(Uri uri) {
        // A null uri, such as a gallery result without data, adds nothing.
        if (uri != null) {
            if (picTarget == 1){
                picUris.add(uri.toString());
                picPaths.add(currentImagePath);
                Map<String,String> item = new HashMap<>();
                item.put("type","1");
                item.put("uri",uri.toString());
                // Appends after the server headers. With 3 headers and one earlier pick, picUris
                // now has 2 entries, so the position is 2 - 1 + 3 = 4.
                picAdapter.addItem(item, picUris.size() - 1 + picAdapter.getHeaderCount());
            }else {
                marketUris.add(uri.toString());
                marketPaths.add(currentImagePath);
                Map<String,String> item = new HashMap<>();
                item.put("type","1");
                item.put("uri",uri.toString());
                marketPhotoAdapter.addItem(item, marketUris.size() - 1 + marketPhotoAdapter.getHeaderCount());
            }
        }
    }

    /**
     * The position indexes shopTypes, the list shown in the popup. Its "type" becomes jyfwType and
     * its "name" is displayed.
     */
    AdapterView.OnItemClickListener scopeItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Map<String, String> item = shopTypes.get(position);
            jyfwType = item.get("type");
            tvScope.setText(item.get("name"));
            scopePopup.dismiss();
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    photoUri = data.getData();
                    handleImageUri(photoUri);
                    break;
                case 2:
                    handleImageUri(photoUri);
                    break;
                case 3:
                    // A missing extra gives 0.
                    lat = data.getDoubleExtra("lat", 0);
                    lon = data.getDoubleExtra("lon", 0);
                    mTvLocation.setText(data.getStringExtra("location"));
                    break;
            }
        }
    }

    @Override
    public void onDataFailed(String data, RequestType requestType) {
    }

    Realm realm;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // PackageManager.PERMISSION_GRANTED is 0, so all-zero results mean every requested
        // permission was granted and the photo dialog opens.
        if (requestCode == 0 && ArrayUtils.isAllZero(grantResults)) {
            showPhotoDialog();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (realm != null) {
            realm.close();
        }
    }
}
