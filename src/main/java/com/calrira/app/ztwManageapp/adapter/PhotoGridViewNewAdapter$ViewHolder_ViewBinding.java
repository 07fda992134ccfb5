/*
 * Fills the two image fields of PhotoGridViewNewAdapter.ViewHolder from the cell layout and clears
 * them again on unbind. Each lookup throws when its id is missing or its view is not an ImageView.
 */
package com.calrira.app.ztwManageapp.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrira.app.ztwManageapp.R;

public class PhotoGridViewNewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PhotoGridViewNewAdapter.ViewHolder target;

  public PhotoGridViewNewAdapter$ViewHolder_ViewBinding(PhotoGridViewNewAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mIvPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'mIvPhoto'", ImageView.class);
    target.mIvDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'mIvDelete'", ImageView.class);
  }

  @Override
  public void unbind() {
    PhotoGridViewNewAdapter.ViewHolder target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvPhoto = null;
    target.mIvDelete = null;
  }
}
