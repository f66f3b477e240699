/*
 * Declares one callback that passes a string and an integer length.
 */
package com.valvanex.mscailibrary;

public interface InterfaceVoice {
    void voiceCallBack(String data,int date_len);
}
