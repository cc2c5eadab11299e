/*
 * Reads and writes booleans and strings in one private preferences file. Every method fetches the
 * file again through getPrefs, which also stores it in a static field. Getters return the default
 * when the key is absent.
 */
package com.jy510.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefsUtils {

  private static SharedPreferences prefs;

  public static SharedPreferences getPrefs(Context context) {
    // MODE_PRIVATE keeps the file readable only by this app.
    prefs = context.getSharedPreferences("JH_JY510", Context.MODE_PRIVATE);
    return prefs;
  }

  public static boolean getBoolean2(Context context, String key, boolean defaultValue) {
    return getPrefs(context).getBoolean(key, defaultValue);
  }

  public static boolean putBoolean(Context context, String key, boolean value) {
    boolean result = true;
    try {
      SharedPreferences.Editor editor = getPrefs(context).edit();
      editor.putBoolean(key, value);
      // commit writes synchronously and returns false if the write fails; an exception also yields
      // false.
      result = editor.commit();
    } catch (Exception e) {
      e.printStackTrace();
      result = false;
    }
    return result;
  }

  public static String getString2(Context context, String key, String defaultValue) {
    return getPrefs(context).getString(key, defaultValue);
  }

  public static boolean putString(Context context, String key, String value) {
    boolean result = true;
    try {
      SharedPreferences.Editor editor = getPrefs(context).edit();
      editor.putString(key, value);
      // Same commit rule as putBoolean; a null value removes the key.
      result = editor.commit();
    } catch (Exception e) {
      e.printStackTrace();
      result = false;
    }
    return result;
  }

  public static boolean remove(Context context, String key) {
    boolean resutlt = true;
    try {
      SharedPreferences.Editor editor = getPrefs(context).edit();
      editor.remove(key);
      resutlt = editor.commit();
    } catch (Exception e) {
      e.printStackTrace();
      resutlt = false;
    }
    return resutlt;
  }

}
