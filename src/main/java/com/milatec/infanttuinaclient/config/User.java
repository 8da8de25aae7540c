package com.milatec.infanttuinaclient.config;

import java.io.Serializable;

/**
 * The signed-in user, as Passport/login, Passport/register and Center/getInfo return it. Stored
 * through MilaTecApplication.setUserInfo and read back through DataSet.getUser.
 */
public class User implements Serializable {

    private static final long serialVersionUID = 1L;

    private String m_id;
    /** "1" when the WeChat identity is bound to an account */
    private String is_bind;
    /** avatar image URL */
    private String avatar_path;
    /** avatar image id */
    private String avatar;
    private String nickname;
    private String unpaid_order_count;
    private String will_serviced_order_count;
    /** VIP level icon URL, empty when none */
    private String identif_logo;
    /** phone number */
    private String account;
    /** phone number as shown, e.g. "138****0000" */
    private String account_format;
    /** "1" when a pay password is set */
    private String is_pay_pass;
    private String balance;

    public String getM_id() {
        return m_id;
    }

    public String getIs_bind() {
        return is_bind;
    }

    public String getAvatar_path() {
        return avatar_path;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public String getUnpaid_order_count() {
        return unpaid_order_count;
    }

    public String getWill_serviced_order_count() {
        return will_serviced_order_count;
    }

    public String getIdentif_logo() {
        return identif_logo;
    }

    public String getAccount() {
        return account;
    }

    public String getAccount_format() {
        return account_format;
    }

    public String getIs_pay_pass() {
        return is_pay_pass;
    }

    public void setIs_pay_pass(String is_pay_pass) {
        this.is_pay_pass = is_pay_pass;
    }

    public String getBalance() {
        return balance;
    }
}
