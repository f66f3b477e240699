/*
 * A tab page whose view is a new WebView, which PluginWebViewClient.open sets up and points at the
 * given H5 page each time the view is created.
 */
package com.example.myapplication.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.example.myapplication.util.PluginWebViewClient;

/**
 * A tab that shows one of the module's H5 pages.
 */
public class WebPageFragment extends Fragment {
    public String page;
    public WebView webView;

    public WebPageFragment(String page) {
        this.page = page;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A new WebView is built on every onCreateView, so a recreated view loads the page again
        // and the webView field refers to the newest one.
        webView = new WebView(getContext());
        PluginWebViewClient.open(getActivity(), webView, page);
        return webView;
    }
}
