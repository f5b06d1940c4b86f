/*
 * Sets up the process-wide state once, when the process starts. onCreate keeps a static reference
 * to the application and its context, then opens the writable "translate-db" database and one
 * greenDAO session over it. Other classes reach the history table through
 * getInstances().getTranslatedDataDao().
 */
package com.galrivia.translatecnen;

import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.galrivia.translatecnen.gen.DaoMaster;
import com.galrivia.translatecnen.gen.DaoSession;
import com.galrivia.translatecnen.gen.TranslatedDataDao;

public class MyApplication extends Application {
    private static MyApplication instances;
    private static Context context;

    private SQLiteDatabase db;
    private DaoSession mDaoSession;

    @Override
    public void onCreate() {
        super.onCreate();
        // These statics stay null until Android calls onCreate, so code that runs before then gets
        // null from getInstances and getContext.
        instances = this;
        context = getApplicationContext();
        setDatabase();
    }

    public static MyApplication getInstances() {
        return instances;
    }

    public static Context getContext() {
        return context;
    }

    /**
     * 打开翻译历史数据库
     */
    private void setDatabase() {
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(this, "translate-db");
        // This opens the database on the main thread, during startup, and keeps it open for the
        // life of the process.
        db = helper.getWritableDatabase();
        mDaoSession = new DaoMaster(db).newSession();
    }

    public SQLiteDatabase getDb() {
        return db;
    }

    public TranslatedDataDao getTranslatedDataDao() {
        // This returns the one DAO built in the DaoSession constructor, so every caller shares the
        // same DAO and identity scope.
        return mDaoSession.getTranslatedDataDao();
    }
}
