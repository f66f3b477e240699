/*
 * Shows one message as a picture above its text, reading the message from the "item" argument set
 * by the detail pager. Picasso fetches the picture from the server's mcs path plus pictureUrls.
 * Tapping the picture flips the text between shown and hidden, using the coutnt counter.
 */
package com.valvanex.isee.firstviewlibrary.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.squareup.picasso.Picasso;
import com.valvanex.isee.firstviewlibrary.R;
import com.valvanex.isee.firstviewlibrary.data.MCmsgInfo;

import com.squareup.picasso.RequestCreator;

import java.util.Observable;
import java.util.Observer;

public class MessageCenterFragment extends Fragment implements Observer {
    public MCmsgInfo info;
    public ImageView imageView;
    public TextView textView;
    public View rootView;

    @Override
    public void update(Observable observable, Object o) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        info = getArguments().getParcelable("item");

        rootView = inflater.inflate(R.layout.fv_fragment_message_center_detail, null);
        imageView = (ImageView) rootView.findViewById(R.id.iv_message_center_detail);
        textView = (TextView) rootView.findViewById(R.id.tv_message_center_detail);
        // An empty pictureUrls hides the image slot; the detail pager only routes entries with a
        // non-empty pictureUrls here.
        if (info.pictureUrls.equals("")) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
            RequestCreator creator = Picasso.with(getActivity()).load("http://app-server.example:9090/mcs/" + info.pictureUrls);
            // The placeholder drawable shows until the download finishes.
            creator.placeholder(R.drawable.fv_ad_default);
            creator.into(imageView);
        }
        textView.setText(info.content);
        // each tap on the image toggles the text
        imageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // coutnt starts at 1, so the first tap makes it 2 and hides the text, and the
                // second makes it 3 and shows it again.
                coutnt++;
                System.out.println(coutnt + "");
                if (coutnt % 2 == 0)
                    textView.setVisibility(View.GONE);
                else
                    textView.setVisibility(View.VISIBLE);

            }
        });
        return rootView;
    }

    /**
     * Tap counter read only by the image click listener; whether it is even or odd picks the text
     * visibility.
     */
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
