/*
 * Wraps a list of LichengBean entries with a total string. The total is stored separately and
 * never recomputed from the list.
 */
package com.sc.healthymall.bean;

import java.util.List;

public class LichengResponseBean {
    private String total_licheng;
    private List<LichengBean> list;

    public String getTotal_licheng() {
        return total_licheng;
    }

    public void setTotal_licheng(String total_licheng) {
        this.total_licheng = total_licheng;
    }

    public List<LichengBean> getList() {
        return list;
    }

    public void setList(List<LichengBean> list) {
        this.list = list;
    }
}
