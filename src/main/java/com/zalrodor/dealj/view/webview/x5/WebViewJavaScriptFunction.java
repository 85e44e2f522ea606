/*
 * Single-method callback contract; implementers receive one string argument per call.
 */
package com.zalrodor.dealj.view.webview.x5;

public interface WebViewJavaScriptFunction {
    void onJsFunctionCalled(String function);
}
