/*
 * Classifies a file name by its extension, ignoring case: Photo.JPG counts as an image and
 * clip.mp4 as a video.
 */
package wifi.ceshu.qljc.d;

import java.util.Locale;

public class FileTypeChecker {

    public static boolean isImage(String name) {
        return name.toLowerCase(Locale.ROOT).matches(".*\\.(jpg|jpeg|png|gif|bmp|webp)");
    }

    public static boolean isVideo(String name) {
        return name.toLowerCase(Locale.ROOT).matches(".*\\.(mp4|3gp|mkv|mov|avi|flv|webm)");
    }
}
