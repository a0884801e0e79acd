package com.torrono.mobile.qgdj.common;

public class Constant {

    /**
     * Preference key: the date the teen-mode dialog was last shown.
     */
    public static final String KEY_TEEN_DIALOG_DATE = "teen_dialog_date";
    /**
     * Preference key: seconds of teen-mode watching time left.
     */
    public static final String KEY_TEEN_REMAIN_TIME = "teen_remain_time";

    public static boolean isReadPrivacy;
}
