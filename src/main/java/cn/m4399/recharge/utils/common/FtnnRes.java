/*
 * Turns a resource name into its generated integer id by asking the application's resources at run
 * time, within the app's own package.
 */
package cn.m4399.recharge.utils.common;

import android.content.Context;

import com.welnoren.tiaotiaole.egame.MyApplication;

/**
 * Looks up the app's resources by name.
 */
public class FtnnRes {

	public static int RLayout(String name) {
		return getId(name, "layout");
	}

	public static int RId(String name) {
		return getId(name, "id");
	}

	private static int getId(String name, String type) {
		// MyApplication sets its instance in onCreate, so these lookups need the application to
		// have been created first.
		Context context = MyApplication.getInstance().getApplicationContext();
		// getIdentifier returns 0 when no resource of that name and type exists.
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}
}
