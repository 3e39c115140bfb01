package com.telvonor.xgamecq;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Stand-in for the APK-expansion zip library's reader, on java.util.zip: the entries of one zip
 * file.
 */
public class ZipResourceFile {
	public static final class ZipEntryRO {
		public final String mFileName;
		final ZipFile mZip;
		final ZipEntry mEntry;

		ZipEntryRO(ZipFile zip, ZipEntry entry) {
			mZip = zip;
			mEntry = entry;
			mFileName = entry.getName();
		}
	}

	private final Map<String, ZipEntryRO> entries = new LinkedHashMap<String, ZipEntryRO>();

	public ZipResourceFile(String zipFileName) throws IOException {
		ZipFile zip = new ZipFile(zipFileName);
		Enumeration<? extends ZipEntry> all = zip.entries();
		while (all.hasMoreElements()) {
			ZipEntry e = all.nextElement();
			entries.put(e.getName(), new ZipEntryRO(zip, e));
		}
	}

	/** every entry whose name starts with the given path */
	public ZipEntryRO[] getEntriesAt(String path) {
		List<ZipEntryRO> found = new ArrayList<ZipEntryRO>();
		for (ZipEntryRO e : entries.values()) {
			// Entries in deeper folders under path are kept too, unlike the library, which keeps
			// only those with no further '/' after the prefix.
			if (e.mFileName.startsWith(path)) found.add(e);
		}
		return found.toArray(new ZipEntryRO[0]);
	}

	/** the entry's stream, inflated as it is read; null when there is no such entry */
	public InputStream getInputStream(String assetPath) throws IOException {
		ZipEntryRO e = entries.get(assetPath);
		return e == null ? null : e.mZip.getInputStream(e.mEntry);
	}
}
