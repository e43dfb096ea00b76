package shouji.mgushi;

import android.content.Context;

/**
 * Tells the pages' WebViewClients which requests are ads.
 */
public class AdFilterTool {
    /**
     * The blank image in assets that answers an ad image.
     */
    public static String blankImage = "blank.png";

    public static boolean isAdImage(Context context, String url) {
        return containsEntry(context, R.array.ad_images, url);
    }

    public static boolean isAdHost(Context context, String url) {
        return containsEntry(context, R.array.ad_hosts, url);
    }

    private static boolean containsEntry(Context context, int arrayId, String url) {
        for (String entry : context.getResources().getStringArray(arrayId)) {
            if (url.contains(entry)) {
                return true;
            }
        }
        return false;
    }
}
