/*
 * Error codes that the request layer puts into failed ApiResponse objects; UNKNOWN is -1.
 */
package com.torrono.mobile.libnetwork.error;

public interface ApiErrorCode {

    int UNKNOWN = -1;

    int PARAM_ERROR = 1000;
    int PARSE_ERROR = 1001;
    int CONNECT_ERROR = 1002;
    int HTTP_ERROR = 1003;
    int IO_ERROR = 1004;
    int TIME_OUT = 1005;
}
