/*
 * Static settings: the about, contact and join-application page addresses, which are non-final and
 * so can be reassigned at run time, plus a temp directory path under external storage that is
 * built once at class load and ends with a slash.
 */
package com.jy510.util;

import android.os.Environment;

public class AppConstants {

    /**
     * 关于我们
     */
    public static String aboutUrl = "http://www.house-portal.example/api/about.php?source=android";

    /**
     * 联系我们
     */
    public static String contactUrl = "http://www.house-portal.example/site/modules/webservice/aboutus/contact.html";
    
    /**
     * 加盟申请
     */
    public static String leagueUrl = "http://www.house-portal.example/site/modules/webservice/aboutus/league.html";

    /**
     * 外部存储中的临时文件目录
     */
    public final static String tempDir = Environment.getExternalStorageDirectory()
            .getAbsolutePath() + "/temp/";
}
