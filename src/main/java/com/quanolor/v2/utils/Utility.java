package com.quanolor.v2.utils;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Context;

import com.quanolor.v2.config.Constants;
import com.quanolor.v2.model.CustomDialog;
import com.quanolor.v2.ui.general.df.CustomDialogDF;
import com.quanolor.v2.utils.bus.BluetoothEvents;
import com.quanolor.v2.utils.bus.GlobalBus;

import java.io.File;
import java.util.List;

/**
 * Text, file and device-pick helpers shared by the screens and the service.
 */
public class Utility {

    /**
     * Maps Persian (U+06F0..U+06F9) and Arabic-Indic (U+0660..U+0669) digits to ASCII digits and
     * keeps every other character, so "(۴+۱۲)" becomes "(4+12)".
     */
    public static String convertToEnglishDigits(String text) {
        StringBuilder builder = new StringBuilder(text.length());
        for (char c : text.toCharArray()) {
            if (c >= 0x06F0 && c <= 0x06F9)
                c = (char) ('0' + c - 0x06F0);
            else if (c >= 0x0660 && c <= 0x0669)
                c = (char) ('0' + c - 0x0660);
            builder.append(c);
        }
        return builder.toString();
    }

    /**
     * Creates the folder if needed and returns a path in it that no file holds yet, named by the
     * current time, for example <dir>/1700000000000.csv.
     */
    public static String makeUniquePath(Context context, String dir, String extension) {
        File folder = new File(dir);
        folder.mkdirs();
        long name = System.currentTimeMillis();
        File file = new File(folder, name + extension);
        while (file.exists())
            file = new File(folder, ++name + extension);
        return file.getPath();
    }

    /**
     * Lists the paired devices in a CustomDialogDF. The picked one's object is its MAC address:
     * it is saved under Constants.MAC with the name under MAC_TITLE, and its connection is started
     * with a StartConnection event.
     */
    public static void showBluetoothDevices(Activity activity, FragmentManager fragmentManager, List<CustomDialog> devices) {
        CustomDialogDF df = new CustomDialogDF(activity, devices, customDialog -> {
            String mac = String.valueOf(customDialog.getObject());
            DataProccessor dataProccessor = new DataProccessor(activity);
            dataProccessor.setStr(Constants.MAC, mac);
            dataProccessor.setStr(Constants.MAC_TITLE, customDialog.getName());
            GlobalBus.getBus().post(new BluetoothEvents.StartConnection(mac));
        });
        df.show(fragmentManager, df.getTag());
    }
}
