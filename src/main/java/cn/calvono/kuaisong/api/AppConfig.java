/*
 * Holds the app-wide string constants APP_ID, APP_WX_SECRET and TAG as static finals.
 */
package cn.calvono.kuaisong.api;

/**
 * 项目中的常量记录类
 */
public class AppConfig {
    public static final String APP_ID = "YOUR_WX_APP_ID";
    public static final String APP_WX_SECRET = "YOUR_WX_APP_SECRET";
    public static final String TAG = "BaseProjectTest";

}
