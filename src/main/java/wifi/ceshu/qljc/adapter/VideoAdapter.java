/*
 * Shows each picked media item as an item_video row, writing into tv_item1 only the last path
 * segment of the string that item.h() returns, so "/x/y/clip.mp4" shows as clip.mp4.
 */
package wifi.ceshu.qljc.adapter;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quexin.pickmedialib.MediaModel;

import java.io.File;

import qingjie.phone.zhushou.R;

/**
 * The picked videos by name, each with its delete icon iv_item2.
 */
public class VideoAdapter extends g.a.a.a.a.a<MediaModel, RecyclerView.ViewHolder> {

    public VideoAdapter() {
        super(R.layout.item_video);
    }

    @Override
    protected void convert(RecyclerView.ViewHolder holder, MediaModel item) {
        ((TextView) holder.itemView.findViewById(R.id.tv_item1)).setText(new File(item.h()).getName());
    }
}
