/*
 * Immutable pair of a billing response code and its message, both set once in the constructor.
 */
package org.cocos2dx.googlesdk.bill.util;

public class IabResult {
    public final int m_response;
    public final String m_message;

    public IabResult(int response, String message) {
        m_response = response;
        m_message = message;
    }
}
