/*
 * Finds the required photo pager in the source view and stores it on the target's viewPager field.
 * unbind clears that field and throws if it is called a second time.
 */
package com.calrira.app.ztwManageapp.home;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrira.app.ztwManageapp.R;
import com.calrira.app.ztwManageapp.view.PhotoViewPager;

public class PictureViewActivity_ViewBinding implements Unbinder {
  private PictureViewActivity target;

  public PictureViewActivity_ViewBinding(PictureViewActivity target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.pager_photo, "field 'viewPager'", PhotoViewPager.class);
  }

  @Override
  public void unbind() {
    PictureViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
  }
}
