/*
 * Holds a store serial number and two integer paging fields, from and count.
 */
package com.sylemex.gmail.phtill.jsonbean;

public class GetCurrentOrderListByStoreNoReqJson {

	public String storeSerialNo;
	public int from;
	public int count;

}
