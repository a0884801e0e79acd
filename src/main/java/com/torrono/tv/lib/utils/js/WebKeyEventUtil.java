/*
 * Builds and holds the JavaScript snippets that replay Android key presses inside a WebView page.
 * A DEFAULT_ set of scripts is generated once at class load by getFireKeyEventJs, copied into the
 * mutable JS_METHOD_ fields by reset(), and can then be overridden key by key through
 * processJsMethod from a JSON config. getJsCodeFromKeyEvent maps an Android key-down to whatever
 * script the matching field currently holds. Every script it returns already begins with
 * "javascript:", so JSExecutor.execute passes it on unchanged. All state is static and shared by
 * the whole process.
 */
package com.torrono.tv.lib.utils.js;

import android.text.TextUtils;
import android.view.KeyEvent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @className WebKeyEventUtil
 * @packageName com.torrono.tv.lib.utils.js
 * @description 向网页发送按键命令
 */

public class WebKeyEventUtil {

    /**
     * DOM-style keyCode numbers written into the synthetic keydown event; 8, 13 and 33 to 40 are
     * the standard browser codes for backspace, enter, page up/down and the arrow keys.
     */
    public static final int KEY_BACK = 8;

    public static final int KEY_LEFT = 37;
    public static final int KEY_UP = 38;
    public static final int KEY_RIGHT = 39;
    public static final int KEY_DOWN = 40;
    public static final int KEY_ENTER = 13;
    public static final int KEY_PAGE_UP = 33;
    public static final int KEY_PAGE_DOWN = 34;
    public static final int KEY_PLAY_PAUSE = 263;
    public static final int KEY_FAST_FORWARD = 264;
    public static final int KEY_FAST_REWIND = 265;

    /**
     * These are built once during class initialisation and never change; the int overload puts the
     * code into the script as a bare number.
     */
    public static final String DEFAULT_JS_METHOD_LEFT = getFireKeyEventJs(KEY_LEFT);
    public static final String DEFAULT_JS_METHOD_UP = getFireKeyEventJs(KEY_UP);
    public static final String DEFAULT_JS_METHOD_RIGHT = getFireKeyEventJs(KEY_RIGHT);
    public static final String DEFAULT_JS_METHOD_DOWN = getFireKeyEventJs(KEY_DOWN);
    public static final String DEFAULT_JS_METHOD_OK = getFireKeyEventJs(KEY_ENTER);
    public static final String DEFAULT_JS_METHOD_BACK = getFireKeyEventJs(KEY_BACK);
    public static final String DEFAULT_JS_METHOD_PAGE_UP = getFireKeyEventJs(KEY_PAGE_UP);
    public static final String DEFAULT_JS_METHOD_PAGE_DOWN = getFireKeyEventJs(KEY_PAGE_DOWN);
    public static final String DEFAULT_JS_METHOD_PLAY_PAUSE = getFireKeyEventJs(KEY_PLAY_PAUSE);
    /**
     * The String overload wraps the value in single quotes, so the page receives a string keyCode
     * rather than a number.
     */
    public static final String DEFAULT_JS_METHOD_STOP = getFireKeyEventJs("还不知道键值");
    public static final String DEFAULT_JS_METHOD_FAST_FORWARD = getFireKeyEventJs(KEY_FAST_FORWARD);
    public static final String DEFAULT_JS_METHOD_FAST_REWIND = getFireKeyEventJs(KEY_FAST_REWIND);
    public static final String DEFAULT_JS_METHOD_MENU = getFireKeyEventJs("EVENT_MENU");
    public static final String DEFAULT_JS_METHOD_HOME = getFireKeyEventJs("EVENT_HOME");

    /**
     * The currently active script for each key, shared by every caller; processJsMethod overwrites
     * these and reset() restores them.
     */
    public static String JS_METHOD_UP;
    public static String JS_METHOD_DOWN;
    public static String JS_METHOD_LEFT;
    public static String JS_METHOD_RIGHT;
    public static String JS_METHOD_OK;
    public static String JS_METHOD_BACK;
    public static String JS_METHOD_PAGE_UP;
    public static String JS_METHOD_PAGE_DWON;
    public static String JS_METHOD_HOME;
    public static String JS_METHOD_MENU;
    public static String JS_METHOD_MEDIA_STOP;
    public static String JS_METHOD_MEDIA_PLAY_PAUSE;
    public static String JS_METHOD_MEDIA_FAST_FORWARD;
    public static String JS_METHOD_MEDIA_REWIND;

    /**
     * Stored exactly as given in the config's "url" entry, without being wrapped by getEpgJs.
     */
    public static String LT_EPG_URL;
    public static String ORDER_RESULT_CONTENT;

    /**
     * 处理配置json数据
     *
     * @param configJson 按键配置json
     *
     * @return 0 成功 ，-1 失败
     */
    public static int processJsMethod(String configJson) {
        try {

            // Parsing is the only step here that can throw JSONException, so a -1 result means no
            // field was changed.
            JSONObject jsonObject = new JSONObject(configJson);
            // 动态地址，特殊处理
            if (!TextUtils.isEmpty(jsonObject.optString("url"))) {
                LT_EPG_URL = jsonObject.optString("url");
            }

            // optString yields "" for a missing key, and getEpgJs("") stays empty, so an absent
            // entry keeps the field's current value, which may be a value from an earlier config
            // rather than the default.
            if (!TextUtils.isEmpty(getEpgJs(jsonObject.optString("up")))) {
                JS_METHOD_UP = getEpgJs(jsonObject.optString("up"));
            }

            if (!TextUtils.isEmpty(getEpgJs(jsonObject.optString("down")))) {
                JS_METHOD_DOWN = getEpgJs(jsonObject.optString("down"));
            }

            if (!TextUtils.isEmpty(getEpgJs(jsonObject.optString("left")))) {
                JS_METHOD_LEFT = getEpgJs(jsonObject.optString("left"));
            }

            if (!TextUtils.isEmpty(getEpgJs(jsonObject.optString("right")))) {
                JS_METHOD_RIGHT = getEpgJs(jsonObject.optString("right"));
            }

            if (!TextUtils.isEmpty(getEpgJs(jsonObject.optString("ok")))) {
                JS_METHOD_OK = getEpgJs(jsonObject.optString("ok"));
            }

            if (!TextUtils.isEmpty(getEpgJs(jsonObject.optString("back")))) {
                JS_METHOD_BACK = getEpgJs(jsonObject.optString("back"));
            }

            if (!TextUtils.isEmpty(getEpgJs(jsonObject.optString("home")))) {
                JS_METHOD_HOME = getEpgJs(jsonObject.optString("home"));
            }

            if (!TextUtils.isEmpty(getEpgJs(jsonObject.optString("menu")))) {
                JS_METHOD_MENU = getEpgJs(jsonObject.optString("menu"));
            }

            if (!TextUtils.isEmpty(getEpgJs(jsonObject.optString("page_up")))) {
                JS_METHOD_PAGE_UP = getEpgJs(jsonObject.optString("page_up"));
            }

            if (!TextUtils.isEmpty(getEpgJs(jsonObject.optString("page_down")))) {
                JS_METHOD_PAGE_DWON = getEpgJs(jsonObject.optString("page_down"));
            }

            if (!TextUtils.isEmpty(getEpgJs(jsonObject.optString("play_pause")))) {
                JS_METHOD_MEDIA_PLAY_PAUSE = getEpgJs(jsonObject.optString("play_pause"));
            }

            if (!TextUtils.isEmpty(getEpgJs(jsonObject.optString("stop")))) {
                JS_METHOD_MEDIA_STOP = getEpgJs(jsonObject.optString("stop"));
            }

            if (!TextUtils.isEmpty(getEpgJs(jsonObject.optString("rewind")))) {
                JS_METHOD_MEDIA_REWIND = getEpgJs(jsonObject.optString("rewind"));
            }

            if (!TextUtils.isEmpty(getEpgJs(jsonObject.optString("fast_forward")))) {
                JS_METHOD_MEDIA_FAST_FORWARD = getEpgJs(jsonObject.optString("fast_forward"));
            }

            // The keys are independent, so a config can override any subset of keys, including
            // none of them.
            return 0;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Wraps a bare JS call so that it runs on menuWindow when the page defines one and on the
     * page's global scope otherwise. Null or empty input comes back unchanged, and input already
     * starting with "javascript:" is not wrapped.
     */
    public static String getEpgJs(String input) {
        if (TextUtils.isEmpty(input)) {
            return input;
        }

        if (input.startsWith("javascript:")) {
            return input;
        }

        // For example, "moveUp()" becomes "javascript:if(typeof menuWindow ===
        // 'undefined'){moveUp()}else{menuWindow.moveUp()}".
        return "javascript:" + "" + "if(typeof menuWindow === 'undefined'){" + input + "}else{menuWindow." + input + "}";
    }

    static {
        // This block comes after the DEFAULT_ initialisers, which run in textual order; placed
        // above them, reset() would copy nulls into every JS_METHOD_ field.
        reset();
    }

    /**
     * Also clears LT_EPG_URL and ORDER_RESULT_CONTENT, so it undoes every change processJsMethod
     * can make.
     */
    public static void reset() {
        JS_METHOD_UP = DEFAULT_JS_METHOD_UP;
        JS_METHOD_DOWN = DEFAULT_JS_METHOD_DOWN;
        JS_METHOD_LEFT = DEFAULT_JS_METHOD_LEFT;
        JS_METHOD_RIGHT = DEFAULT_JS_METHOD_RIGHT;
        JS_METHOD_OK = DEFAULT_JS_METHOD_OK;
        JS_METHOD_BACK = DEFAULT_JS_METHOD_BACK;
        JS_METHOD_HOME = DEFAULT_JS_METHOD_HOME;
        JS_METHOD_MENU = DEFAULT_JS_METHOD_MENU;
        JS_METHOD_PAGE_UP = DEFAULT_JS_METHOD_PAGE_UP;
        JS_METHOD_PAGE_DWON = DEFAULT_JS_METHOD_PAGE_DOWN;
        JS_METHOD_MEDIA_PLAY_PAUSE = DEFAULT_JS_METHOD_PLAY_PAUSE;
        JS_METHOD_MEDIA_STOP = DEFAULT_JS_METHOD_STOP;
        JS_METHOD_MEDIA_REWIND = DEFAULT_JS_METHOD_FAST_REWIND;
        JS_METHOD_MEDIA_FAST_FORWARD = DEFAULT_JS_METHOD_FAST_FORWARD;
        LT_EPG_URL = null;
        ORDER_RESULT_CONTENT = null;
    }

    /**
     * For example, code 37 becomes the bare number 37 in the script, while
     * getFireKeyEventJs("EVENT_MENU") produces 'EVENT_MENU'.
     */
    public static String getFireKeyEventJs(int keyCode) {
        return getFireKeyEventJs("" + keyCode, "int");
    }

    public static String getFireKeyEventJs(String keyCode) {
        return getFireKeyEventJs(keyCode, "string");
    }

    private static String getFireKeyEventJs(String keyCode, String type) {
        if (!"int".equals(type)) {
            keyCode = "'" + keyCode + "'";
        }
        // The script targets menuWindow.document when window.menuWindow exists. If that document
        // has an onkeydown handler, it calls the handler directly with a minimal event holding
        // keyCode and a no-op preventDefault. Otherwise it creates a UIEvents keydown, replaces
        // its keyCode through defineProperty so listeners read the requested value, and dispatches
        // it. If neither path is available, nothing happens.
        String newJs = "javascript:(function(){var _document = window.menuWindow ? menuWindow.document : document;if(_document.onkeydown){   "
                + "_document.onkeydown({keyCode: " + keyCode + ", preventDefault: function(){}});}else if(_document.createEvent){   "
                + "var event = _document.createEvent('UIEvents');   "
                + "event.initUIEvent('keydown', true, true, window, 1);   "
                + "delete event.keyCode;   Object.defineProperty(event, 'keyCode', {value: " + keyCode + "});   _document.dispatchEvent(event);"
                + "}})();";
        return newJs;
    }

    public static String getFireVirtualKeyEventJs(int keyCode) {

        // Delegates to an Epg.fireKeyEvent function that the page itself must define, and always
        // targets document rather than menuWindow.
        String newJs = "javascript:Epg.fireKeyEvent(document, 'keydown', 'EVENT_OTT_KEY', " + keyCode + ");";
        return newJs;
    }

    public static String getJsCodeFromKeyEvent(int keyCode, KeyEvent event, boolean isOperate) {
        // Only ACTION_DOWN produces a script, so a full press and release fires the page key once.
        // Null is returned for a null event, for a key that isOperate marks as already handled,
        // and for any unmapped key; JSExecutor.execute treats that null as nothing to send.
        if (event == null || event.getAction() != KeyEvent.ACTION_DOWN) {
            return null;
        }

        if (isOperate) {
            return null;
        }

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return JS_METHOD_BACK;
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            return JS_METHOD_LEFT;
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            return JS_METHOD_UP;
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            return JS_METHOD_RIGHT;
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            return JS_METHOD_DOWN;
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER) {
            // D-pad centre and the Enter key both map to the same OK script.
            return JS_METHOD_OK;
        } else if (keyCode == KeyEvent.KEYCODE_HOME) {
            return JS_METHOD_HOME;
        } else if (keyCode == KeyEvent.KEYCODE_MENU) {
            return JS_METHOD_MENU;
        } else if (keyCode == KeyEvent.KEYCODE_PAGE_UP) {
            return JS_METHOD_PAGE_UP;
        } else if (keyCode == KeyEvent.KEYCODE_PAGE_DOWN) {
            return JS_METHOD_PAGE_DWON;
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE) {
            // 播放暂停
            return JS_METHOD_MEDIA_PLAY_PAUSE;
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_FAST_FORWARD) {
            // 快进
            return JS_METHOD_MEDIA_FAST_FORWARD;
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_REWIND) {
            // 快退
            return JS_METHOD_MEDIA_REWIND;
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_STOP) {
            // 停止
            return JS_METHOD_MEDIA_STOP;
        }
        // Key codes not listed above, such as volume keys, are left to the caller.
        return null;

    }

}
