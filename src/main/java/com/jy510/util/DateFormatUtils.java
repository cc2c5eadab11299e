package com.jy510.util;

import android.annotation.SuppressLint;

import java.text.SimpleDateFormat;
import java.util.Date;

@SuppressLint("SimpleDateFormat")
public class DateFormatUtils {

  /**
   * Expects "yyyy-MM-dd HH:mm:ss" and returns "" if parsing fails. The divisions truncate, so 36
   * hours gives day 1, which yields "昨天" plus HH:mm taken from the input; 2 and 3 days give
   * "2天前" and "3天前", and anything older its date.
   */
  public static String formatRelativeTime(String s) {
    String str = "";
    Date date2 = new Date(); // 当前日期
    SimpleDateFormat sim = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    Date date = new Date();
    try {
      date = sim.parse(s);
      long l = date2.getTime() - date.getTime();

      long day = l / (24 * 60 * 60 * 1000);
      long hour = l / (60 * 60 * 1000);
      long minute = l / (60 * 1000);

      if ((l / (12L * 30 * 24 * 60 * 60 * 1000)) > 1) {
        str = s.substring(0, 10);
      } else if ((l / (30L * 24 * 60 * 60 * 1000)) > 1) {
        str = s.substring(0, 10);
      } else if (day > 3) {
        str = s.substring(0, 10);
      } else if (day > 2) {
        str = "3天前";
      } else if (day > 1) {
        str = "2天前";
      } else if (day >= 1) {
        str = "昨天" + s.substring(11, 16);
      } else if (hour > 1) {
        str = hour + "小时前";
      } else if (minute > 1) {
        str = minute + "分钟前";
      } else {
        str = "刚刚";
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return str;
  }
}
