/*
 * Callback contract receiving a released resource, its session and an owner id.
 */
package com.intellij.release;

import com.intellij.core.session.Session;
import com.intellij.core.resource.Resource;

public interface ReleaseCallback {
    void onRelease(Resource resource, Session session, long ownerId);
}
