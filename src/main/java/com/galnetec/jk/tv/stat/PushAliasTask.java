/*
 * Sets a push alias on a background thread. Then, on the UI thread, it stores the agent's
 * registration id as the push token, or an empty string if the alias was not set.
 */
package com.galnetec.jk.tv.stat;

import android.os.AsyncTask;

import com.galnetec.jk.tv.AppPrefs;
import com.umeng.message.PushAgent;

public class PushAliasTask extends AsyncTask {
    private PushAgent agent;
    String alias;
    String aliasType;

    public PushAliasTask(PushAgent pushAgent, String alias, String aliasType) {
        agent = pushAgent;
        this.alias = alias;
        this.aliasType = aliasType;
    }

    /**
     * True only when agent is non-null and setAlias returns without throwing; an exception is
     * printed and turned into false.
     */
    protected Boolean setAliasInBackground(Void... params) {
        try {
            if (agent != null) {
                agent.setAlias(alias, aliasType);
                return Boolean.valueOf(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Boolean.valueOf(false);
    }

    /**
     * Through onPostExecute, true implies agent was non-null, so getRegistrationId is reached only
     * with an agent present.
     */
    protected void onAliasResult(Boolean result) {
        if (Boolean.TRUE.equals(result)) {
            AppPrefs.setPushToken(agent.getRegistrationId());
        } else {
            AppPrefs.setPushToken("");
        }
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // execute() hands in an empty Object[], which is no Void[]; the params are not used.
        return setAliasInBackground();
    }

    /**
     * The cast holds because doInBackground only ever returns setAliasInBackground's Boolean.
     */
    @Override
    protected void onPostExecute(Object result) {
        onAliasResult((Boolean) result);
    }
}
