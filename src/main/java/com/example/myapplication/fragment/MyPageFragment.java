/*
 * Only passes the page key "mine" to the WebPageFragment constructor.
 */
package com.example.myapplication.fragment;

/**
 * 底部 我的 tab
 */
public class MyPageFragment extends WebPageFragment {
    public MyPageFragment() {
        super("mine");
    }
}
