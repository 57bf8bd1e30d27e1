/*
 * Keeps the account name in a static field and in the app's default SharedPreferences. init must
 * run before setAccountName, because preferences stays null until then.
 */
package com.belbefen.gallery.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public final class PreferenceHelper {

    private static SharedPreferences preferences;
    static Context appContext;

    public static void init(Context context){
        // The application context is held so that the static field does not keep an activity
        // alive.
        appContext = context.getApplicationContext();
        preferences = PreferenceManager.getDefaultSharedPreferences(appContext);
    }

    //Static inner class doesn't hold an implicit reference to the outer class
    public static class AccountHolder {
        private static String accountName;
        public static void setAccountName(String accountName) {
            SharedPreferences.Editor editor = preferences.edit();
            AccountHolder.accountName = accountName;
            editor.putString("account_name", accountName).apply();
        }
    }

}
