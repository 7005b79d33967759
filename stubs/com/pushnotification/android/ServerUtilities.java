package com.pushnotification.android;

import android.content.Context;

/**
 * Stand-in for the push library's registration server client (not served here): a plain
 * stand-in that calls no server. It keeps the product code and id it was given and answers
 * whether both were there.
 */
public class ServerUtilities
{
	final Context context;
	public String productCode, registeredId;

	public ServerUtilities(Context context)
	{
		this.context = context;
	}

	public void settingProductCode(String productCode)
	{
		this.productCode = productCode;
	}

	public Boolean SendDataToServer(String regId)
	{
		registeredId = regId;
		return productCode != null && !productCode.equals("") && regId != null && !regId.equals("");
	}
}
