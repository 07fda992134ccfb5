/*
 * Holds three levels of city choices as nested lists of CityBean: a flat first level, a list of
 * lists for the second level, and a list of lists of lists for the third. All three fields stay
 * null until their setters are called.
 */
package com.calrira.app.ztwManageapp.bean;

import java.util.ArrayList;

public class CityDataListBean {
    private ArrayList<CityBean> options1Items;
    /**
     * Each inner list is one group of second-level entries.
     */
    private ArrayList<ArrayList<CityBean>> options2Items ;
    /**
     * Two levels of nesting: groups of groups of third-level entries.
     */
    private ArrayList<ArrayList<ArrayList<CityBean>>> options3Items;

    public CityDataListBean() {
    }

    public ArrayList<CityBean> getOptions1Items() {
        return options1Items;
    }

    public void setOptions1Items(ArrayList<CityBean> options1Items) {
        this.options1Items = options1Items;
    }

    public ArrayList<ArrayList<CityBean>> getOptions2Items() {
        return options2Items;
    }

    public void setOptions2Items(ArrayList<ArrayList<CityBean>> options2Items) {
        this.options2Items = options2Items;
    }

    public ArrayList<ArrayList<ArrayList<CityBean>>> getOptions3Items() {
        return options3Items;
    }

    public void setOptions3Items(ArrayList<ArrayList<ArrayList<CityBean>>> options3Items) {
        this.options3Items = options3Items;
    }
}
