/*
 * Common base for the app's activities: it supplies the Retrofit API, a Gson, navigation helpers
 * and a toast. It turns every enqueued call into exactly one onDataLoaded or onDataFailed
 * callback, tagged with the caller's RequestType. Subclasses start requests and switch on the tag
 * to tell replies apart. refresh is invoked from onPostCreate, after setContentView and binding in
 * onCreate.
 */
package com.calrira.app.ztwManageapp;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.calrira.app.ztwManageapp.bean.BaseBean;
import com.calrira.app.ztwManageapp.constant.RequestType;
import com.calrira.app.ztwManageapp.network.ApiService;
import com.calrira.app.ztwManageapp.network.RetrofitClient;
import com.calrira.app.ztwManageapp.utill.AppUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Base of every screen: the API, the reply handling, navigation and toasts.
 */
public abstract class BaseAutoActivity extends AppCompatActivity {
    /**
     * Each activity takes the service from RetrofitClient.getInstance() when the activity object
     * is built.
     */
    protected ApiService apiService = RetrofitClient.getInstance().getApiService();
    protected Gson gson = new Gson();
    protected AppUtils appUtils = new AppUtils();

    public abstract void onDataLoaded(String data, RequestType type);

    public abstract void onDataFailed(String data, RequestType type);

    public abstract void refresh();

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        refresh();
    }

    /**
     * Runs the call; a success hands the payload on as text: a JSON string's own text, otherwise
     * the JSON of the object or array.
     */
    protected void requestData(Call<BaseBean> call, final RequestType type) {
        call.enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                BaseBean bean = response.body();
                // A reply without a body, such as a non-2xx HTTP status, is reported with the HTTP
                // reason phrase and no toast.
                if (bean == null) {
                    onDataFailed(response.message(), type);
                } else if (bean.getStatus() != 1) {
                    showToast(bean.getMsg());
                    onDataFailed(bean.getMsg(), type);
                } else {
                    JsonElement data = bean.getData();
                    // Example: data "abc" (a JSON string) arrives as abc without quotes, {"a":1}
                    // arrives as its JSON text, and missing or JSON-null data arrives as null.
                    if (data == null || data.isJsonNull()) {
                        onDataLoaded(null, type);
                    } else if (data.isJsonPrimitive() && data.getAsJsonPrimitive().isString()) {
                        onDataLoaded(data.getAsString(), type);
                    } else {
                        onDataLoaded(data.toString(), type);
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {
                // Network and conversion errors end here with the exception message, which may be
                // null.
                onDataFailed(t.getMessage(), type);
            }
        });
    }

    public void navigateTo(Bundle bundle, Class<?> cls) {
        startActivity(buildIntent(bundle, cls));
    }

    public void navigateForResult(Bundle bundle, Class<?> cls, int requestCode) {
        startActivityForResult(buildIntent(bundle, cls), requestCode);
    }

    private Intent buildIntent(Bundle bundle, Class<?> cls) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        return intent;
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}
