// Stand-in for Tencent X5's JsResult: the page's pending answer to a JavaScript dialog. The project
// only hands it back to the default handling, so it has no members.
package com.tencent.smtt.export.external.interfaces;

public interface JsResult {
}
