/*
 * Maps UserSession objects to rows of the USER_SESSION table and back for greenDAO. The static
 * methods create and drop the table. The bindValues overloads write an entity's ten fields into an
 * insert or update statement. The readEntity overloads and readKey turn a cursor row into an
 * entity or its key. The Properties ordinals, the column order in createTable, the bind indices
 * and the cursor offsets all follow the same field order, so a new or moved field must change all
 * of them together.
 */
package com.sylemex.gmail.phtil.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.sylemex.gmail.phtill.UserSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "USER_SESSION".
*/
public class UserSessionDao extends AbstractDao<UserSession, String> {

    /**
     * Table name that is also spelled out literally in createTable and dropTable.
     */
    public static final String TABLENAME = "USER_SESSION";

    /**
     * Properties of entity UserSession.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The fourth argument marks CURRENT_ACCOUNT as the primary key, so the key type String in
         * the class signature is this account text, not a numeric row id.
         */
        public final static Property CurrentAccount = new Property(0, String.class, "currentAccount", true, "CURRENT_ACCOUNT");
        public final static Property Pwd = new Property(1, String.class, "pwd", false, "PWD");
        public final static Property SessionId = new Property(2, String.class, "sessionId", false, "SESSION_ID");
        public final static Property AutoLogin = new Property(3, boolean.class, "autoLogin", false, "AUTO_LOGIN");
        public final static Property LastReqTime = new Property(4, long.class, "lastReqTime", false, "LAST_REQ_TIME");
        public final static Property SecKey = new Property(5, String.class, "secKey", false, "SEC_KEY");
        public final static Property Storeid = new Property(6, String.class, "storeid", false, "STOREID");
        public final static Property StoreName = new Property(7, String.class, "storeName", false, "STORE_NAME");
        public final static Property Alipayid = new Property(8, String.class, "alipayid", false, "ALIPAYID");
        public final static Property Serllerid = new Property(9, String.class, "serllerid", false, "SERLLERID");
    }


    /**
     * Builds a DAO without a session; DaoSession uses the other constructor so the DAO is tied to
     * it.
     */
    public UserSessionDao(DaoConfig config) {
        super(config);
    }
    
    public UserSessionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // For example, ifNotExists true gives "CREATE TABLE IF NOT EXISTS "USER_SESSION" (...", so
        // calling it on an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTO_LOGIN and LAST_REQ_TIME are NOT NULL because they hold primitive fields that are
        // always bound. CURRENT_ACCOUNT is NOT NULL too, so an entity whose account is null binds
        // NULL at index 1 and its insert is rejected.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_SESSION\" (" +
                "\"CURRENT_ACCOUNT\" TEXT PRIMARY KEY NOT NULL ," + // 0: currentAccount
                "\"PWD\" TEXT," + // 1: pwd
                "\"SESSION_ID\" TEXT," + // 2: sessionId
                "\"AUTO_LOGIN\" INTEGER NOT NULL ," + // 3: autoLogin
                "\"LAST_REQ_TIME\" INTEGER NOT NULL ," + // 4: lastReqTime
                "\"SEC_KEY\" TEXT," + // 5: secKey
                "\"STOREID\" TEXT," + // 6: storeid
                "\"STORE_NAME\" TEXT," + // 7: storeName
                "\"ALIPAYID\" TEXT," + // 8: alipayid
                "\"SERLLERID\" TEXT);"); // 9: serllerid
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // For example, ifExists false gives DROP TABLE "USER_SESSION", which fails if the table is
        // missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_SESSION\"";
        db.execSQL(sql);
    }

    /**
     * Bind indices are 1-based, so the field with property ordinal n goes to index n + 1; for
     * example, serllerid (ordinal 9) goes to index 10.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, UserSession entity) {
        // The statement is reused across entities. Clearing first makes every null field skipped
        // below bind as NULL, instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        String currentAccount = entity.getCurrentAccount();
        if (currentAccount != null) {
            stmt.bindString(1, currentAccount);
        }
 
        String pwd = entity.getPwd();
        if (pwd != null) {
            stmt.bindString(2, pwd);
        }
 
        String sessionId = entity.getSessionId();
        if (sessionId != null) {
            stmt.bindString(3, sessionId);
        }
        // The boolean is stored as 1 or 0, which readEntity turns back into true for any nonzero
        // value.
        stmt.bindLong(4, entity.getAutoLogin() ? 1L: 0L);
        stmt.bindLong(5, entity.getLastReqTime());
 
        String secKey = entity.getSecKey();
        if (secKey != null) {
            stmt.bindString(6, secKey);
        }
 
        String storeid = entity.getStoreid();
        if (storeid != null) {
            stmt.bindString(7, storeid);
        }
 
        String storeName = entity.getStoreName();
        if (storeName != null) {
            stmt.bindString(8, storeName);
        }
 
        String alipayid = entity.getAlipayid();
        if (alipayid != null) {
            stmt.bindString(9, alipayid);
        }
 
        String serllerid = entity.getSerllerid();
        if (serllerid != null) {
            stmt.bindString(10, serllerid);
        }
    }

    /**
     * Mirrors the DatabaseStatement overload for a raw Android SQLiteStatement; both must bind the
     * same indices in the same order.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, UserSession entity) {
        stmt.clearBindings();
 
        String currentAccount = entity.getCurrentAccount();
        if (currentAccount != null) {
            stmt.bindString(1, currentAccount);
        }
 
        String pwd = entity.getPwd();
        if (pwd != null) {
            stmt.bindString(2, pwd);
        }
 
        String sessionId = entity.getSessionId();
        if (sessionId != null) {
            stmt.bindString(3, sessionId);
        }
        stmt.bindLong(4, entity.getAutoLogin() ? 1L: 0L);
        stmt.bindLong(5, entity.getLastReqTime());
 
        String secKey = entity.getSecKey();
        if (secKey != null) {
            stmt.bindString(6, secKey);
        }
 
        String storeid = entity.getStoreid();
        if (storeid != null) {
            stmt.bindString(7, storeid);
        }
 
        String storeName = entity.getStoreName();
        if (storeName != null) {
            stmt.bindString(8, storeName);
        }
 
        String alipayid = entity.getAlipayid();
        if (alipayid != null) {
            stmt.bindString(9, alipayid);
        }
 
        String serllerid = entity.getSerllerid();
        if (serllerid != null) {
            stmt.bindString(10, serllerid);
        }
    }

    /**
     * offset is the cursor column where this entity's columns start; the key is the first of them.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public UserSession readEntity(Cursor cursor, int offset) {
        // The offset lets the entity's columns sit later in a wider cursor; for example, with
        // offset 3, currentAccount is read from column 3 and serllerid from column 12. String
        // columns become null when SQL NULL, while the two primitive columns are read directly.
        UserSession entity = new UserSession(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // currentAccount
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // pwd
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // sessionId
            cursor.getShort(offset + 3) != 0, // autoLogin
            cursor.getLong(offset + 4), // lastReqTime
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // secKey
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // storeid
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // storeName
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // alipayid
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) // serllerid
        );
        return entity;
    }
     
    /**
     * Fills an existing object in place with the same column mapping as the constructor form,
     * overwriting every field.
     */
    @Override
    public void readEntity(Cursor cursor, UserSession entity, int offset) {
        entity.setCurrentAccount(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setPwd(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSessionId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAutoLogin(cursor.getShort(offset + 3) != 0);
        entity.setLastReqTime(cursor.getLong(offset + 4));
        entity.setSecKey(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setStoreid(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setStoreName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setAlipayid(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setSerllerid(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
     }
    
    /**
     * The row id from the insert is ignored because the key is the account text already on the
     * entity.
     */
    @Override
    protected final String updateKeyAfterInsert(UserSession entity, long rowId) {
        return entity.getCurrentAccount();
    }
    
    @Override
    public String getKey(UserSession entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getCurrentAccount();
        } else {
            return null;
        }
    }

    /**
     * Unlike getKey, this expects a non-null entity. It reports true only when the account primary
     * key is set.
     */
    @Override
    public boolean hasKey(UserSession entity) {
        return entity.getCurrentAccount() != null;
    }

    /**
     * Returning true lets greenDAO write changes to existing rows.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
