package com.quexin.pickmedialib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.contract.ActivityResultContract;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for pickmedialib's picker, over the system's document picker; a picked item's path is
 * that of its file: URI.
 */
public class m extends ActivityResultContract<n, o> {
    private n options;

    @Override
    public Intent createIntent(Context context, n options) {
        this.options = options;
        return new Intent(Intent.ACTION_OPEN_DOCUMENT)
                .addCategory(Intent.CATEGORY_OPENABLE)
                .setType(options.type)
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, options.max > 1);
    }

    @Override
    public o parseResult(int resultCode, Intent intent) {
        List<MediaModel> items = new ArrayList<>(options.selected);
        List<Uri> uris = new ArrayList<>();
        if (resultCode == Activity.RESULT_OK && intent != null) {
            ClipData clip = intent.getClipData();
            for (int i = 0; clip != null && i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
            if (clip == null && intent.getData() != null) {
                uris.add(intent.getData());
            }
        }
        for (Uri uri : uris) {
            if (items.size() < options.max) {
                items.add(new MediaModel(uri.getPath()));
            }
        }
        return new o(resultCode == Activity.RESULT_OK, items);
    }

}
