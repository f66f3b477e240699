/*
 * Shows a message without a picture as a card, reading the message from the "item" argument. The
 * card has a one-character icon, a title, the sender, a formatted creation time and the message
 * body.
 */
package com.valvanex.isee.firstviewlibrary.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.valvanex.isee.firstviewlibrary.R;
import com.valvanex.isee.firstviewlibrary.data.MCmsgInfo;
import com.valvanex.isee.firstviewlibrary.util.StrUtil;

import java.util.Observable;
import java.util.Observer;

public class MessageCenterNewFragment extends Fragment implements Observer {
    public MCmsgInfo info;
    public TextView iconView;
    public ImageView imageView;
    public TextView textView;
    public View rootView;
    public TextView titleView;
    public TextView senderView;
    public TextView timeView;
    public ImageView unreadView;

    @Override
    public void update(Observable observable, Object o) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        info = getArguments().getParcelable("item");
        rootView = inflater.inflate(R.layout.fv_fragment_message_center_detail_new, null);
        iconView = rootView.findViewById(R.id.tv_icon);
        titleView = rootView.findViewById(R.id.tv_title);
        senderView = rootView.findViewById(R.id.tv_sender);
        timeView = rootView.findViewById(R.id.tv_time);
        unreadView = rootView.findViewById(R.id.iv_unread);
        textView = (TextView) rootView.findViewById(R.id.tv_message_center_detail_new);
        textView.setText(info.content);
        // icon text: the sign alias, else the Chinese characters of the topic, else its Latin letters
        String iconStr = StrUtil.isEmpty(info.signAlias) ? "无" : info.signAlias;
        if (StrUtil.isEmpty(info.signAlias)) {
            // With no topic, the icon keeps the fallback "无".
            if (info.topicName == null || info.topicName.equals("")) {
            } else {
                // Worked examples: topic "月报Report" keeps "月报" and the icon shows "月". Topic
                // "Sales-2" has no characters in the U+4E00–U+9FA5 range, so the Latin pass yields
                // "Sales" and the icon shows "S". Topic "123" fails both passes and falls back to
                // "无".
                iconStr = info.topicName.replaceAll("[^\u4E00-\u9FA5]", "");
                if (iconStr.equals("")) {
                    iconStr = info.topicName.replaceAll("[^a-zA-Z]", "");
                    if (iconStr.equals("")) {
                        iconStr = "无";
                    }
                }
            }
        }
        // Takes the first character only; each fallback in the topic branch leaves a non-empty
        // string.
        iconView.setText(iconStr.substring(0, 1));
        // A null or empty topic shows the placeholder title "(无主题)".
        titleView.setText((info.topicName != null && info.topicName.length() > 0) ? info.topicName : "(无主题)");
        senderView.setText(info.sendUserName);
        // StrUtil.getTimeStrByTimestamp renders createDate with a pattern of year-month-day then
        // hour:minute.
        timeView.setText(StrUtil.getTimeStrByTimestamp(info.createDate, "yyyy-MM-dd HH:mm"));
        return rootView;
    }

    public int coutnt = 1;

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
