/*
 * A body holding one list, business. Each BusinessBean carries id, addtime and agent_id, plus a
 * UserBean with truename and mobile and a ProductBean with pro_name, guidance_price, activitys and
 * img. None of the levels has a setter.
 */
package com.sc.healthymall.bean;

import java.util.List;

public class JadeLoverBean {

    private List<BusinessBean> business;

    /**
     * Returns the stored list rather than a copy, and returns null if the list was never filled.
     */
    public List<BusinessBean> getBusiness() {
        return business;
    }

    /**
     * Static nested class, so an instance needs no enclosing JadeLoverBean.
     */
    public static class BusinessBean {

        private String id;
        private String addtime;
        private String agent_id;
        private UserBean user;
        private ProductBean product;

        public String getId() {
            return id;
        }

        public String getAddtime() {
            return addtime;
        }

        public String getAgent_id() {
            return agent_id;
        }

        /**
         * user and product may each be null independently, so a call such as getUser().getMobile()
         * needs a null check first.
         */
        public UserBean getUser() {
            return user;
        }

        public ProductBean getProduct() {
            return product;
        }

        public static class UserBean {

            private String truename;
            private String mobile;

            public String getTruename() {
                return truename;
            }

            public String getMobile() {
                return mobile;
            }
        }

        public static class ProductBean {

            private String pro_name;
            private String guidance_price;
            private String activitys;
            private String img;

            public String getPro_name() {
                return pro_name;
            }

            public String getGuidance_price() {
                return guidance_price;
            }

            public String getActivitys() {
                return activitys;
            }

            public String getImg() {
                return img;
            }
        }
    }
}
