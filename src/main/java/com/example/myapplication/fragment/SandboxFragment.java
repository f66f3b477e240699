/*
 * Only passes the page key "sandbox" to the WebPageFragment constructor.
 */
package com.example.myapplication.fragment;

/**
 * 底部 沙盘 tab
 */
public class SandboxFragment extends WebPageFragment {
    public SandboxFragment() {
        super("sandbox");
    }
}
