/*
 * Shared request constants: the POST method name, the JSON media type for request bodies, the app
 * id sent with every signed call, a mutable app key used in signatures, and the base host returned
 * by getHost.
 */
package com.sylemex.gmail.phtill.api;

public class ApiConstants {

    public static final String POST = "POST";
    public static final String STREAM_TYPE = "application/json; charset=utf-8";
    public static final String APPID = "2";
    /**
     * Not final, so it can be assigned at runtime. calculateSign reads whatever value it holds at
     * the moment a request is signed.
     */
    public static  String APPKEY = "";

    /**
     * Host地址
     */
    public static final String NETEAST_HOST =  "https://www.till-server.example:8080/phtill/v1/";

    /**
     * Every host type, known or unknown, falls through to the same base host.
     */
    public static  String getHost(int hostType) {
        String host;
        switch (hostType) {
            case HostType.HOST_IMWORK:
            default:
                host = NETEAST_HOST;
                break;
        }
        return host;
    }

}
