/*
 * Keeps the checked file models in its own list, apart from the row data. A check-box tap and
 * selectAll both update that list, and convert reads it again so a rebound row shows the right
 * check state. Callers read the checked files with getSelectedItems and drop rows with remove.
 */
package wifi.ceshu.qljc.b;

import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import qingjie.phone.zhushou.R;
import wifi.ceshu.qljc.entity.LargeFileModel;

/**
 * Files with a check box each; after each tap the listener hears whether all are checked.
 */
public class LargeFileAdapter extends g.a.a.a.a.a<LargeFileModel, RecyclerView.ViewHolder> {
    /**
     * Membership goes through contains and remove, and LargeFileModel does not override equals, so
     * the very same instance must be passed in.
     */
    private final List<LargeFileModel> selectedItems = new ArrayList<>();
    private SelectAllListener selectAllListener;

    public interface SelectAllListener {
        void onAllSelectedChanged(boolean selected);
    }

    public LargeFileAdapter() {
        super(R.layout.item_large_file);
    }

    public void setSelectAllListener(SelectAllListener listener) {
        selectAllListener = listener;
    }

    public void selectAll(boolean selected) {
        selectedItems.clear();
        if (selected) {
            selectedItems.addAll(r());
        }
        notifyDataSetChanged();
    }

    public List<LargeFileModel> getSelectedItems() {
        return selectedItems;
    }

    public void remove(LargeFileModel item) {
        M(r().indexOf(item));
    }

    @Override
    protected void convert(RecyclerView.ViewHolder holder, LargeFileModel item) {
        ((TextView) holder.itemView.findViewById(R.id.tv_name)).setText(item.getName());
        ((TextView) holder.itemView.findViewById(R.id.tv_size)).setText(item.getSize());
        CheckBox check = holder.itemView.findViewById(R.id.cb_check);
        check.setChecked(selectedItems.contains(item));
        check.setOnClickListener(v -> {
            if (check.isChecked()) {
                selectedItems.add(item);
            } else {
                selectedItems.remove(item);
            }
            if (selectAllListener != null) {
                // Compared with getItemCount, so unchecking any row reports false and checking the
                // last unchecked one reports true.
                selectAllListener.onAllSelectedChanged(selectedItems.size() == getItemCount());
            }
        });
    }
}
