/*
 * Builds a call-record request: it takes the authenticated header from RequestData, then adds the
 * calling number, called number and document id as body strings.
 */
package com.valvanex.webviewlibrary.bean;

import android.content.Context;

/**
 * 呼叫记录请求
 */
public class RequestCallLog extends RequestData {
    public RequestCallLog(Context appContext, String callingNum, String calledNum, String documentId){
        super(appContext);
        bodyAdd("callingNum",callingNum);
        bodyAdd("calledNum",calledNum);
        bodyAdd("documentId",documentId);
    }
}
