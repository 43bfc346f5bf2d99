/*
 * The outer class has no fields; only its nested DataBean, a time and context pair, holds data.
 */
package com.sc.healthymall.bean;

public class LogisticsBean {

    public static class DataBean {

        private String time;
        private String context;

        public String getTime() {
            return time;
        }

        public String getContext() {
            return context;
        }
    }
}
