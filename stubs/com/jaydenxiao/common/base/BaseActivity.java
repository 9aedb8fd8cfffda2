package com.jaydenxiao.common.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.jaydenxiao.common.baseapp.AppManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Stand-in for com.jaydenxiao.common.base.BaseActivity (jaydenxiao's common library, not served):
 * creates the presenter and model from the subclass's generic arguments (none for raw
 * subclasses), sets the layout, binds the views, then calls initPresenter() and initView().
 */
public abstract class BaseActivity<T extends BasePresenter, E extends BaseModel> extends AppCompatActivity {
    public T mPresenter;
    public E mModel;
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
        mPresenter = TypeArgs.create(getClass(), BaseActivity.class, 0);
        mModel = TypeArgs.create(getClass(), BaseActivity.class, 1);
        if (mPresenter != null) {
            mPresenter.mContext = this;
        }
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        initPresenter();
        initView();
    }

    public abstract int getLayoutId();

    public abstract void initPresenter();

    public abstract void initView();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        unbinder.unbind();
        AppManager.getAppManager().finishActivity(this);
    }
}
