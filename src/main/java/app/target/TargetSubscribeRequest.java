/*
 * Fills a request body with the isSubscribe flag and the target id under the key index.
 */
package app.target;

import com.valvanex.baseres.data.RequestData;

public class TargetSubscribeRequest extends RequestData {

    public TargetSubscribeRequest() {
        super(null);
    }

    public void subscribe(boolean subscribe, String targetID) {
        bodyAdd("isSubscribe", subscribe);
        bodyAdd("index", targetID);
    }
}
