/*
 * Adds a client-side network failure code, -1, to the server result codes inherited from
 * ResultCode.
 */
package com.sylemex.gmail.phtill.api;

public interface ErrorCode extends ResultCode{
    int NET_ERROR     = -1;


}
