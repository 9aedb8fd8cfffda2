package com.jaydenxiao.common.base;

/**
 * Stand-in for com.jaydenxiao.common.base.BaseModel (jaydenxiao's common library, not served):
 * the marker interface of the app's models.
 */
public interface BaseModel {
}
