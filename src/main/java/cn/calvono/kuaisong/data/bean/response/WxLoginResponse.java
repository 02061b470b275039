package cn.calvono.kuaisong.data.bean.response;

/**
 * Answer of the WeChat login user/login (the code WeChat gave exchanged for a token): {code, msg, data: {token}},
 * the same as LoginBean.
 */
public class WxLoginResponse extends LoginBean {
}
