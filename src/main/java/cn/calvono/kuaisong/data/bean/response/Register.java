package cn.calvono.kuaisong.data.bean.response;

/**
 * Answer of Edelivery/register: msg is "success" when the rider was created.
 */
public class Register extends BaseResponseBean {
}
