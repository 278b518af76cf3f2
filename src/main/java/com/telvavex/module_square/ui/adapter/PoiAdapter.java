/*
 * Lists location search results with title and address, and shows a check image on at most one
 * row.
 */
package com.telvavex.module_square.ui.adapter;

import com.amap.api.services.core.PoiItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telvavex.module_square.R;

public class PoiAdapter extends BaseQuickAdapter<PoiItem, BaseViewHolder> {

    /**
     * -1 matches no row, so no row is marked until setSelePosition is called.
     */
    private int selectedPosition=-1;

    private boolean selectedFlag;

    public PoiAdapter() {
        super(R.layout.module_square_item_location);
    }

    /**
     * Nothing is refreshed here; the mark moves only when rows are rebound.
     */
    public void setSelePosition(int selectedPosition,boolean isSelected){
        this.selectedPosition=selectedPosition;
        selectedFlag=isSelected;
    }

    @Override
    protected void convert(BaseViewHolder helper, PoiItem item) {
        // The check shows only when the row's position equals selectedPosition and selectedFlag is
        // true.
        helper.setText(R.id.tvPoiTitle,item.getTitle())
                .setText(R.id.tvPoiAddress,item.getSnippet())
                .setVisible(R.id.ivSelectImg, selectedPosition ==helper.getAdapterPosition()&&selectedFlag);
    }
}
