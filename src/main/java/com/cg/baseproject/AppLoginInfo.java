package com.cg.baseproject;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;

/**
 * The rider's login, kept in SharedPreferences so it survives a restart. The application calls
 * init(Context) once in onCreate, before any getInstance(). The last known location is kept in
 * memory only.
 */
public class AppLoginInfo {

    /**
     * Renaming the file or a key loses the token stored by an installed app: the old value stays
     * under the old name.
     */
    private static final String PREFS_NAME = "app_login_info";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_LOGIN_TYPE = "login_type";
    /**
     * Token of a logged-out user.
     */
    private static final String NO_TOKEN = "none";
    /**
     * The platform's wxapp id, sent as wxapp_id with the requests.
     */
    private static final String WECHAT_ID = "10004";

    private static AppLoginInfo sAppLoginInfo;
    private final SharedPreferences mPreferences;
    private Location mLocation;

    private AppLoginInfo(Context context) {
        mPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Called by the Application with its context before the first getInstance().
     */
    public static synchronized void init(Context context) {
        // Keeps the application context so the static instance never holds an activity; a second
        // init replaces the instance.
        sAppLoginInfo = new AppLoginInfo(context.getApplicationContext());
    }

    public static AppLoginInfo getInstance() {
        // Null until init has run.
        return sAppLoginInfo;
    }

    /**
     * The stored token, or "none" when logged out.
     */
    public String getToken() {
        return mPreferences.getString(KEY_TOKEN, NO_TOKEN);
    }

    public void setToken(String token) {
        // apply writes to disk in the background, but getToken sees the new value at once.
        mPreferences.edit().putString(KEY_TOKEN, token).apply();
    }

    /**
     * 0 phone and password, as LoginActivity stores it.
     */
    public void setLoginType(int loginType) {
        mPreferences.edit().putInt(KEY_LOGIN_TYPE, loginType).apply();
    }

    public String getWechatID() {
        return WECHAT_ID;
    }

    public Location getLocation() {
        return mLocation;
    }

    public void setLocation(Location location) {
        mLocation = location;
    }

    /**
     * Back to logged out: getToken() gives "none" again.
     */
    public void clearLoginInfo() {
        // Removes every key of this file, login type included; the location is not in the file and
        // stays.
        mPreferences.edit().clear().apply();
    }
}
