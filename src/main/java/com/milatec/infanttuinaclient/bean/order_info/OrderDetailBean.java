package com.milatec.infanttuinaclient.bean.order_info;

/**
 * Full detail of one order; status is "0" unpaid, "1" awaiting service, "2" in service, "3" finished.
 */
public class OrderDetailBean {
    /**
     * order_id : 订单ID
     * order_sn : 订单编号
     * status : 订单状态（0待付款 1待服务 2服务中 3已完成）
     * status_name : 订单状态名称
     * contacts : 联系人
     * mobile : 联系电话
     * address : 服务地址
     * service_time : 服务时间
     * remarks : 备注
     * skill_img : 服务项目图片
     * skill_name : 服务项目名称
     * skill_desc : 服务项目简介
     * skill_duration : 服务时长（分钟）
     * amounts : 订单金额
     * art_img : 推拿师头像
     * art_name : 推拿师姓名
     * payment_name : 支付方式
     * coupon_amounts : 优惠券抵扣金额
     * pay_amounts : 实付金额
     * create_time : 下单时间
     * is_comm : 是否已评价（1是  0否）
     */

    private String order_id;
    private String order_sn;
    private String status;
    private String status_name;
    private String contacts;
    private String mobile;
    private String address;
    private String service_time;
    private String remarks;
    private String skill_img;
    private String skill_name;
    private String skill_desc;
    private String skill_duration;
    private String amounts;
    private String art_img;
    private String art_name;
    private String payment_name;
    private String coupon_amounts;
    private String pay_amounts;
    private String create_time;
    private String is_comm;

    public String getOrder_id() {
        return order_id;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public String getStatus() {
        return status;
    }

    public String getStatus_name() {
        return status_name;
    }

    public String getContacts() {
        return contacts;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAddress() {
        return address;
    }

    public String getService_time() {
        return service_time;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getSkill_img() {
        return skill_img;
    }

    public String getSkill_name() {
        return skill_name;
    }

    public String getSkill_desc() {
        return skill_desc;
    }

    public String getSkill_duration() {
        return skill_duration;
    }

    public String getAmounts() {
        return amounts;
    }

    public String getArt_img() {
        return art_img;
    }

    public String getArt_name() {
        return art_name;
    }

    public String getPayment_name() {
        return payment_name;
    }

    public String getCoupon_amounts() {
        return coupon_amounts;
    }

    public String getPay_amounts() {
        return pay_amounts;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getIs_comm() {
        return is_comm;
    }
}
