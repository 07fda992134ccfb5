/*
 * Shows a swipeable pager of photos whose addresses arrive as one comma-separated "url" intent
 * extra. onCreate splits that extra into urls, and refresh attaches a PhotoPagerAdapter. The
 * adapter reads the shared urls array and builds one zoomable PhotoView per page, so urls must be
 * set before the adapter is attached.
 */
package com.calrira.app.ztwManageapp.home;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.chrisbanes.photoview.PhotoView;
import com.calrira.app.ztwManageapp.BaseAutoActivity;
import com.calrira.app.ztwManageapp.R;
import com.calrira.app.ztwManageapp.constant.RequestType;
import com.calrira.app.ztwManageapp.utill.ImageUtils;
import com.calrira.app.ztwManageapp.view.PhotoViewPager;

public class PictureViewActivity extends BaseAutoActivity {
    @BindView(R.id.pager_photo)
    PhotoViewPager viewPager;

    String[] urls;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture_view);
        ButterKnife.bind(this);
        String url = getIntent().getStringExtra("url");
        if (!TextUtils.isEmpty(url)) {
            // For example "a.jpg,b.jpg" gives two pages, and because String.split drops trailing
            // empty strings, "a.jpg," gives one.
            urls = url.split(",");
        } else {
            // A missing or empty extra leaves an empty array, so the pager shows no pages rather
            // than one blank page.
            urls = new String[0];
        }
        setupData();
    }

    private void setupData() {

    }

    @Override
    public void refresh() {
        PhotoPagerAdapter adapter = new PhotoPagerAdapter(this);
        viewPager.setAdapter(adapter);
    }

    @Override
    public void onDataLoaded(String result, RequestType requestType) {

    }

    @Override
    public void onDataFailed(String result, RequestType requestType) {

    }

    class PhotoPagerAdapter extends PagerAdapter {
        Context context;
        public PhotoPagerAdapter(Context context) {
            this.context = context;
        }
        @Override
        public int getCount() {
            // The null guard covers the adapter being asked for its count before onCreate has
            // assigned urls.
            return urls == null ? 0 : urls.length;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // ViewPager only asks for positions from 0 to getCount()-1, so this index stays inside
            // urls.
            String url = urls[position];
            PhotoView imageView = new PhotoView(context);
            ImageUtils.loadImage(context, url, imageView, R.mipmap.ic_launcher);
            // The same view is added to the container and returned as the page key, which
            // isViewFromObject then matches by identity.
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The object here is the PhotoView returned by instantiateItem for this position.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
