// Stand-in helper (no B4A counterpart): applies the vemovel.hosts setting, comma-separated
// from=to origins, to the addresses of the network stand-ins (HTTP, FTP, SMTP).
package anywheresoftware.b4a.net;

public final class Hosts {
	/** The url with its origin replaced when vemovel.hosts maps it; a from without port matches any port. */
	public static String map(String url) {
		String s = System.getProperty("vemovel.hosts", "");
		for (String p : s.split(",")) {
			int i = p.indexOf('=');
			String from = i < 0 ? "" : p.substring(0, i).trim();
			if (from.isEmpty() || !url.regionMatches(true, 0, from, 0, from.length()))
				continue;
			String rest = url.substring(from.length()).replaceFirst("^:\\d+", "");
			if (rest.isEmpty() || "/?#".indexOf(rest.charAt(0)) >= 0)
				return p.substring(i + 1).trim() + rest;
		}
		return url;
	}
}
