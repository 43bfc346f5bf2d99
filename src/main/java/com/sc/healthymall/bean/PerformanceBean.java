/*
 * A status int, msg, a jine string and a list of DataBean rows, each row with username,
 * order_title, order_price and add_time.
 */
package com.sc.healthymall.bean;

import java.util.List;

/** Read at top level, not wrapped in BaseResponse. */
public class PerformanceBean {

    /**
     * A primitive int, so a body without status reads 0.
     */
    private int status;
    private String msg;
    private String jine;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public String getJine() {
        return jine;
    }

    /**
     * Returns the stored list itself, or null when it is absent. Nothing here checks the rows
     * against jine.
     */
    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String username;
        private String order_title;
        private String order_price;
        private String add_time;

        public String getUsername() {
            return username;
        }

        public String getOrder_title() {
            return order_title;
        }

        public String getOrder_price() {
            return order_price;
        }

        public String getAdd_time() {
            return add_time;
        }
    }
}
