/*
 * Supplies the banner library with one ImageView per page. createView makes the view once and
 * UpdateUI fills it with the page's picture, so createView must run before UpdateUI. Each holder
 * owns exactly one view.
 */
package com.calrira.app.ztwManageapp.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.calrira.app.ztwManageapp.R;
import com.calrira.app.ztwManageapp.utill.ImageUtils;

import java.util.Map;

/**
 * One banner page: an image filling the page. The page's map holds "pic": a drawable id
 * (Integer), a picture URL, or nothing/"" for the placeholder.
 */
public class BannerHolderView implements Holder<Map<String, ?>> {
    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, Map<String, ?> data) {
        Object pic = data.get("pic");
        if (pic instanceof Integer) {
            // A drawable id is set directly, without going through Glide.
            imageView.setImageResource((Integer) pic);
        } else if (pic instanceof String && !TextUtils.isEmpty((String) pic)) {
            ImageUtils.loadImage(context, (String) pic, imageView, R.drawable.default_list);
        } else {
            // Any other value shows the placeholder, including null, a missing key, or a type
            // other than Integer or String.
            imageView.setImageResource(R.drawable.default_list);
        }
    }
}
