package com.quexin.pickmedialib;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.contract.ActivityResultContract;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the media picker's contract (the picker library is served by no registry): asks the
 * system for images, video or audio with ACTION_GET_CONTENT and turns the returned URIs into
 * MediaModel paths (file URIs give their path, other URIs their string form).
 */
public class PickerMediaContract extends ActivityResultContract<PickerMediaParameter, PickerMediaResult> {
    private int requestCode;

    @Override
    public Intent createIntent(Context context, PickerMediaParameter input) {
        requestCode = input.requestCode;
        return new Intent(Intent.ACTION_GET_CONTENT)
                .addCategory(Intent.CATEGORY_OPENABLE)
                .setType(input.mimeType)
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, input.maxCount > 1);
    }

    @Override
    public PickerMediaResult parseResult(int resultCode, Intent intent) {
        List<MediaModel> media = new ArrayList<>();
        if (resultCode == Activity.RESULT_OK && intent != null) {
            ClipData clip = intent.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) media.add(toMedia(clip.getItemAt(i).getUri()));
            } else if (intent.getData() != null) {
                media.add(toMedia(intent.getData()));
            }
        }
        return new PickerMediaResult(requestCode, media);
    }

    private static MediaModel toMedia(Uri uri) {
        return new MediaModel(ContentResolver.SCHEME_FILE.equals(uri.getScheme()) ? uri.getPath() : uri.toString());
    }
}
