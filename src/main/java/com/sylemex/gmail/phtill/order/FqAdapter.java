/*
 * Renders each FqBean as a list row showing its option number, per-period amount and charge, and
 * highlights the checked row. The figures come from the beans that ChooseFqActivity rewrites in
 * calSxf before it calls notifyDataSetChanged. getViewHolder looks up a row's views once, so
 * updateView only has to fill them.
 */
package com.sylemex.gmail.phtill.order;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.sylemex.gmail.phtill.R;
import com.qq.sylemex.android.SimpleAdapter2;
import com.qq.sylemex.util.ResourceUtil;

/**
 * Description：分期
 */

public class FqAdapter extends SimpleAdapter2<FqBean> {

    public FqAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getViewStyle() {
        return R.layout.fq_adapter_item;
    }

    @Override
    protected void updateView(ISimpleViewHolder h, int location) {

        FqBean bean = list.get(location);
        SimpleViewHolder holder = (SimpleViewHolder) h;

        holder.fq_num.setText(mContext.getResources().getString(R.string.fxq, bean.getFq_num()));
        //不收服务费
        if (0 == bean.getSxf()) {
            holder.yh_txt.setVisibility(View.VISIBLE);
            holder.yh_txt.setText(R.string.yh_str);
            holder.sxf_txt.setText(mContext.getText(R.string.sxf_free));
        } else {
            holder.yh_txt.setVisibility(View.INVISIBLE);
            holder.sxf_txt.setText(mContext.getString(R.string.sxf_str, bean.getSxf()));
        }

        // The background switches between the two item images, so only the bean marked by the
        // click handler looks selected.
        if (bean.isCheck()) {
            holder.choose_item.setBackgroundResource(R.mipmap.item_bg_h);

        } else {
            holder.choose_item.setBackgroundResource(R.mipmap.item_bg_n);
        }

        holder.fq_txt.setText(mContext.getString(R.string.fq_str, bean.getFq_money(), bean.getFq_num()));

    }

    class SimpleViewHolder implements SimpleAdapter2.ISimpleViewHolder {
        View choose_item;

        TextView fq_txt, fq_num, yh_txt, sxf_txt;
    }

    @Override
    protected ISimpleViewHolder getViewHolder(View v) {
        SimpleViewHolder holder = new SimpleViewHolder();
        holder.choose_item = ResourceUtil.findViewById(v, R.id.item_bg);

        holder.fq_txt = (TextView) ResourceUtil.findViewById(v, R.id.fq_txt);

        holder.fq_num = (TextView) ResourceUtil.findViewById(v, R.id.fq_num);

        holder.yh_txt = (TextView) ResourceUtil.findViewById(v, R.id.yh_txt);
        holder.sxf_txt = (TextView) ResourceUtil.findViewById(v, R.id.sxf_txt);

        return holder;
    }


}
