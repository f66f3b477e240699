/*
 * Only passes the page key "tool" to the WebPageFragment constructor.
 */
package com.example.myapplication.fragment;

/**
 * 底部 工具 tab
 */
public class ToolFragment extends WebPageFragment {
    public ToolFragment() {
        super("tool");
    }
}
