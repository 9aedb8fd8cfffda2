/*
 * Shows the current store's orders in a RecyclerView. initView sets up the list and adapter,
 * subscribes to ORDER_BEAN_CHANGE on RxBus, and then asks the presenter for the first page. The
 * presenter answers through the BillContract.View callbacks: a success replaces the whole adapter
 * list, and errors show a long toast. The RxBus registration made in initView is released in
 * onDestroyView.
 */
package com.sylemex.gmail.phtill.bill;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.sylemex.gmail.phtill.AppApplication;
import com.sylemex.gmail.phtill.AppConstant;
import com.sylemex.gmail.phtill.R;
import com.sylemex.gmail.phtill.jsonbean.OrderBean;
import com.sylemex.gmail.phtill.jsonbean.base.RefundOrder;
import com.jaydenxiao.common.base.BaseFragment;
import com.jaydenxiao.common.baserx.RxBus;
import com.jaydenxiao.common.commonutils.ToastUitl;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;

/**
 * 流水：本店订单列表，退款后由 RxBus 的 ORDER_BEAN_CHANGE 更新对应订单的状态
 */
public class BillListFragment extends BaseFragment<BillPresenter, BillModel> implements BillContract.View {
    /**
     * 每次加载的订单数
     */
    private static final int PAGE_COUNT = 50;

    private BillListAdapter mAdapter;
    private Observable<OrderBean> mOrderChange;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_bill_list;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initView() {
        RecyclerView orderList = (RecyclerView) rootView.findViewById(R.id.order_list);
        orderList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter starts empty, and rows appear once onOrderListOk delivers the first page.
        mAdapter = new BillListAdapter(getActivity(), new ArrayList<OrderBean>());
        orderList.setAdapter(mAdapter);

        mOrderChange = RxBus.getInstance().register(AppConstant.ORDER_BEAN_CHANGE);
        mOrderChange.subscribe(new Action1<OrderBean>() {
            @Override
            public void call(OrderBean orderBean) {
                // Each OrderBean posted under ORDER_BEAN_CHANGE goes to the adapter's
                // updateBeanStatus, and the list is not fetched again.
                mAdapter.updateBeanStatus(orderBean);
            }
        });

        // Requests PAGE_COUNT orders for the logged-in store, starting at 0; the store id comes
        // from the app's current user session.
        mPresenter.orderList(AppApplication.getInstance().getUserssion().getStoreid(), 0, PAGE_COUNT);
    }

    @Override
    public void onDestroyView() {
        // Passes the same Observable that initView registered, so this fragment's subscription is
        // removed when its view is torn down.
        RxBus.getInstance().unregister(AppConstant.ORDER_BEAN_CHANGE, mOrderChange);
        super.onDestroyView();
    }

    @Override
    public void onOrderListOk(List<OrderBean> orders) {
        mAdapter.replaceAll(orders);
    }

    @Override
    public void onOrderListError(String msg) {
        ToastUitl.showLong(msg);
    }

    @Override
    public void onOrderRefundOk(RefundOrder refundOrder) {

    }

    @Override
    public void onOrderRefundError(String msg) {

    }

    @Override
    public void scrolltoTop() {

    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {
        ToastUitl.showLong(msg);
    }
}
