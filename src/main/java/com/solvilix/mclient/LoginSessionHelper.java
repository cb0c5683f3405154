/*
 * Keeps process-wide static fields for the signed-in user's details. It also wraps the config
 * shared preferences for login state, the guide flag and the push setting. Login counts as present
 * only while both a username and a password are stored.
 */
package com.solvilix.mclient;

import android.content.Context;
import android.content.SharedPreferences;

public class LoginSessionHelper {

    public static String realName = "";

    public static String idCardNumber = "";

    public static String userToken = "";

    public static String mobile = "";

    public static String memberId = "";

    public static String balance = "";

    public static String registerDate = "";

    public static boolean isLoggedIn(Context context) {
        SharedPreferences pref = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        String username = pref.getString("username", null);
        String password = pref.getString("password", null);
        return username != null && password != null;
    }

    public static void clearLogin(Context context) {
        SharedPreferences pref = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        // Writing null removes each key, so isLoggedIn returns false afterwards. The static user
        // fields keep their values.
        editor.putString("username", null);
        editor.putString("password", null);
        editor.commit();
    }

    public static boolean isGuideShown(Context context){
        SharedPreferences pref = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        return pref.getBoolean("guide", false);
    }

    public static boolean isPushEnabled(Context context){
        SharedPreferences pref = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        // Push defaults to enabled if the setting was never written, while the guide flag defaults
        // to not shown.
        return pref.getBoolean("push", true);
    }

    public static void setPushEnabled(Context context, boolean value){
        SharedPreferences pref = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean("push", value);
        editor.commit();
    }

}
