/*
 * Only passes the page key "message" to the WebPageFragment constructor.
 */
package com.example.myapplication.fragment;

/**
 * 底部 消息 tab
 */
public class MessageFragment extends WebPageFragment {
    public MessageFragment() {
        super("message");
    }
}
