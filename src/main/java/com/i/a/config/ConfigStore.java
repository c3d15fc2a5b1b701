/*
 * Holds two references that start null and three fixed key strings; no method here reads or
 * changes them.
 */
package com.i.a.config;

public class ConfigStore {
    private ConfigHandler listener = null;
    private ConfigListener observer = null;
    private final String lastConfigTimeKey = "last_config_time";
    private final String reportPolicyKey = "report_policy";
    private final String onlineConfigKey = "online_config";

}
