/*
 * Numeric ret codes carried in server replies, with 0 for success. BillPresenter compares getRet()
 * with SIGN_INVALID (4) to send the user back to the login screen.
 */
package com.sylemex.gmail.phtill.api;

public interface ResultCode {
    int SUCCESS    			 = 0;
    int INTERNAL_EXCEPTION    = 2;//服务器内部错误
    int CREATE_SIG_ERROR    = 7;
    int DB_ERROR    = 8;//数据库错误

    int NOT_EXISTS_USER = 6;
    int SIGN_INVALID = 4;
    int NO_UP_DATA = 256;//不需要更新版本
    int NO_FILE_NAME = 4096;
    int NEED_MONEY = 10001;
    int EXIST_EXCEPTION    			 = 200;
    int INVALID_IID = 30;
    int E_U_NO_REG_CODE = 40;
    int E_U_REG_CODE_NOT_MATCHED = 41;
    int LACK_PARAM = 50;
}
