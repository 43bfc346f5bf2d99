/*
 * Account summary holder: a flag string and four figures, all stored as strings with no parsing.
 */
package com.sc.healthymall.bean;

public class MyAccountBean {

    /**
     * is_truename is text rather than boolean, so checks compare strings, and an unset value is
     * null.
     */
    private String is_truename;
    private String accounts;
    /**
     * The figures are independent fields; nothing here ties today_income to all_income or keeps
     * accounts and commission consistent.
     */
    private String commission;
    private String today_income;
    private String all_income;

    public String getIs_truename() {
        return is_truename;
    }

    public void setIs_truename(String is_truename) {
        this.is_truename = is_truename;
    }

    public String getAccounts() {
        return accounts;
    }

    public void setAccounts(String accounts) {
        this.accounts = accounts;
    }

    public String getCommission() {
        return commission;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }

    public String getToday_income() {
        return today_income;
    }

    public void setToday_income(String today_income) {
        this.today_income = today_income;
    }

    public String getAll_income() {
        return all_income;
    }

    public void setAll_income(String all_income) {
        this.all_income = all_income;
    }
}
