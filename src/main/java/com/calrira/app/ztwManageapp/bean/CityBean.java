/*
 * An immutable pair of region id and display name, built by CityDataParser, so the id travels with
 * whatever name the picker selects.
 */
package com.calrira.app.ztwManageapp.bean;

/**
 * One region (province, city or district) of the region picker. The picker shows toString(),
 * which is the name.
 */
public class CityBean {
    private String id;
    private String name;

    public CityBean(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
