// Stand-in for the TestFairy SDK's com.testfairy.RemoteConfig (the SDK is not served here). The real one
// is fetched from the SDK's dashboard; this one reads only the values it is built with (none by
// default) and contacts nothing.
package com.testfairy;

import java.util.Collections;
import java.util.Map;

public class RemoteConfig {
    private final Map<String, Object> values;

    public RemoteConfig() {
        this(Collections.<String, Object>emptyMap());
    }

    public RemoteConfig(Map<String, Object> values) {
        this.values = values;
    }

    public boolean isEnabled(String key) {
        return Boolean.TRUE.equals(getBoolean(key, (Boolean) null));
    }

    public boolean isDisabled(String key) {
        return Boolean.FALSE.equals(getBoolean(key, (Boolean) null));
    }

    public Boolean getBoolean(String key, Boolean defaultValue) {
        Object value = values.get(key);
        return value instanceof Boolean ? (Boolean) value : defaultValue;
    }

    public String getString(String key) {
        Object value = values.get(key);
        return value instanceof String ? (String) value : null;
    }
}
