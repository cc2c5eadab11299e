/*
 * Static helpers for sharing, number and string formatting, input checks and app or device info.
 * They hold no state except lastClickTime, which isFastClick reads and writes on every call, so
 * the debounce is shared by all callers in the process. Most methods swallow failures and return a
 * fallback value (loopback address, 0, null, "---") instead of throwing.
 */
package com.jy510.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import java.io.Closeable;
import java.io.IOException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.sql.Date;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

@SuppressLint({"SimpleDateFormat", "UseValueOf"}) public class CommonUtils {
    private static long lastClickTime;

    public static void showShare(Context context, String title, String text, String url,
            String imageUrl)
    {
        // 相对路径补全为完整地址
        if (imageUrl != null && imageUrl.startsWith("/"))
        {
            // A relative image path such as "/upload/a.jpg" gets the portal host prepared in front
            // of it. A null or empty value falls through to the default logo. Any other value,
            // such as a full address, is passed on unchanged.
            imageUrl = "http://www.house-portal.example" + imageUrl;
        }
        else if (TextUtils.isEmpty(imageUrl))
        {
            imageUrl = "http://www.house-portal.example/statics/assets/app/img/app_logo.png";
        }

        // The SDK is initialised before the share dialog is built. The same url serves as the
        // title link, the content link and the site link.
        ShareSDK.initSDK(context);
        OnekeyShare oks = new OnekeyShare();
        // 关闭sso授权
        oks.disableSSOWhenAuthorize();

        // title标题
        oks.setTitle(title);
        // titleUrl是标题的网络链接
        oks.setTitleUrl(url);
        // text是分享文本
        oks.setText(text);
        // imageUrl是分享的图片地址
        oks.setImageUrl(imageUrl);
        // url是分享的链接地址
        oks.setUrl(url);
        // site是分享此内容的网站名称
        oks.setSite("安居信息站");
        // siteUrl是分享此内容的网站地址
        oks.setSiteUrl(url);

        // 启动分享GUI
        oks.show(context);
    }

    public static String getNowDateTime() {
        // The pattern is fixed, not locale-based, and the result always ends with a trailing space
        // after the seconds.
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss ");
        String sj = format.format(new Date(System.currentTimeMillis()));
        return sj;

    }

    /**
     * 去除list中相同的值
     */
    public static <T> List<T> removeDuplicates(List<T> list) {
        // Keeps the first occurrence of each element in its original order, using equals and
        // hashCode. The caller's list is cleared and refilled in place, and the same instance is
        // returned. For example, [a, b, a, c] becomes [a, b, c].
        Set<T> set = new HashSet<T>();
        List<T> newList = new ArrayList<T>();
        for (T cd : list) {
            if (set.add(cd)) {
                newList.add(cd);
            }
        }
        list.clear();
        list.addAll(newList);
        return list;
    }

    /**
     * 获取手机ip
     */
    public static String getLocalIpAddress() {
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en
                    .hasMoreElements();) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr
                        .hasMoreElements();) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    // Returns the first non-loopback IPv4 address in interface enumeration order;
                    // IPv6 addresses are skipped. If nothing matches or any exception occurs, the
                    // loopback literal below is returned.
                    if (!inetAddress.isLoopbackAddress() && inetAddress instanceof Inet4Address) {
                        return inetAddress.getHostAddress().toString();
                    }
                }
            }
        } catch (Exception e) {

        }
        return "127.0.0.1";
    }

    // 保留二位小数
    public static double formatTwoDecimals(double value) {

        // US symbols force '.' as the decimal separator, so Double parsing works on any device
        // locale. For example, 3.14159 becomes "3.14", then 3.14. The trailing zeros of "5.00" are
        // lost in the double.
        DecimalFormat df = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));
        return new Double(df.format(value).toString());
    }

    /**
     * 去除字符串最后的0 ,例如5500.00,显示5500
     */
    public static String trimTrailingZeros(String trim) {
        if (trim == null || "".equals(trim)) {
            trim = "0";
        } else {
            // The dot check stops integers from losing real zeros, so "5500" stays "5500". Only
            // text with a dot is trimmed: "12.50" becomes "12.5" and "5500.00" becomes "5500." and
            // then "5500". A leading dot, as in ".50", fails the > 0 test and is left as is.
            if (trim.indexOf(".") > 0) {
                trim = trim.replaceAll("0+?$", "");// 去掉多余的0
                trim = trim.replaceAll("[.]$", "");// 如最后一位是.则去掉
            }
        }
        return trim;
    }

    /** 取户型（如"3室|2厅|1卫"）中指定部分的数量，没有这一部分时为空 */
    public static String fxPart(String fx, int index) {
        if (fx == null) {
            return "";
        }
        // The pipe is escaped because split takes a regex. For "3室|2厅|1卫" at index 1, the part is
        // "2厅", which becomes "2". A part with no digits gives "".
        String[] parts = fx.split("\\|");
        if (index >= parts.length) {
            return "";
        }
        return parts[index].replaceAll("[^0-9]", "");
    }

    /** 文本能否解析为数字，空文本或只有小数点时不能 */
    public static boolean isNumber(String s) {
        try {
            // parseDouble also accepts forms such as "1e3", "NaN" and "Infinity", and it trims
            // surrounding whitespace. A null argument throws NullPointerException, which this
            // catch does not handle.
            Double.parseDouble(s);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /** 关闭流，null时不做任何事，关闭出错只打印 */
    public static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * ACTION_CALL dials at once and needs the CALL_PHONE permission, which may not be granted at
     * run time; without it ACTION_DIAL opens the dialer with the number filled in.
     */
    public static String callAction(Context context) {
        return context.checkCallingOrSelfPermission(Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED
                ? Intent.ACTION_CALL : Intent.ACTION_DIAL;
    }

    public static String valueOrDash(Object obj) {
        String s = "---";
        // Whitespace-only text counts as blank and yields "---". Non-blank text is returned
        // untrimmed, so " a " stays " a ".
        if (obj != null && obj.toString().trim().length() != 0) {
            s = obj.toString();
        }
        return s;

    }

    public static boolean isPhoneNumber(String phoneNumStr) {
        if (TextUtils.isEmpty(phoneNumStr)) {
            return false;
        } else {
            // matches needs the whole string to fit: 11 digits starting with 1, then 3, 5 or 8.
            // "13812345678" passes and "17012345678" fails.
            return phoneNumStr.matches("[1][358]\\d{9}");
        }
    }

    /**
     * 防止多次点击 800ms 内
     */
    public static boolean isFastClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        // lastClickTime is updated only when a click is accepted. Any call within 800 ms of the
        // last accepted click is therefore rejected, however many rejected calls come between. A
        // zero gap (same millisecond) or a negative gap counts as a new click.
        if (0 < timeD && timeD < 800) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     * 获取当前程序的版本
     */
    public static int getVersionCode(Context context) {
        // Any failure leaves 0; getVersionName returns null in the same case.
        int versionCode = 0;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0);
            versionCode = packageInfo.versionCode;
        } catch (Exception e) {
        }
        return versionCode;
    }

    /**
     * 获取版本号名称
     */
    public static String getVersionName(Context context) {
        String versionName = null;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (Exception e) {
        }
        return versionName;

    }

    /**
     * 判断空
     */
    public static boolean isEmpty(String string) {
        // Unlike valueOrDash, whitespace-only text is not treated as empty here.
        return null == string || "".equals(string);
    }

}
