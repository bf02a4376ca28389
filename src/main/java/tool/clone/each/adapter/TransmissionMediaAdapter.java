/*
 * Binds each copied MediaModel to an item_transmission row and reads its live FileState from
 * TransferManager.fileStates by row position, so a row's position must equal the file's index key
 * there. A missing state reads as waiting to send. PROGRESS shows sent bytes as a percentage of
 * the file's length on disk, SUCCESS fills the bar, and FAIL leaves the bar at 0. The adapter
 * registers no listener of its own, so whoever updates fileStates must call notifyItemChanged for
 * that row.
 */
package tool.clone.each.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quexin.pickmedialib.MediaModel;

import evvolio.vnhasd.vnasdqr.data.TransferManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import tool.clone.each.R;
import tool.clone.each.transfer.FileState;

/**
 * One row per file of the running send: the name, a progress bar and the file's state from
 * TransferManager. The files are copied when the adapter is made, since the sending thread clears
 * TransferManager.fileList when it ends. Rows refresh through notifyItemChanged.
 */
public class TransmissionMediaAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * The list is copied once at construction, so later additions to or removals from
     * TransferManager.fileList do not change the row count.
     */
    private final List<MediaModel> files = new ArrayList<>(TransferManager.fileList);

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_transmission, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        String path = files.get(position).getPath();
        // A file that has not started has no entry, so this is null and the row keeps its defaults
        // of 0 and waiting.
        FileState fileState = TransferManager.fileStates.get(position);
        int percent = 0;
        String stateText = "等待发送";
        if (fileState != null) {
            switch (fileState.getState()) {
                case PROGRESS:
                    // The product is computed in long so that sentBytes times 100 cannot overflow
                    // int, and max(..., 1) keeps a missing or empty file, whose length is 0, from
                    // dividing by zero. For example, 5,000,000 sent of 20,000,000 bytes gives 25.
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
        // The name comes from the copied MediaModel, while the state comes from the shared map, so
        // both must be indexed the same way.
        holder.setText(R.id.tv_name, files.get(position).getName());
        holder.setText(R.id.tv_state, stateText);
        ((ProgressBar) holder.getView(R.id.pb_transmission)).setProgress(percent);
    }

    @Override
    public int getItemCount() {
        return files.size();
    }
}
