package com.torrono.mobile.qgdj.net.response;

/**
 * Answer of gsg/user/login; no member is read.
 */
public class UserLoginResult {
}
