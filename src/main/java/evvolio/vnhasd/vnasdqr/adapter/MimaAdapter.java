/*
 * Shows saved PasswordInfo entries with name and password and wires two row buttons: copy puts the
 * password on the system clipboard and shows a long toast, and delete hands the entry's id to a
 * LongCallback set through setDeleteListener.
 */
package evvolio.vnhasd.vnasdqr.adapter;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import evvolio.vnhasd.vnasdqr.R;
import evvolio.vnhasd.vnasdqr.data.LongCallback;
import evvolio.vnhasd.vnasdqr.entity.PasswordInfo;

public class MimaAdapter extends BaseQuickAdapter<PasswordInfo, BaseViewHolder> {
    private LongCallback deleteListener;
    public MimaAdapter() {
        super(R.layout.item_mima);
    }

    @Override
    protected void convert(BaseViewHolder helper, PasswordInfo item) {
        helper.setText(R.id.name_tv, item.getName());
        helper.setText(R.id.pwd_tv, item.getPsw());
        // Listeners are replaced on every bind, so a recycled row acts on the item it currently
        // shows.
        helper.getView(R.id.copy_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setText(item.getPsw());
                Toast.makeText(getContext(), "复制成功", Toast.LENGTH_LONG).show();

            }
        });
        helper.getView(R.id.delete_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the id is passed on, so removing the row is up to the receiver, and
                // setDeleteListener must be called before any delete tap.
                deleteListener.onTick(item.getId());
            }
        });
    }

    public void setDeleteListener(LongCallback deleteListener) {
        this.deleteListener = deleteListener;
    }
}
