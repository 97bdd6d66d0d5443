// Stand-in for part of the IBM Mobile Customer Engagement SDK (com.ibm.mce.sdk: only some of its
// classes are in the tree, and it is not served; its servers are not rebuilt): the answer to an
// asynchronous call.
package com.ibm.mce.sdk.api;

public interface OperationCallback<T> {
    void onSuccess(T subject, OperationResult result);

    void onFailure(T subject, OperationResult result);
}
