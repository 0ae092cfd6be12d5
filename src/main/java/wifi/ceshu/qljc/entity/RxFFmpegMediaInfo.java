package wifi.ceshu.qljc.entity;

import android.media.MediaMetadataRetriever;

import java.io.File;

/**
 * The facts of a video file: its size in bytes and its duration in ms (null when unreadable).
 */
public class RxFFmpegMediaInfo {
    private final String path;
    private final long size;
    private String duration;

    public RxFFmpegMediaInfo(String path) {
        this.path = path;
        // File.length gives 0 for a missing path rather than throwing.
        this.size = new File(path).length();
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            // Milliseconds as text, e.g. "1000" for one second; stays null when setDataSource
            // throws.
            duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            retriever.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void print() {
        System.out.println("MediaInfo: " + path + ", size=" + size + ", duration=" + duration);
    }
}
