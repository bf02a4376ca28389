/*
 * Lays out scanned NetModel devices as table rows with a running number, MAC, IP and state; the
 * first row also shows the column headers.
 */
package evvolio.vnhasd.vnasdqr.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import evvolio.vnhasd.vnasdqr.R;
import evvolio.vnhasd.vnasdqr.entity.NetModel;

public class ScanNetAdapter extends BaseQuickAdapter<NetModel, BaseViewHolder> {

    public ScanNetAdapter() {
        super(R.layout.item_scan_net);
    }
    @Override
    protected void convert(BaseViewHolder helper, NetModel item) {
        // The adapter position decides both whether the headers show and which number is printed.
        int position = helper.getAdapterPosition();
        // column headers are visible only on the first row
        helper.getView(R.id.tvNumberName).setVisibility(position==0?View.VISIBLE:View.INVISIBLE);
        // INVISIBLE rather than GONE keeps the header space on every row, so the columns line up
        // across rows.
        helper.getView(R.id.tvMacName).setVisibility(position==0?View.VISIBLE:View.INVISIBLE);
        helper.getView(R.id.tvIpName).setVisibility(position==0?View.VISIBLE:View.INVISIBLE);
        helper.getView(R.id.tvStateName).setVisibility(position==0?View.VISIBLE:View.INVISIBLE);
        // Numbers start at 1: position 0 shows "1" and position 4 shows "5".
        helper.setText(R.id.tvNumber,""+(position+1));
        helper.setText(R.id.tvMac,item.mac);
        helper.setText(R.id.tvIp,item.ip);
        helper.setText(R.id.tvState,item.state);
    }
}
