/*
 * Overlays a watermark layout on an activity's content area. Six text views in the layout all show
 * the same text: the user name and mobile number from WebManager, plus the current time to the
 * minute.
 */
package com.valvanex.webviewlibrary;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class WebWaterMarkUtil
{
    public static String mWaterMarkDesc;

    public static boolean showWatermarkView(Activity activity)
    {
        // android.R.id.content is the container that holds the activity's own layout, so the
        // watermark sits inside the app's content area.
        ViewGroup parent = (ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content);
        // With a null root, the layout attributes on the XML root element are not applied, and
        // addView supplies the parent's default layout params.
        View waterMark = LayoutInflater.from(activity).inflate(R.layout.wv_layout_watermark, null);

        TextView in1 = (TextView) waterMark.findViewById(R.id.tvName1);
        TextView in2 = (TextView) waterMark.findViewById(R.id.tvName2);
        TextView in3 = (TextView) waterMark.findViewById(R.id.tvName3);
        TextView in4 = (TextView) waterMark.findViewById(R.id.tvName4);
        TextView in5 = (TextView) waterMark.findViewById(R.id.tvName5);
        TextView in6 = (TextView) waterMark.findViewById(R.id.tvName6);

        // The string concatenation turns a null user name or mobile into the text "null". For
        // example, with no user name set, the first line reads "null".
        String name = WebManager.getInstance().getUserName() + "\n" +
                WebManager.getInstance().getMobile() + "\n" +
                DateUtil.getSysTime("yyyy/MM/dd HH:mm");

        in1.setText(name);
        in2.setText(name);
        in3.setText(name);
        in4.setText(name);
        in5.setText(name);
        in6.setText(name);

        // The watermark is added after the existing children, so it draws above the page. Each
        // call adds another copy, and the method returns true every time.
        parent.addView(waterMark);
        return true;
    }
}
