/*
 * Holds the messages APIObservable reports for parse and connection errors.
 */
package com.brinovel.chuangying.api;

class APIError {
    static final String API_ERROR_JSON_EXCEPTION = "数据解析异常";
    static final String API_ERROR_CONNECT_EXCEPTION = "连接异常";
}
