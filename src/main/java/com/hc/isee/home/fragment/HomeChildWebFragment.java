/*
 * Shows a url in a web view and acts on numbered messages from the page: code 4 loads a new url
 * here, 6 shows a failure toast, and 15 and 17 open the url in a separate BaseWebViewActivity,
 * with 17 also asking for a result. The two overrides give the WebFragment base its web view
 * client and the WebHandler below.
 */
package com.hc.isee.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.hc.isee.util.WebViewClientDefault;
import com.valvanex.webviewlibrary.BaseWebViewActivity;
import com.valvanex.webviewlibrary.base.WebFragment;

import com.tencent.smtt.sdk.WebViewClient;

import java.lang.ref.WeakReference;

public class HomeChildWebFragment extends WebFragment {

    public HomeChildWebFragment() {

    }
    /**
     * The no-argument constructor sets no arguments; this factory stores the url under the "url"
     * key.
     */
    public static HomeChildWebFragment create(String url) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        HomeChildWebFragment fragment = new HomeChildWebFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public WebViewClient initWebViewClient() {
        return new WebViewClientDefault(this);
    }

    @Override
    public Handler setHandler() {
        return new WebHandler(this);
    }
    public static class WebHandler extends Handler {
        /**
         * handleMessage null-checks only fragmentRef, and each action goes through the strong
         * fragment field.
         */
        public WeakReference fragmentRef;
        public HomeChildWebFragment fragment;

        public WebHandler(HomeChildWebFragment fragment) {
            fragmentRef = new WeakReference(fragment);
            this.fragment = fragment;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (fragmentRef == null) {
                return;
            }
            switch (msg.what) {
                // Loads the string form of msg.obj in this fragment's own web view, so msg.obj
                // must be non-null.
                case 4:
                    if (fragment != null) {
                        fragment.loadUrl(msg.obj.toString());
                    }
                    break;
                // msg.obj is not used for this code.
                case 6:
                    Toast.makeText(fragment.getContext(), "上传失败", Toast.LENGTH_LONG).show();
                    break;
                case 15:
                    // Opens the url without expecting a result; case 17 builds the same intent.
                    Intent intent = new Intent(fragment.getActivity(), BaseWebViewActivity.class);
                    intent.putExtra("entertype", 1);
                    intent.putExtra(" type", "1");
                    intent.putExtra("url", msg.obj.toString());
                    fragment.startActivity(intent);
                    break;
                // The result with request code 102 comes back to this fragment (WebFragment loads it).
                case 17:
                    Intent intent1 = new Intent(fragment.getActivity(), BaseWebViewActivity.class);
                    intent1.putExtra("entertype", 1);
                    intent1.putExtra(" type", "1");
                    intent1.putExtra("url", msg.obj.toString());

                    fragment.startActivityForResult(intent1, 102);
                    break;
                default:
                    break;
            }

        }
    }
}
