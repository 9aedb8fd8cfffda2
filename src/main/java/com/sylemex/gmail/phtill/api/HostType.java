/*
 * Integer host selectors passed to ApiConstants.getHost and Api.getDefault; only one type is
 * defined.
 */
package com.sylemex.gmail.phtill.api;

/**Host地址*/
public class HostType {

    public static final int HOST_IMWORK = 1;

    /**类型总数*/
    public static final int TYPE_COUNT  = 1;

}
