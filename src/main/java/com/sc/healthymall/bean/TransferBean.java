/*
 * Record of a transfer between two parties. Each side appears by id and name, and the income side
 * also by mobile. It also carries an accounts string, a time and two status strings, all stored as
 * given with no parsing or checks.
 */
package com.sc.healthymall.bean;

public class TransferBean {

    private String id;
    /**
     * expenditure_id goes with expenditure_name and income_id with income_name. Nothing here
     * checks that an id and its name match, so whoever fills the object keeps the pairs in step.
     */
    private String expenditure_id;
    private String income_id;
    private String addtime;
    /**
     * status and status1 are separate strings and are never derived from each other, so setting
     * one leaves the other as it was.
     */
    private String status;
    private String income_mobile;
    /**
     * accounts is a string, so any sum or comparison of transfers needs parsing first; an unset
     * value is null.
     */
    private String accounts;
    private String expenditure_name;
    private String income_name;
    private String status1;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getExpenditure_id() {
        return expenditure_id;
    }

    public void setExpenditure_id(String expenditure_id) {
        this.expenditure_id = expenditure_id;
    }

    public String getIncome_id() {
        return income_id;
    }

    public void setIncome_id(String income_id) {
        this.income_id = income_id;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getIncome_mobile() {
        return income_mobile;
    }

    public void setIncome_mobile(String income_mobile) {
        this.income_mobile = income_mobile;
    }

    public String getAccounts() {
        return accounts;
    }

    public void setAccounts(String accounts) {
        this.accounts = accounts;
    }

    public String getExpenditure_name() {
        return expenditure_name;
    }

    public void setExpenditure_name(String expenditure_name) {
        this.expenditure_name = expenditure_name;
    }

    public String getIncome_name() {
        return income_name;
    }

    public void setIncome_name(String income_name) {
        this.income_name = income_name;
    }

    public String getStatus1() {
        return status1;
    }

    public void setStatus1(String status1) {
        this.status1 = status1;
    }
}
