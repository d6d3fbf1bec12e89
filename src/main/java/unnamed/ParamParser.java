package unnamed;

import java.util.HashMap;
import java.util.Map;

public class ParamParser {
	/**
	 * Parses "key=value" pairs separated by ';', ',' or '&'. Never null; null or "" gives an
	 * empty map.
	 */
	public static Map parse(String s) {
		Map map = new HashMap();
		if (s == null)
			return map;
		for (String pair : s.split("[;,&]")) {
			int eq = pair.indexOf('=');
			if (eq > 0)
				map.put(pair.substring(0, eq).trim(), pair.substring(eq + 1).trim());
		}
		return map;
	}
}
