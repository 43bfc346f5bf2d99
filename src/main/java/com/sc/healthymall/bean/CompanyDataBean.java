/*
 * Six read-only strings for one company, each null until filled.
 */
package com.sc.healthymall.bean;

public class CompanyDataBean {

    private String legal_person;
    private String gender;
    private String corporate_name;
    /**
     * company_address and detailed_address are separate fields that nothing here joins, so a full
     * address needs both.
     */
    private String company_address;
    private String detailed_address;
    private String company_phone;

    public String getLegal_person() {
        return legal_person;
    }

    public String getGender() {
        return gender;
    }

    public String getCorporate_name() {
        return corporate_name;
    }

    public String getCompany_address() {
        return company_address;
    }

    public String getDetailed_address() {
        return detailed_address;
    }

    public String getCompany_phone() {
        return company_phone;
    }
}
