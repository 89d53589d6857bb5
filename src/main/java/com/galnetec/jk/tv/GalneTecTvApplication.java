/*
 * Sets up the process at startup and tracks open activities. onCreate initializes AppPrefs first,
 * then SecureData, the endpoints and the HTTP manager, and picks a logging or analytics mode from
 * the endpoint environment; the service debug flags then copy the logging flag. Activities that
 * call registerActivity are held in a list so finishAllActivities can finish them together. An
 * uncaught-exception handler reports the error, may append the stack trace to a log file, and
 * kills the process.
 */
package com.galnetec.jk.tv;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.Signature;
import android.os.Environment;
import android.os.Process;

import com.galnetec.jk.tv.stat.Analytics;
import com.galnetec.jk.tv.net.ApiEndpoints;
import com.galnetec.jk.tv.e.manager.HttpManager;
import com.galnetec.jk.tv.logging.TvLog;
import com.galnetec.jk.tv.security.SecureData;
import com.umeng.message.PushAgent;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;

public class GalneTecTvApplication extends Application {
    /**
     * Holds strong references until unregisterActivity removes them, so each activity that
     * registers needs to unregister when it is destroyed.
     */
    private ArrayList<Activity> activities = new ArrayList<Activity>();
    private Context appContext = null;

    public void checkSignature() {
        try {
            // Flag 64 asks the package manager for signing signatures; the first one is read, and
            // an empty array or a failed lookup ends in the catch, which only prints the trace.
            Signature[] signatures = this.getPackageManager().getPackageInfo(this.getPackageName(), 64).signatures;
            Signature signature = signatures[0];
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onCreate() {
        super.onCreate();
        this.appContext = this.getApplicationContext();
        // AppPrefs.init runs before the other setup so later steps can use its stored context.
        AppPrefs.init(this.appContext);
        this.checkSignature();
        SecureData.init(this);
        ApiEndpoints.init();
        HttpManager.getInstance();
        // Logging goes off and analytics on when the environment is set and either contains the
        // first marker or lacks "dev"; a null environment, or one containing "dev" without the
        // marker, gives logging on and analytics off.
        if(ApiEndpoints.environment != null && (ApiEndpoints.environment.contains("sampleco") || !ApiEndpoints.environment.contains("dev"))) {
            TvLog.setEnabled(false);
            Analytics.setEnabled(true);
        } else {
            TvLog.setEnabled(true);
            Analytics.setEnabled(false);
        }

        // configureServices must follow the branch above, since every flag it sets reads
        // TvLog.isEnabled().
        this.configureServices();
        // The handler is installed last, so a crash during the setup above does not pass through
        // it.
        Thread.setDefaultUncaughtExceptionHandler(new GalneTecTvApplication.CrashHandler());
    }

    private void configureServices() {
        Analytics.setReportPolicyEnabled(TvLog.isEnabled());
        Analytics.setEncryptEnabled(false);
        Analytics.setOnlineConfigDebug(TvLog.isEnabled());
        // The debug flags follow the logging flag, so they are off whenever logging is off.
        Analytics.setDebugMode(TvLog.isEnabled());
        PushAgent.getInstance(this).setDebugMode(TvLog.isEnabled());
        Analytics.setAutoSendEnabled(false);
    }

    @Override
    public void onTerminate() {
        // Android calls onTerminate only in emulated process environments, so on a device this
        // cleanup may not run.
        super.onTerminate();
        this.finishAllActivities();
        AppPrefs.setAppContext(null);
    }

    public void registerActivity(Activity a) {
        this.activities.add(a);
    }

    public void unregisterActivity(Activity a) {
        this.activities.remove(a);
    }

    public void finishAllActivities() {
        Iterator<Activity> iterator = this.activities.iterator();

        while(iterator.hasNext()) {
            Activity activity = iterator.next();
            activity.finish();
        }

    }

    private class CrashHandler implements Thread.UncaughtExceptionHandler {

        @Override
        public void uncaughtException(Thread t, Throwable e) {
            Analytics.reportError(GalneTecTvApplication.this.appContext, e);
            // The stack trace is written only when external storage is mounted and logging is on;
            // both branches then end the session, clear the static context and kill the process.
            if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) && TvLog.isEnabled()) {
                String appDir = PreferenceKeys.appDir;
                File dir = new File(appDir);
                if(!dir.exists()) {
                    // mkdir creates only the last directory level, so this relies on storageDir
                    // already existing.
                    dir.mkdir();
                }

                File log = new File(PreferenceKeys.errorLogFile);

                try {
                    if(!log.exists()) {
                        log.createNewFile();
                    }

                    // Opening in append mode keeps earlier crashes; each entry is framed by a
                    // timestamped separator line and a closing one.
                    FileWriter writer = new FileWriter(log, true);
                    Date now = new Date();
                    SimpleDateFormat formater = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
                    PrintWriter printWriter = new PrintWriter(writer);
                    printWriter.println("======" + formater.format(now) + "========================================");
                    e.printStackTrace(printWriter);
                    printWriter.println("=================================================================");
                    printWriter.close();
                } catch (IOException ioException) {
                    ioException.printStackTrace();
                }

                Analytics.onSessionEnd(GalneTecTvApplication.this.appContext);
                AppPrefs.setAppContext(null);
                // Killing the process here means the previously installed default handler never
                // sees the exception.
                Process.killProcess(Process.myPid());
            } else {
                Analytics.onSessionEnd(GalneTecTvApplication.this.appContext);
                AppPrefs.setAppContext(null);
                Process.killProcess(Process.myPid());
            }
        }
    }
}
