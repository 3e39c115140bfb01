package com.telvonor.xgamecq;

import android.content.Context;

import java.io.File;
import java.io.IOException;

/**
 * Stand-in for the APK-expansion zip library, which no registry serves: finds the expansion files
 * main.<version>.<package>.obb in the app's OBB folder; patch files are not
 * read.
 */
public class APKExpansionSupport {
	/**
	 * patchVersion is ignored and only the main file is opened, unlike the library, which also
	 * opens the patch file over the main one.
	 */
	public static ZipResourceFile getAPKExpansionZipFile(Context ctx, int mainVersion, int patchVersion)
			throws IOException {
		String name = "main." + mainVersion + "." + ctx.getPackageName() + ".obb";
		return new ZipResourceFile(new File(ctx.getObbDir(), name).getPath());
	}
}
