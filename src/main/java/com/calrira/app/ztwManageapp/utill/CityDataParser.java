/*
 * Builds the region picker's data from a bundled JSON asset in one pass. loadCityData reads the
 * asset as a JSON array of provinces, walks each province's children and their children, and turns
 * every node into a CityBean through toBean. The three lists it fills stay aligned by index, so
 * the second and third picker columns follow the selection in the first.
 */
package com.calrira.app.ztwManageapp.utill;

import android.content.Context;

import com.calrira.app.ztwManageapp.bean.CityBean;
import com.calrira.app.ztwManageapp.bean.CityDataListBean;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;

/**
 * Reads the region tree in assets/city.json (provinces, each with its cities, each with its
 * districts; every node {"id", "name", "children"}) into the picker's three parallel levels.
 */
public class CityDataParser {

    public static CityDataListBean loadCityData(Context context) {
        JsonArray provinces;
        // try-with-resources closes the reader. An unreadable asset becomes an
        // IllegalStateException, so callers need not handle IOException.
        try (Reader reader = new InputStreamReader(context.getAssets().open("city.json"), "UTF-8")) {
            provinces = new Gson().fromJson(reader, JsonArray.class);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read city.json", e);
        }
        ArrayList<CityBean> options1 = new ArrayList<>();
        ArrayList<ArrayList<CityBean>> options2 = new ArrayList<>();
        ArrayList<ArrayList<ArrayList<CityBean>>> options3 = new ArrayList<>();
        for (JsonElement p : provinces) {
            options1.add(toBean(p));
            ArrayList<CityBean> cities = new ArrayList<>();
            ArrayList<ArrayList<CityBean>> districtsOfCities = new ArrayList<>();
            // A node without "children" gives an empty array, so a province or city with no
            // sub-regions still adds an empty list and later indexes do not shift.
            for (JsonElement c : children(p)) {
                cities.add(toBean(c));
                ArrayList<CityBean> districts = new ArrayList<>();
                for (JsonElement d : children(c)) {
                    districts.add(toBean(d));
                }
                districtsOfCities.add(districts);
            }
            options2.add(cities);
            // Example: province 0 with cities A and B gives options2[0] = [A, B] and options3[0] =
            // [districts of A, districts of B].
            options3.add(districtsOfCities);
        }
        CityDataListBean bean = new CityDataListBean();
        bean.setOptions1Items(options1);
        bean.setOptions2Items(options2);
        bean.setOptions3Items(options3);
        return bean;
    }

    private static CityBean toBean(JsonElement node) {
        JsonObject o = node.getAsJsonObject();
        // Each node must be an object with "id" and "name"; ids are read as strings even when the
        // JSON holds numbers.
        return new CityBean(o.get("id").getAsString(), o.get("name").getAsString());
    }

    private static JsonArray children(JsonElement node) {
        JsonObject o = node.getAsJsonObject();
        return o.has("children") ? o.getAsJsonArray("children") : new JsonArray();
    }
}
