/*
 * Stores one boolean under key IsFirstTimeLaunch in the private loginstatus preferences; commit
 * writes it at once, and reads return false until something has been stored.
 */
package com.mellanix;

import android.content.Context;
import android.content.SharedPreferences;

public class FirstLaunchPrefs {

    Context context;
    int mode = Context.MODE_PRIVATE;
    SharedPreferences prefs;
    SharedPreferences.Editor editor;

    public FirstLaunchPrefs(Context context){
        this.context = context;
        prefs = this.context.getSharedPreferences("loginstatus", mode);
        editor = prefs.edit();

    }



    public void setFirstTimeLaunch(boolean isFirstTime) {
        editor.putBoolean("IsFirstTimeLaunch", isFirstTime);
        editor.commit();
    }

    public boolean isFirstTimeLaunch() {
        return prefs.getBoolean("IsFirstTimeLaunch", false);
    }
}
