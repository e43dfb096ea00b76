package core.app.common.config;

import shouji.mgushi.fengzhuang.HGHUEApplicationController;

/**
 * The fields of the remote config page that the launch screen stores, kept in the application's
 * preferences so that they outlive the launch screen. Before any config arrived the ad switch and
 * the status code read "0" and the addresses are empty.
 */
public class ConfigStore {

    private static String get(String key, String defaultValue) {
        return HGHUEApplicationController.getPrefs().getString(key, defaultValue);
    }

    private static void set(String key, String value) {
        HGHUEApplicationController.getPrefs().edit().putString(key, value).commit();
    }

    public static String getAdSwitch() {
        return get("adSwitch", "0");
    }

    public static void setAdSwitch(String value) {
        set("adSwitch", value);
    }

    public static String getYouthPageUrl() {
        return get("configItem0", "");
    }

    public static void setYouthPageUrl(String value) {
        set("configItem0", value);
    }

    public static void setConfigItem2(String value) {
        set("configItem2", value);
    }

    public static String getStatusCode() {
        return get("statusCode", "0");
    }

    public static void setStatusCode(String value) {
        set("statusCode", value);
    }

    public static String getFirstPageUrl() {
        return get("configItem8", "");
    }

    public static void setFirstPageUrl(String value) {
        set("configItem8", value);
    }

    public static String getSecondPageUrl() {
        return get("configItem9", "");
    }

    public static void setSecondPageUrl(String value) {
        set("configItem9", value);
    }
}
