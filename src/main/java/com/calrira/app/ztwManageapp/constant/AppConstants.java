/*
 * Holds app-wide settings for the server base address, a debug switch and the page size (10
 * entries); none of them are final, so they can be changed at runtime.
 */
package com.calrira.app.ztwManageapp.constant;

public class AppConstants {
    public static String BASE_URL = "https://api.market.example/app/";
    public static boolean debugEnabled = false;
    public static int PAGE_SIZE = 10;
}
