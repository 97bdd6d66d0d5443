/*
 * Holds one native service result; the int flag becomes mBool, true when nonzero.
 */
package com.ralrarex.approovsdkemb1;

public class AttestationServicesResponse {

	String mString;
	byte[] mBytes;
	long mLong;
	int mInt;
	boolean mBool;
		
	AttestationServicesResponse(String str, byte[] bytes, long l, int i, int b) {
		mString = str;
		mBytes = bytes;
		mLong = l;
		mInt = i;
		mBool = b != 0;
	}
}
