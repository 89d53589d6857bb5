package com.umeng.onlineconfig;

import org.json.JSONObject;

/**
 * Stand-in for the Umeng online-config SDK, which no registry serves: told the config data when
 * OnlineConfigAgent.updateOnlineConfig runs.
 */
public interface UmengOnlineConfigureListener {
    void onDataReceived(JSONObject data);
}
