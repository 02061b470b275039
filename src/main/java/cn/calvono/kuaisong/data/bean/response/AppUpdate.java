package cn.calvono.kuaisong.data.bean.response;

/**
 * Answer of Eversion/check_update: {code, msg}.
 */
public class AppUpdate extends BaseResponseBean {
}
