package com.sylemex.gmail.phtill.bill;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemRecycleViewAdapter;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemTypeSupport;
import com.sylemex.gmail.phtill.R;
import com.sylemex.gmail.phtill.jsonbean.OrderBean;

import java.util.List;

public class BillListAdapter extends MultiItemRecycleViewAdapter<OrderBean> {
    public static final int TYPE_ITEM = 0;
    String[] orderStatus;
    private String[] values;


    public BillListAdapter(Context context, List<OrderBean> datas) {
        super(context, datas, new MultiItemTypeSupport<OrderBean>() {
            @Override
            public int getLayoutId(int itemType) {
                return R.layout.item_orders;
            }

            @Override
            public int getItemViewType(int postion, OrderBean msg) {

                return (postion == 0) ? TYPE_ITEM : TYPE_ITEM;
            }
        });
        orderStatus = context.getResources().getStringArray(R.array.order_status);
        values = mContext.getResources().getStringArray(R.array.fund_chanel);
    }

    @Override
    public void convert(ViewHolderHelper holder, OrderBean newsSummary) {
        switch ((int) holder.getLayoutId()) {
            case R.layout.item_orders:
                setItemValues(holder, newsSummary, getPosition(holder));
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
        holder.setText(R.id.pay_money, mContext.getString(R.string.x_yuan, bean.getMoney()));
        holder.setText(R.id.pay_type, getChanenel(bean));
        holder.setText(R.id.trad_no, bean.getOrderNo());
        holder.setTextColor(R.id.pay_status, getTextColor(bean.getStatus()));
        holder.setText(R.id.pay_status, getPayedStatus(bean.getStatus()));
        holder.setText(R.id.pay_time, bean.getPayedTime());
        holder.setOnClickListener(R.id.rl_root, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderDetailActivity.actionLaunch(mContext, bean);
            }
        });
    }

    private int getTextColor(Byte status) {
        int color = 0;
        switch (status) {
            case 0:
            default:
                color = mContext.getResources().getColor(R.color.item_status_normal);
                break;
            case 1:
                color = mContext.getResources().getColor(R.color.green);
                break;
            case 2:
                color = mContext.getResources().getColor(R.color.red);
                break;
            case 20:
                color = mContext.getResources().getColor(R.color.red);
                break;
            case 21:
                color = mContext.getResources().getColor(R.color.red);
                break;
            case 22:
                color = mContext.getResources().getColor(R.color.red);
                break;
            case 23:
                color = mContext.getResources().getColor(R.color.red);
                break;
        }

        return color;
    }

    private String getPayedStatus(Byte status) {
        String s = "";
        switch (status) {
            case 0:
            default:
                s = orderStatus[0];
                break;
            case 1:
                s = orderStatus[1];
                break;
            case 2:
                s = orderStatus[2];
                break;
            case 20:
                s = orderStatus[3];
                break;
            case 21:
                s = orderStatus[4];
                break;
            case 22:
                s = orderStatus[5];
                break;
            case 23:
                s = orderStatus[6];
                break;
        }
        return s;
    }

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

    public void updateBeanStatus(OrderBean orderBean) {
        for (OrderBean bean : mDatas) {
            if (orderBean.equals(bean)) {
                bean.setStatus(orderBean.getStatus());
            }
        }
        notifyDataSetChanged();
    }
}
