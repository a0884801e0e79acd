/*
 * Formats and parses dates and computes day, week and month boundary dates as strings, through one
 * shared instance obtained from getInstance. Each method that starts from today takes
 * Calendar.getInstance() and, when isValidServerTime holds, overwrites year, month and day with
 * the public serverYear, serverMonth and serverDay fields while keeping the device's time of day.
 * It then adjusts fields and hands the result to formatDateToString. Those three fields are shared
 * mutable state on the singleton, so callers set them before asking for dates; leaving any one at
 * 0 makes these methods use the device clock.
 */
package com.torrono.tv.lib.utils.date;

import android.text.TextUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * 日期格式转换辅助类
 */
public class DateUtils {

    /**
     * Patterns for SimpleDateFormat; DATE_FORMAT_MD is the default for getAutoDate and
     * DATE_FORMAT_YMD is the input pattern assumed by the two-argument dateFormat.
     */
    public static final String DATE_FORMAT_MD = "MM.dd";
    public static final String DATE_FORMAT_YM = "yyyy-MM";
    public static final String DATE_FORMAT_CN_YM = "yyyy年MM月";
    public static final String DATE_FORMAT_YMD = "yyyy-MM-dd";
    public static final String DATE_FORMAT_YMD_HMS = "yyyy-MM-dd HH:mm:ss";

    /**
     * 星期天为一周的起始日
     */
    public static final int SUNDAY_FIRST_OF_WEEK = 1;
    /**
     * 星期一为一周的起始日
     */
    public static final int MONDAY_FIRST_OF_WEEK = 2;

    /*
    服务器时间，全部非0时代替本地时间
     */
    public int serverYear;
    /**
     * Month is 1-based, with January as 1; most methods subtract 1 to get Calendar's 0-based
     * MONTH.
     */
    public int serverMonth;
    public int serverDay;

    /**
     * Private so the only instance is the one held by Singleton.
     */
    private DateUtils() {

    }

    /**
     * Returns the same instance on every call; it is created when the Singleton holder class is
     * first initialised.
     */
    public static DateUtils getInstance() {
        return Singleton.getInstance();
    }

    /**
     * 是否有有效的服务器时间
     * @return
     */
    public boolean isValidServerTime() {
        // Only checks for zero, so out-of-range values such as month 13 still count as valid and
        // are rolled over by the lenient Calendar, here into January of the next year.
        return serverYear != 0 && serverMonth != 0 && serverDay != 0;
    }

    public String formatDateToString(Date date, String pattern) {
        // Builds a new SimpleDateFormat on each call, using the default locale and time zone, so
        // no formatter is shared between callers.
        return new SimpleDateFormat(pattern).format(date);
    }

    /**
     * Returns null instead of throwing when dateString does not match pattern; the stack trace is
     * only printed.
     */
    public Date pareDateFormString(String dateString, String pattern) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        Date date = null;
        try {
            date = sdf.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * 日期格式转换
     * @param original          原始日期
     * @param convertPattern    格式转换
     * @return
     */
    public String dateFormat(String original, String convertPattern) {
       // Assumes original is written as yyyy-MM-dd.
       return dateFormat(original, DATE_FORMAT_YMD, convertPattern);
    }

    /**
     * 日期格式转换
     * @param original          原始日期
     * @param originalPattern   原始格式
     * @param convertPattern    转换后的格式
     * @return
     */
    public String dateFormat(String original, String originalPattern, String convertPattern) {
        DateFormat sdf = new SimpleDateFormat(originalPattern);
        // Starts as the current moment, so if parsing fails the method formats now in
        // convertPattern instead of returning null.
        Date convertDate = new Date();
        try {
            convertDate = sdf.parse(original);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return formatDateToString(convertDate, convertPattern);
    }

    /**
     * 获取当日日期
     *
     * @return
     */
    public String getCurrDay() {
        Calendar cal = Calendar.getInstance();
        // Only year, month and day are replaced; hour, minute and second stay from the device
        // clock, which the yyyy-MM-dd output does not show.
        if(isValidServerTime()) {
            cal.set(Calendar.YEAR, serverYear);
            cal.set(Calendar.MONTH, serverMonth - 1);
            cal.set(Calendar.DAY_OF_MONTH, serverDay);
        }

        return formatDateToString(cal.getTime(), "yyyy-MM-dd");
    }

    /**
     * 获取当日日期
     *
     * @return
     */
    public String getCurrDay(String type) {
        Calendar cal = Calendar.getInstance();
        if(isValidServerTime()) {
            cal.set(Calendar.YEAR, serverYear);
            cal.set(Calendar.MONTH, serverMonth - 1);
            cal.set(Calendar.DAY_OF_MONTH, serverDay);
        }

        // type is passed straight through as the output pattern, so a pattern such as
        // DATE_FORMAT_YMD_HMS also shows the device's current time of day.
        return formatDateToString(cal.getTime(), type);
    }

    /**
     * 获取本月的起始日期
     *
     * @return
     */
    public String getFirstDayOfMonth() {
        Calendar cal = Calendar.getInstance();
        if(isValidServerTime()) {
            cal.set(Calendar.YEAR, serverYear);
            cal.set(Calendar.MONTH, serverMonth - 1);
            cal.set(Calendar.DAY_OF_MONTH, serverDay);
        }

        // Moving to day 1 after applying the server date keeps that date's year and month.
        cal.set(Calendar.DAY_OF_MONTH, 1);

        return formatDateToString(cal.getTime(), "yyyy-MM-dd");
    }

    /**
     * 获取指定周的起始日期
     *
     * @param week
     * @return
     */
    public String getFirstDayOfWeek(int week) {
        Calendar cal = Calendar.getInstance();
        if(isValidServerTime()) {
            cal.set(Calendar.YEAR, serverYear);
            cal.set(Calendar.MONTH, serverMonth - 1);
            cal.set(Calendar.DAY_OF_MONTH, serverDay);
        }

        cal.setFirstDayOfWeek(Calendar.MONDAY);
        // week is a WEEK_OF_YEAR number within the current or server year; setting it and then
        // DAY_OF_WEEK lets Calendar resolve the date from year, week and weekday.
        cal.set(Calendar.WEEK_OF_YEAR, week);
        cal.set(Calendar.DAY_OF_WEEK, cal.MONDAY);

        return formatDateToString(cal.getTime(), "yyyy-MM-dd");
    }

    /**
     * 获取指定周的结束日期
     *
     * @param week
     * @return
     */
    public String getLastDayOfWeek(int week) {
        Calendar cal = Calendar.getInstance();
        if(isValidServerTime()) {
            cal.set(Calendar.YEAR, serverYear);
            cal.set(Calendar.MONTH, serverMonth - 1);
            cal.set(Calendar.DAY_OF_MONTH, serverDay);
        }

        cal.setFirstDayOfWeek(Calendar.MONDAY);
        cal.set(Calendar.WEEK_OF_YEAR, week);
        // With Monday as the first day, Sunday is the seventh day of the week, so this lands six
        // days after the date getFirstDayOfWeek(week) returns.
        cal.set(Calendar.DAY_OF_WEEK, cal.SUNDAY);

        return formatDateToString(cal.getTime(), "yyyy-MM-dd");
    }

    /**
     * 获取本周的起始日期
     *
     * @return
     */
    public String getFirstDayOfWeek() {
        Calendar cal = Calendar.getInstance();
        if(isValidServerTime()) {
            cal.set(Calendar.YEAR, serverYear);
            cal.set(Calendar.MONTH, serverMonth - 1);
            cal.set(Calendar.DAY_OF_MONTH, serverDay);
        }

        // MONDAY_FIRST_OF_WEEK is 2, the same value as Calendar.MONDAY; with no week number given,
        // the week containing the base date is used.
        cal.setFirstDayOfWeek(MONDAY_FIRST_OF_WEEK);
        cal.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);

        return formatDateToString(cal.getTime(), "yyyy-MM-dd");
    }

    /**
     * 获取当周结束日期
     *
     * @return
     */
    public String getLastDayOfWeek() {
        Calendar cal = Calendar.getInstance();
        // The zone is set before the date fields, so the base date and week are read in
        // Asia/Shanghai, while formatDateToString still formats in the default zone.
        cal.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        if(isValidServerTime()) {
            cal.set(Calendar.YEAR, serverYear);
            cal.set(Calendar.MONTH, serverMonth - 1);
            cal.set(Calendar.DAY_OF_MONTH, serverDay);
        }

        cal.setFirstDayOfWeek(MONDAY_FIRST_OF_WEEK);
        cal.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
        return formatDateToString(cal.getTime(), "yyyy-MM-dd");
    }

    /**
     * Same computation as getLastDayOfWeek(int) but with a caller-chosen output pattern.
     */
    public String getLastDayOfWeek(int week, String pattern) {
        Calendar cal = Calendar.getInstance();
        if(isValidServerTime()) {
            cal.set(Calendar.YEAR, serverYear);
            cal.set(Calendar.MONTH, serverMonth - 1);
            cal.set(Calendar.DAY_OF_MONTH, serverDay);
        }

        cal.setFirstDayOfWeek(Calendar.MONDAY);
        cal.set(Calendar.WEEK_OF_YEAR, week);
        cal.set(Calendar.DAY_OF_WEEK, cal.SUNDAY);

        return formatDateToString(cal.getTime(), pattern);
    }

    /**
     * 获取指定月份的开始日期
     *
     * @param month
     * @return
     */
    public String getMonthFirstDay(int month, String pattern) {
        // A null or empty pattern falls back to yyyy-MM-dd.
        if (TextUtils.isEmpty(pattern))
            pattern = "yyyy-MM-dd";

        Calendar cal = Calendar.getInstance();
        if(isValidServerTime()) {
            cal.set(Calendar.YEAR, serverYear);
            // MONTH is replaced by month - 1 below, so of the server date only the year reaches
            // the result.
            cal.set(Calendar.MONTH, serverMonth);
            cal.set(Calendar.DAY_OF_MONTH, serverDay);
        }

        // month is 1-based, so month 1 becomes Calendar.JANUARY.
        cal.set(Calendar.MONTH, month - 1);
        cal.set(Calendar.DAY_OF_MONTH, cal.getActualMinimum(Calendar.DAY_OF_MONTH));

        return formatDateToString(cal.getTime(), pattern);
    }

    /**
     * 获取指定月份的结束日期
     *
     * @param month
     * @return
     */
    public String getMonthLastDay(int month, String pattern) {
        if (TextUtils.isEmpty(pattern))
            pattern = "yyyy-MM-dd";

        Calendar cal = Calendar.getInstance();
        if(isValidServerTime()) {
            cal.set(Calendar.YEAR, serverYear);
            cal.set(Calendar.MONTH, serverMonth);
            cal.set(Calendar.DAY_OF_MONTH, serverDay);
        }

        cal.set(Calendar.MONTH, month - 1);
        // getActualMaximum gives the length of that month in the chosen year, for example 29 for
        // month 2 in a leap year and 28 otherwise.
        cal.set(Calendar.DAY_OF_MONTH, cal.getActualMaximum(Calendar.DAY_OF_MONTH));

        return formatDateToString(cal.getTime(), pattern);
    }

    /**
     * Modifies the caller's Calendar in place, so afterwards it points at the first day of its
     * month.
     */
    public String getMonthFirstDay(Calendar cal, String pattern) {
        if (TextUtils.isEmpty(pattern))
            pattern = "yyyy-MM-dd";

        cal.set(Calendar.DAY_OF_MONTH, cal.getActualMinimum(Calendar.DAY_OF_MONTH));

        return formatDateToString(cal.getTime(), pattern);
    }

    /**
     * Modifies the caller's Calendar in place, so afterwards it points at the last day of its
     * month.
     */
    public String getMonthLastDay(Calendar cal, String pattern) {
        if (TextUtils.isEmpty(pattern))
            pattern = "yyyy-MM-dd";

        cal.set(Calendar.DAY_OF_MONTH, cal.getActualMaximum(Calendar.DAY_OF_MONTH));

        return formatDateToString(cal.getTime(), pattern);
    }

    /**
     * 获取最近一周的日期
     *
     * @param pattern
     * @return
     */
    public ArrayList<String> getAutoDate(String pattern) {
        ArrayList<String> autoList = new ArrayList<String>();

        if (TextUtils.isEmpty(pattern))
            pattern = DATE_FORMAT_MD;

        Calendar cal = Calendar.getInstance();
        if(isValidServerTime()) {
            cal.set(Calendar.YEAR, serverYear);
            cal.set(Calendar.MONTH, serverMonth - 1);
            cal.set(Calendar.DAY_OF_MONTH, serverDay);
        }

        // Stepping back six days, then forward one day for each of seven entries, gives index 0
        // six days before the base date and index 6 the base date itself; DAY_OF_YEAR addition
        // rolls across month and year ends.
        cal.add(Calendar.DAY_OF_YEAR, -6);// 设置起始日期
        for (int i = 0; i < 7; i++) {
            autoList.add(formatDateToString(cal.getTime(), pattern));
            cal.add(Calendar.DAY_OF_YEAR, 1);
        }
        return autoList;
    }

    /**
     * The field is created when this class is initialised, which the JVM does once even when
     * several threads call getInstance first.
     */
    public static class Singleton {
        private static final DateUtils instance = new DateUtils();
        public static DateUtils getInstance() {
            return instance;
        }

        private Singleton() {}
    }
}
