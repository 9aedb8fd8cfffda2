/*
 * RecyclerView adapter that shows each OrderBean as one item_orders row. A row displays the
 * amount, payment channel, order number, coloured status and payment time, and a tap opens
 * OrderDetailActivity for that order. Status text comes from the order_status string array by
 * fixed index. Channel labels come from fund_chanel, matched by position against
 * OrderDetailActivity.keys, so both arrays must stay in step with those codes. updateBeanStatus
 * lets a caller push a new status into matching rows and redraw them.
 */
package com.sylemex.gmail.phtill.bill;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemRecycleViewAdapter;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemTypeSupport;
import com.sylemex.gmail.phtill.R;
import com.sylemex.gmail.phtill.jsonbean.OrderBean;
import com.sylemex.gmail.phtill.order.OrderContract;

import java.util.List;

public class BillListAdapter extends MultiItemRecycleViewAdapter<OrderBean> {
    public static final int TYPE_ITEM = 0;
    /**
     * Indexes 0 to 6 map in order to STATUS_CREATE through STATUS_REFUND_ERROR. If the array has
     * fewer than 7 entries, showing a later status throws ArrayIndexOutOfBoundsException.
     */
    String[] orderStatus;
    /**
     * values[i] is the label for OrderDetailActivity.keys[i], so this array needs at least as many
     * entries as keys.
     */
    private String[] values;


    public BillListAdapter(Context context, List<OrderBean> datas) {
        super(context, datas, new MultiItemTypeSupport<OrderBean>() {
            @Override
            public int getLayoutId(int itemType) {
                return R.layout.item_orders;
            }

            @Override
            public int getItemViewType(int position, OrderBean order) {

                // Every row has the single item type, so getLayoutId always yields item_orders.
                return (position == 0) ? TYPE_ITEM : TYPE_ITEM;
            }
        });
        // Both arrays are read once here and reused for every bound row.
        orderStatus = context.getResources().getStringArray(R.array.order_status);
        values = mContext.getResources().getStringArray(R.array.fund_chanel);
    }

    @Override
    public void convert(ViewHolderHelper holder, OrderBean order) {
        // Rows bind only for item_orders; any other layout is left unbound.
        switch (holder.getLayoutId()) {
            case R.layout.item_orders:
                setItemValues(holder, order, getPosition(holder));
                break;
            default:
        }
    }

    /**
     * 设置数据
     *
     * @param holder
     * @param position
     */
    private void setItemValues(ViewHolderHelper holder, final OrderBean bean, int position) {
        // getMoney() is passed as the format argument of the x_yuan string resource.
        holder.setText(R.id.pay_money, mContext.getString(R.string.x_yuan, bean.getMoney()));
        holder.setText(R.id.pay_type, getChanenel(bean));
        holder.setText(R.id.trad_no, bean.getOrderNo());
        // The colour and the text both come from the same status, so they always agree.
        holder.setTextColor(R.id.pay_status, getTextColor(bean.getStatus()));
        holder.setText(R.id.pay_status, getPayedStatus(bean.getStatus()));
        holder.setText(R.id.pay_time, bean.getPayedTime());
        // bean is final and captured per bind. A recycled holder gets a new listener each time it
        // binds, so a tap opens the order currently shown in that row.
        holder.setOnClickListener(R.id.rl_root, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderDetailActivity.actionLaunch(mContext, bean);
            }
        });
    }

    /**
     * The Byte status is unboxed by the switch, so a null status throws NullPointerException.
     * STATUS_CREATE and unknown codes get the normal colour, STATUS_PAYED gets green, and every
     * error and refund state gets red.
     */
    private int getTextColor(Byte status) {
        int color = 0;
        switch (status) {
            case OrderContract.STATUS_CREATE:
            default:
                color = mContext.getResources().getColor(R.color.item_status_normal);
                break;
            case OrderContract.STATUS_PAYED:
                color = mContext.getResources().getColor(R.color.green);
                break;
            case OrderContract.STATUS_PAYED_ERROR:
                color = mContext.getResources().getColor(R.color.red);
                break;
            case OrderContract.STATUS_REFUND_REQ:
                color = mContext.getResources().getColor(R.color.red);
                break;
            case OrderContract.STATUS_REFUND_ING:
                color = mContext.getResources().getColor(R.color.red);
                break;
            case OrderContract.STATUS_REFUND_OK:
                color = mContext.getResources().getColor(R.color.red);
                break;
            case OrderContract.STATUS_REFUND_ERROR:
                color = mContext.getResources().getColor(R.color.red);
                break;
        }

        return color;
    }

    /**
     * Follows the same case order as getTextColor. For example, STATUS_REFUND_OK gives
     * orderStatus[5]. Unknown codes fall back to the index-0 label.
     */
    private String getPayedStatus(Byte status) {
        String s = "";
        switch (status) {
            case OrderContract.STATUS_CREATE:
            default:
                s = orderStatus[0];
                break;
            case OrderContract.STATUS_PAYED:
                s = orderStatus[1];
                break;
            case OrderContract.STATUS_PAYED_ERROR:
                s = orderStatus[2];
                break;
            case OrderContract.STATUS_REFUND_REQ:
                s = orderStatus[3];
                break;
            case OrderContract.STATUS_REFUND_ING:
                s = orderStatus[4];
                break;
            case OrderContract.STATUS_REFUND_OK:
                s = orderStatus[5];
                break;
            case OrderContract.STATUS_REFUND_ERROR:
                s = orderStatus[6];
                break;
        }
        return s;
    }

    /**
     * A non-empty fund channel equal to keys[i] returns values[i]. An empty, null or unmatched
     * channel falls through to the fallback: getHbFqNum() above 0 gives fs_hb_fq, otherwise
     * zfb_ftf. For example, no channel with hbFqNum 3 yields fs_hb_fq.
     */
    private String getChanenel(OrderBean orderBean) {
        if (!TextUtils.isEmpty(orderBean.getFundChannel())) {
            for (int i = 0; i < OrderDetailActivity.keys.length; i++) {
                if (OrderDetailActivity.keys[i].equals(orderBean.getFundChannel())) {
                    return values[i];
                }
            }
        }
        if (orderBean.getHbFqNum() > 0) {
            return mContext.getResources().getString(R.string.fs_hb_fq);
        } else {
            return mContext.getResources().getString(R.string.zfb_ftf);
        }
    }

    /**
     * Matching uses OrderBean.equals, so every equal entry is updated, duplicates included. Only
     * the status is copied. The whole list is redrawn even when nothing matched.
     */
    public void updateBeanStatus(OrderBean orderBean) {
        for (OrderBean bean : mDatas) {
            if (orderBean.equals(bean)) {
                bean.setStatus(orderBean.getStatus());
            }
        }
        notifyDataSetChanged();
    }
}
