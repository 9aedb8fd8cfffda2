package com.jaydenxiao.common.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Stand-in for com.jaydenxiao.common.base.BaseFragment (jaydenxiao's common library, not served):
 * inflates getLayoutId() into rootView, creates the presenter and model from the subclass's
 * generic arguments (none for raw subclasses), binds the views, then calls initPresenter() and
 * initView().
 */
public abstract class BaseFragment<T extends BasePresenter, E extends BaseModel> extends Fragment {
    protected View rootView;
    public T mPresenter;
    public E mModel;
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        if (mPresenter == null) {
            mPresenter = TypeArgs.create(getClass(), BaseFragment.class, 0);
            mModel = TypeArgs.create(getClass(), BaseFragment.class, 1);
        }
        if (mPresenter != null) {
            mPresenter.mContext = getActivity();
        }
        unbinder = ButterKnife.bind(this, rootView);
        initPresenter();
        initView();
        return rootView;
    }

    protected abstract int getLayoutId();

    public abstract void initPresenter();

    protected abstract void initView();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
    }
}
