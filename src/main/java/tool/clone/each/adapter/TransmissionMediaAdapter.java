package tool.clone.each.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import evvolio.vnhasd.vnasdqr.data.TransferManager;

import java.io.File;

import tool.clone.each.R;
import tool.clone.each.transfer.FileState;

/**
 * One row per file of the running send, read from TransferManager: the name, a progress bar and
 * the file's state. Rows refresh through notifyItemChanged.
 */
public class TransmissionMediaAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_transmission, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        String path = TransferManager.fileList.get(position).getPath();
        FileState fileState = TransferManager.fileStates.get(position);
        int percent = 0;
        String stateText = "等待发送";
        if (fileState != null) {
            switch (fileState.getState()) {
                case PROGRESS:
                    percent = (int) (fileState.getSentBytes() * 100L / Math.max(new File(path).length(), 1));
                    stateText = percent + "%";
                    break;
                case SUCCESS:
                    percent = 100;
                    stateText = "发送成功";
                    break;
                case FAIL:
                    stateText = "发送失败";
                    break;
            }
        }
        holder.setText(R.id.tv_name, TransferManager.fileList.get(position).getName());
        holder.setText(R.id.tv_state, stateText);
        ((ProgressBar) holder.getView(R.id.pb_transmission)).setProgress(percent);
    }

    @Override
    public int getItemCount() {
        return TransferManager.fileList.size();
    }
}
