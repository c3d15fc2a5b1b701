/*
 * Supplies a Volley request filter that matches every request, so RequestQueue.cancelAll with it
 * cancels everything.
 */
package com.norvetro.wfb;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

class CancelAllFilter implements RequestQueue.RequestFilter {
    @Override
    public boolean apply(Request<?> request) {
        return true;
    }
}
