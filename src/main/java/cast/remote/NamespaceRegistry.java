/*
 * Keeps two-way maps between keys and names, plus a code for each key. The maps are filled through
 * chained register calls and read through the three lookup methods.
 */
package cast.remote;

import java.util.HashMap;
import java.util.Map;

public final class NamespaceRegistry {
    public final Map<String, String> keyToName = new HashMap<>();
    public final Map<String, String> nameToKey = new HashMap<>();
    public final Map<String, Integer> codes = new HashMap<>();

    /**
     * Later registrations overwrite earlier ones: after register("a","x",5) and
     * register("b","x",7), lookupKey("x") gives "b", while lookupName("a") still gives "x".
     */
    public final NamespaceRegistry register(String key, String name, int code) {
        keyToName.put(key, name);
        nameToKey.put(name, key);
        codes.put(key, code);
        return this;
    }

    public final String lookupName(String key) {
        return keyToName.get(key);
    }

    public final String lookupKey(String name) {
        return nameToKey.get(name);
    }

    /**
     * Unknown keys yield 0, which cannot be told apart from a key registered with code 0.
     */
    public final int lookupCode(String key) {
        Integer ret = codes.get(key);
        if (ret != null) {
            return ret;
        } else {
            return 0;
        }
    }
}
