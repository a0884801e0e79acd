/*
 * Stateless helpers that normalise strings and format numbers for display: checks for URL
 * prefixes, random alphanumeric tokens, conversion between null and empty strings, seconds as
 * clock text, cents as decimal amounts, and capped or rounded counts. The static methods are
 * independent of each other. getCharLength is an instance method, so it needs a StringUtils
 * object, and it counts CJK ideographs as two places wide.
 */
package com.torrono.tv.lib.utils.str;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import java.math.BigDecimal;
import java.util.Random;

public class StringUtils {

    public static final String URL_PREFIX_HTTP = "http:";
    public static final String URL_PREFIX_HTTPS = "https:";

    public static boolean isFullPath(String action) {
        if (TextUtils.isEmpty(action)) {
            return false;
        }
        return action.startsWith(URL_PREFIX_HTTP) || action.startsWith(URL_PREFIX_HTTPS);
    }

    /**
     * Builds exactly length characters, each drawn uniformly from the 62 letters and digits. A
     * length of zero or less gives an empty string.
     */
    public static String getRandomString(int length) {
        Random random = new Random();
        StringBuffer stringBuffer = new StringBuffer();
        String str = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        for (int i = 0; i < length; ++i) {
            stringBuffer.append(str.charAt(random.nextInt(str.length())));
        }
        return stringBuffer.toString();
    }

    public static String emptyIfNull(String str) {
        return str == null ? "" : str;
    }

    /**
     * Besides null and empty input, the literal text null becomes empty, with surrounding
     * whitespace ignored: " null " returns "". Any other string comes back unchanged and
     * untrimmed.
     */
    public static String emptyIfValueIsNull(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        if ("null".equals(str.trim())) {
            return "";
        }
        return str;
    }

    /**
     * Reverse of emptyIfNull: both null and "" come back as null.
     */
    public static String nullIfEmpty(String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        return str;
    }

    /**
     * Turns a count of seconds into clock text, padding each part to two digits and dropping the
     * hour part under one hour. For example, 3725 gives 1 h, 2 min and 5 s, so "01:02:05", while
     * 125 gives "02:05".
     */
    public static String convertTimeString(int i) {
        String hourStr = "";
        int hour = i / 3600;
        if (hour > 0) {
            if (hour < 10) {
                hourStr = 0 + "" + hour;
            } else {
                hourStr = hour + "";
            }
        }
        String minuteStr = "00";
        int minute = i % 3600 / 60;
        if (minute > 0) {
            if (minute < 10) {
                minuteStr = 0 + "" + minute;
            } else {
                minuteStr = minute + "";
            }
        }
        String secondStr = "00";
        int second = i % 60;
        if (second > 0) {
            if (second < 10) {
                secondStr = 0 + "" + second;
            } else {
                secondStr = second + "";
            }
        }
        if (TextUtils.isEmpty(hourStr)) {
            return minuteStr + ":" + secondStr;
        } else {
            return hourStr + ":" + minuteStr + ":" + secondStr;
        }
    }

    /**
     * Divides the cents exactly, and BigDecimal keeps only the scale the quotient needs: 1234
     * gives "12.34", 150 gives "1.5" and 100 gives "1".
     */
    public static String covertMoney(int value) {
        return BigDecimal.valueOf(value).divide(new BigDecimal(100)).toString();
    }

    // 格式化收藏人数展示
    @SuppressLint("DefaultLocale")
    public static String formatCollectNumber(long collectNumber) {
        long curNumber = collectNumber;
        if (curNumber < 0) {
            curNumber = 0;
        }
        // The count is inflated before formatting. Values under 10000 are tripled and 1000 is
        // added; larger values get 21000 added. A real 0 therefore shows as "1.00K", and 5000
        // becomes 16000, shown as "1.60W".
        if (curNumber < 10000) {
            curNumber = curNumber * 3 + 1000;
        } else {
            curNumber += (10000 * 2 + 1000);

        }
        if (curNumber <= 999) {
            return curNumber + "";
        } else if (curNumber < 9999) {
            return String.format("%.2fK", curNumber * 1.0f / 1000);
        } else if (curNumber < 99999) {
            return String.format("%.2fW", curNumber * 1.0f / 10000);
        } else {
            // Above 99999 only whole ten-thousands show, truncated by long division: 121000 gives
            // "12W+".
            return String.format("%dW+", curNumber / 10000);
        }
    }

    // 数量超过2位显示99+
    public static String formatHaveSomeNumber(int haveSomeNum) {
        // Negative counts show as "0", and anything from 100 up is capped at "99+".
        if (haveSomeNum < 0) {
            return "0";
        } else if (haveSomeNum < 100) {
            return haveSomeNum + "";
        } else {
            return "99+";
        }

    }

    /**
     * 获取字符串的长度，如果有中文，则每个中文字符计为2位
     *
     * @param value 指定的字符串
     * @return 字符串的长度
     */
    public int getCharLength(String value) {
        // Walks the string one UTF-16 unit at a time and counts only the range U+4E00..U+9FA5 as
        // 2, so "ab中" gives 4.
        if (TextUtils.isEmpty(value)) {
            return 0;
        }
        int valueLength = 0;
        String chinese = "[\u4e00-\u9fa5]";
        /* 获取字段值的长度，如果含中文字符，则每个中文字符长度为2，否则为1 */
        for (int i = 0; i < value.length(); i++) {
            /* 获取一个字符 */
            String temp = value.substring(i, i + 1);
            /* 判断是否为中文字符 */
            if (temp.matches(chinese)) {
                /* 中文字符长度为2 */
                valueLength += 2;
            } else {
                /* 其他字符长度为1 */
                valueLength += 1;
            }
        }
        return valueLength;
    }
}
