// Stand-in for citypicker (3.x API): a city with its districts; the picker lists it by name.
package com.lljjcoder.bean;

import java.util.ArrayList;

public class CityBean {

    private final String id;
    private final String name;
    private final ArrayList<DistrictBean> cityList = new ArrayList<>();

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

    public ArrayList<DistrictBean> getCityList() {
        return cityList;
    }

    @Override
    public String toString() {
        return name;
    }
}
