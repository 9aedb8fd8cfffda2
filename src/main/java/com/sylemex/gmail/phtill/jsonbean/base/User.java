package com.sylemex.gmail.phtill.jsonbean.base;

/**
 * 用户基础信息（登录结果 UserBean 的父类）
 */
public class User {
}
