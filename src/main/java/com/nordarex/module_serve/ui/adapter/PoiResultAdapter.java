/*
 * Lists map search results as tappable rows and reports the tapped one to a listener. setPoiList
 * supplies the list and triggers a full rebind. Each row shows a name, an address, a divider on
 * every row but the last, and a check icon when its combined text equals the choice read from
 * Constans. A tap passes that row's PoiInfo to the listener, then rebinds all rows.
 */
package com.nordarex.module_serve.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.nordarex.module_serve.R;
import com.nordarex.module_serve.constant.Constans;

import java.util.List;

public class PoiResultAdapter extends RecyclerView.Adapter<PoiResultAdapter.PoiViewHolder> {
    public Context context;
    public List<PoiInfo> poiList;
    public OnAddressChooseListener listener;

    /**
     * poiList starts null, so zero rows show until setPoiList runs.
     */
    public PoiResultAdapter(Context context, OnAddressChooseListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @NonNull
    @Override
    public PoiViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_poi_result, parent, false);
        PoiViewHolder holder = new PoiViewHolder(view);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position is read at click time because this handler is set once per
                    // holder and the holder is reused for other rows.
                    int position = holder.getBindingAdapterPosition();
                    // NO_POSITION (-1) means the holder is unbound, as during removal; returning
                    // here avoids calling get(-1).
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    listener.onAddressChoose(poiList.get(position));
                    // Every row rebinds, so the check icon follows any choice the listener stored.
                    notifyDataSetChanged();
                }
            }
        });

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull PoiViewHolder holder, int position) {
        PoiInfo poiInfo = poiList.get(position);
        holder.addressName.setText(poiInfo.name);
        holder.addressDetail.setText(poiInfo.address);

        // With three items, positions 0 and 1 show the divider and position 2 hides it.
        if (position < getItemCount() - 1) {
            holder.divider.setVisibility(View.VISIBLE);
        } else {
            holder.divider.setVisibility(View.GONE);
        }

        // Name A with address B gives A（B）, using full-width parentheses; the icon shows only on
        // an exact string match.
        if (TextUtils.equals(poiInfo.name + "（" + poiInfo.address + "）", Constans.Companion.getAddressChoosedInMap())) {
            holder.selectedIcon.setVisibility(View.VISIBLE);
        } else {
            holder.selectedIcon.setVisibility(View.GONE);
        }
    }

    public void setPoiList(List<PoiInfo> poiList) {
        this.poiList = poiList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return poiList == null ? 0 : poiList.size();
    }

    public static class PoiViewHolder extends RecyclerView.ViewHolder {
        public ImageView selectedIcon;
        public TextView addressName;
        public TextView addressDetail;
        public View divider;

        public PoiViewHolder(@NonNull View itemView) {
            super(itemView);
            selectedIcon = itemView.findViewById(R.id.iv_sel);
            addressName = itemView.findViewById(R.id.tv_address);
            addressDetail = itemView.findViewById(R.id.tv_address_detail);
            divider = itemView.findViewById(R.id.v_divider);
        }
    }

    public interface OnAddressChooseListener {
        public void onAddressChoose(PoiInfo poiInfo);
    }
}
