/*
 * Scans a QR code with the camera and opens AuthenticationInfoActivity with the decoded text as
 * its id. Scanning starts in onStart once camera permission is held. On Android 6.0 and later a
 * missing permission is requested at runtime, and scanning resumes through
 * onRequestPermissionsResult. onStop stops the camera, so each return to the screen starts it
 * again. The QRCodeView reports results back through the Delegate methods this class implements.
 */
package com.calrira.app.ztwManageapp.home;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.calrira.app.ztwManageapp.BaseAutoActivity;
import com.calrira.app.ztwManageapp.R;
import com.calrira.app.ztwManageapp.constant.RequestType;
import com.calrira.app.ztwManageapp.utill.ActivityStack;
import com.calrira.app.ztwManageapp.utill.ArrayUtils;

public class ScanActivity extends BaseAutoActivity implements QRCodeView.Delegate {

  private static final String TAG = "ScanActivity";
  @BindView(R.id.layout_topbar_btn_left)
  Button mBtnLeft;
  @BindView(R.id.layout_topbar_textview_title)
  TextView mTvTitle;
  private QRCodeView qrCodeView;
  /**
   * Only the camera is needed; the same array feeds both the permission check and the request.
   */
  String[] permissions = new String[]{Manifest.permission.CAMERA};

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_scan);
    ButterKnife.bind(this);
    ActivityStack.getInstance().registerActivity("ScanActivity", this);

    qrCodeView = (ZXingView) findViewById(R.id.zxingview);

    qrCodeView.setDelegate(this);
    mBtnLeft.setVisibility(View.VISIBLE);
    mTvTitle.setText("二维码扫描");
  }

  @Override
  public void refresh() {

  }

  @Override
  public void onDataLoaded(String content, RequestType type) {

  }

  @Override
  public void onDataFailed(String content, RequestType type) {

  }

  @OnClick(R.id.layout_topbar_btn_left)
  void onClick(View view){
    switch (view.getId()){
      case R.id.layout_topbar_btn_left:
        super.onBackPressed();
        break;
    }
  }

  @Override
  protected void onStart() {
    super.onStart();
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      if (hasPermissions(permissions)) {
        startScan();
      }
      else {
        // Request code 0 must match the code that onRequestPermissionsResult checks.
        ActivityCompat.requestPermissions(this, permissions, 0);
      }
    }
    else {
      // Below Android 6.0 permissions are granted at install time, so no runtime check is made.
      startScan();
    }
  }

  private void startScan(){
    // Opens the camera, then draws the scan frame, then startSpot begins decoding.
    qrCodeView.startCamera();
    qrCodeView.showScanRect();
    qrCodeView.startSpot();
  }

  @Override
  protected void onStop() {
    qrCodeView.stopCamera();
    super.onStop();
  }

  @Override
  protected void onDestroy() {
    qrCodeView.onDestroy();
    super.onDestroy();
  }

  private void vibrate() {
    Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
    // Vibrates for 200 milliseconds to signal a successful read.
    vibrator.vibrate(200);
  }

  // called with the decoded QR code content
  @Override
  public void onScanQRCodeSuccess(String result) {
    vibrate();
    Bundle bundle = new Bundle();
    bundle.putString("id", result);
    navigateTo(bundle, AuthenticationInfoActivity.class);
    // After the next screen has been started, this one is left through onBackPressed.
    onBackPressed();
  }

  // called when the camera cannot be opened
  @Override
  public void onScanQRCodeOpenCameraError() {
    Log.e(TAG, "打开相机出错");
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // PackageManager.PERMISSION_GRANTED is 0, so the grant results are tested with
    // ArrayUtils.isAllZero; when that test fails the camera stays off and no message is shown.
    if (requestCode == 0 && ArrayUtils.isAllZero(grantResults)) {
      startScan();
    }
  }

  /**
   * Returns false at the first permission that is not granted, and true for an empty array.
   */
  private boolean hasPermissions(String[] permissions){
    for (String p : permissions){
      if (ContextCompat.checkSelfPermission(this, p) !=
              PackageManager.PERMISSION_GRANTED)
        return false;
    }
    return true;
  }
}
