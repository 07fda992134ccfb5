/*
 * Looks up the photo image view of a report photo row by id and stores it in
 * ReportPhotoAdapter.ViewHolder. unbind clears it, and a second unbind throws
 * IllegalStateException.
 */
package com.calrira.app.ztwManageapp.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrira.app.ztwManageapp.R;

public class ReportPhotoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ReportPhotoAdapter.ViewHolder target;

  public ReportPhotoAdapter$ViewHolder_ViewBinding(ReportPhotoAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws if iv_photo is missing or not an ImageView.
    target.mIvPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'mIvPhoto'", ImageView.class);
  }

  @Override
  public void unbind() {
    ReportPhotoAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvPhoto = null;
  }
}
