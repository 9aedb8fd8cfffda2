/*
 * Runs app-wide startup and keeps the login session. onCreate configures logging and the file
 * directory, publishes the singleton, and opens the phtill-db database through greenDAO. It then
 * puts the string returned by the native Sign.sign into ApiConstants.APPKEY. The session methods
 * all work through the one DaoSession and share the cached mUserSession.
 */
package com.sylemex.gmail.phtill;

import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.sylemex.gmail.Sign;
import com.sylemex.gmail.phtil.greendao.DaoMaster;
import com.sylemex.gmail.phtil.greendao.DaoSession;
import com.sylemex.gmail.phtill.api.ApiConstants;
import com.jaydenxiao.common.baseapp.BaseApplication;
import com.qq.sylemex.util.FileUtil;
import com.qq.sylemex.util.LogUtil;

import java.util.List;

public class AppApplication extends BaseApplication {
    public static AppApplication getInstance() {
        return instance;
    }

    /**
     * Assigned in onCreate, so getInstance returns null before the application has been created.
     */
    private static AppApplication instance;
    private SQLiteDatabase db;
    private DaoMaster mDaoMaster;
    private DaoSession mDaoSession;
    private DaoMaster.DevOpenHelper mHelper;
    UserSession mUserSession;

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtil.configLog("beam","1",true,false, true, "fast_sales");
        FileUtil.initDir(getBaseContext().getPackageName());
        instance = this;
        // The database must be open before the session methods below are used, since they all go
        // through mDaoSession.
        setDatabase();

        Sign sign = new Sign();
        String appKey = sign.sign(this);
        // Other code reading ApiConstants.APPKEY sees the native result only after this point in
        // startup.
        ApiConstants.APPKEY = appKey;
    }

    //初始化数据库
    private void setDatabase() {
        mHelper = new DaoMaster.DevOpenHelper(this, "phtill-db", null);
        db = mHelper.getWritableDatabase();
        //注意：该数据库连接属于 DaoMaster，所以多个 Session 指的是相同的数据库连接。
        mDaoMaster = new DaoMaster(db);
        mDaoSession = mDaoMaster.newSession();
    }

    public SQLiteDatabase getDb() {
        return db;
    }

    public String getCurrentAccount() {
        return getUserssion().getCurrentAccount();
    }

    public UserSession getUserssion() {
        // The session is cached after the first load; cleanCurrentSession drops the cache.
        if (mUserSession != null) {
            return mUserSession;
        } else {
            // 查询全部的Userssion列表数据
            List<UserSession> userSessions = mDaoSession.getUserSessionDao().loadAll();
            // With several stored rows, the last one that loadAll returns is used. With none, a
            // new UserSession is cached, so this method does not return null.
            if (userSessions.size() > 0)
                mUserSession = userSessions.get(userSessions.size() - 1);
            else
                mUserSession = new UserSession();
            return mUserSession;
        }

    }

    public String getCurrentPwd() {
        return getUserssion().getPwd();
    }


    /**
     * 保存session
     *
     * @param userSession
     */
    public void saveCurrentSession(UserSession userSession) {
        // The account is the primary key, so saving the same account again replaces its row rather
        // than adding a second one.
        mDaoSession.insertOrReplace(userSession);
    }

    /**
     * 清除session
     */
    public void cleanCurrentSession() {
        mDaoSession.deleteAll(UserSession.class);
        // Clearing the cache as well makes the next getUserssion reload from the now empty table.
        mUserSession = null;
    }

    /**
     * 判断登录是否过期
     *
     * @return
     */
    public boolean checkSession() {
        UserSession userSession = getUserssion();

        // The window is 24 * 60 * 60 * 1000 = 86,400,000 ms. For example, a non-empty session id
        // whose last request was 3,600,000 ms ago passes, while one from 90,000,000 ms ago fails.
        if (!TextUtils.isEmpty(userSession.getSessionId()) && System.currentTimeMillis() - userSession.getLastReqTime() < 24 * 60 * 60 * 1000) {
            LogUtil.d("getLastReqTime=" + userSession.getLastReqTime());
            return true;
        } else {
            return false;
        }

    }
}
