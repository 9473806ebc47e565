package com.quanolor.v2.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentManager;

import java.io.File;

/**
 * Hands written files to other apps.
 */
public class SaveUtils {

    /**
     * The FileProvider authority the manifest declares; a file:// Uri is refused from API 24.
     */
    public static final String AUTHORITY = "com.quanolor.v2.provider";

    /**
     * Offers the CSV file through the share chooser, with read access granted to the app picked.
     * The fragment manager is not needed for that.
     */
    public static void shareCsv(File file, Activity activity, FragmentManager fragmentManager) {
        Uri uri = FileProvider.getUriForFile(activity, AUTHORITY, file);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/csv");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, file.getName()));
    }
}
