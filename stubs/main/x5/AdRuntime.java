// Compile-only stand-in for a library internal used by app/callbacks, code the app never runs.
package x5;

import t6.WrappedObject;

public class AdRuntime {
    public static AdRuntime instance;
    public ObjectRegistry objectRegistry;
    public SettingsStore settingsStore;
    public SettingsChecker settingsChecker;

    public static class ObjectRegistry {
        public void release(WrappedObject object) {
        }
    }

    public static class SettingsStore {
        public Object get() {
            return null;
        }
    }

    public static class SettingsChecker {
        public boolean isCurrent(Object context, String appId, Object settings) {
            return false;
        }
    }
}
