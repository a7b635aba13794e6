/*
 * Opens a store page for a package id, chosen by a case-insensitive channel string. "GP" goes to
 * the Play Store, falling back to its web page. The "3839" and "taptap" channels look the id up
 * among six fixed ids and open that channel's own page with an ACTION_VIEW intent. Other channels,
 * and ids with no match, open nothing.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

public class MoreGameUtils {
	/**
	 * Only "GP" reaches the Play Store path. In the other two channels pid is dereferenced, so a
	 * null pid throws NullPointerException there.
	 */
	public static void downloadGameByPackageID(Activity app,String pid,String channel) {
		if ("GP".equalsIgnoreCase(channel)) {
			gotoPlayStoreByPID(app, pid);
		}else {

			// Both channel branches share these six ids and map each one to a page of their own.
			String jbxh = "com.ze.dm1";
			String jbxhnb = "com.ze.blq";
			String jbxhbg = "com.ze.dm2";
			String jinrongdamingxing2 = "com.ze.dmx2";
			String jinrongtese = "com.ze.byz";
			String tingliuhuoguo = "com.hj.tlhg";
			
			if ("3839".equalsIgnoreCase(channel)) {
				// An empty string marks "no match" and is checked before any intent is built.
				String teshuUrl ="";
				if (pid.equalsIgnoreCase(jbxh)) {
					teshuUrl ="https://m.3839.com/a/96752.htm";
				}else if (pid.equalsIgnoreCase(jbxhnb)) {
					teshuUrl ="https://m.3839.com/a/98253.htm";
				}else if (pid.equalsIgnoreCase(jbxhbg)) {
					teshuUrl ="https://m.3839.com/a/98997.htm";
				}else if (pid.equalsIgnoreCase(jinrongdamingxing2)) {
					teshuUrl ="https://m.3839.com/a/100113.htm";
				}else if (pid.equalsIgnoreCase(jinrongtese)) {
					teshuUrl ="https://m.3839.com/a/100921.htm";
				}else if (pid.equalsIgnoreCase(tingliuhuoguo)) {
					teshuUrl ="https://m.3839.com/a/102885.htm";
				}
				
				// Skipping the empty case means an unknown id opens nothing, rather than launching
				// an intent with an empty URI.
				if (!teshuUrl.equalsIgnoreCase("")) {
					Uri teshu = Uri.parse(teshuUrl);
					Intent tsIntent = new Intent(Intent.ACTION_VIEW,teshu);
					app.startActivity(tsIntent);
				}
			}else if ("taptap".equalsIgnoreCase(channel)) {
				String teshuUrl ="";
				if (pid.equalsIgnoreCase(jbxh)) {
					teshuUrl ="https://www.taptap.com/app/77058";
				}else if (pid.equalsIgnoreCase(jbxhnb)) {
					teshuUrl ="https://www.taptap.com/app/82396";
				}else if (pid.equalsIgnoreCase(jbxhbg)) {
					teshuUrl ="https://www.taptap.com/app/130634";
				}else if (pid.equalsIgnoreCase(jinrongdamingxing2)) {
					teshuUrl ="https://www.taptap.com/app/135869";
				}else if (pid.equalsIgnoreCase(jinrongtese)) {
					teshuUrl ="https://www.taptap.com/app/138313";
				}else if (pid.equalsIgnoreCase(tingliuhuoguo)) {
					teshuUrl ="https://www.taptap.com/app/143545";
				}
				
				if (!teshuUrl.equalsIgnoreCase("")) {
					Uri teshu = Uri.parse(teshuUrl);
					Intent tsIntent = new Intent(Intent.ACTION_VIEW,teshu);
					
					app.startActivity(tsIntent);
				}
			}
		}
	}
	
	
	public static void gotoPlayStoreByPID(Activity app,String packageID) {
		try{
			// A null or empty id starts nothing and does not reach the fallback.
			if (!TextUtils.isEmpty(packageID)) {
				Uri uri = Uri.parse("market://details?id="
	                    + packageID);
	            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
	            // Pinning the intent to the Play Store app makes startActivity throw when that app
	            // is missing, which sends control to the catch block.
	            intent.setPackage("com.android.vending");
	            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	            app.startActivity(intent);
			}
		}catch(Exception e){
			// Fall back to the web store page when the Play Store app can't be opened
			app.startActivity(new Intent(
	                Intent.ACTION_VIEW,
	                Uri.parse("http://play.google.com/store/apps/details?id="
	                        + packageID)));
	    }
		
	}
}
