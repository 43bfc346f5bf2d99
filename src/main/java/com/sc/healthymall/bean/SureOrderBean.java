/*
 * A confirmed order: status, msg, order_no, a list of DataBean lines and one AddrBean address. All
 * three classes are Serializable, so the whole graph can go through Java serialization as long as
 * the List object held in data is serializable too. None of the classes declares serialVersionUID,
 * so changing their fields changes the computed one.
 */
package com.sc.healthymall.bean;

import java.io.Serializable;
import java.util.List;

/** Read at top level, not wrapped in BaseResponse. */
public class SureOrderBean implements Serializable {

    /**
     * A primitive int, so a body without status reads 0.
     */
    private int status;
    private String msg;
    private String order_no;
    private List<DataBean> data;
    private AddrBean addr;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public String getOrder_no() {
        return order_no;
    }

    public List<DataBean> getData() {
        return data;
    }

    public AddrBean getAddr() {
        return addr;
    }

    /**
     * Each line's activity_priceall is a double, while num is a String. Summing the prices uses
     * floating point, so 0.1 and 0.2 add up to 0.30000000000000004.
     */
    public static class DataBean implements Serializable {

        private String pro_name;
        private String thumb;
        private String num;
        private double activity_priceall;

        public String getPro_name() {
            return pro_name;
        }

        public String getThumb() {
            return thumb;
        }

        public String getNum() {
            return num;
        }

        public double getActivity_priceall() {
            return activity_priceall;
        }
    }

    /**
     * A separate type from AddressBean with fewer fields, so passing an address from one to the
     * other means copying it field by field.
     */
    public static class AddrBean implements Serializable {

        private String id;
        private String consignee;
        private String mobile;
        private String province_name;
        private String city_name;
        private String area_name;
        private String addr;

        public String getId() {
            return id;
        }

        public String getConsignee() {
            return consignee;
        }

        public String getMobile() {
            return mobile;
        }

        public String getProvince_name() {
            return province_name;
        }

        public String getCity_name() {
            return city_name;
        }

        public String getArea_name() {
            return area_name;
        }

        public String getAddr() {
            return addr;
        }
    }
}
