/*
 * Binder interface that reports a started session and checks a session against a caller and token.
 */
package app.service;

import android.os.IInterface;

import app.session.Session;

public interface ServiceCallback extends IInterface {
	void onSessionStarted(Session session);
	boolean validateSession(Session session, String caller, String token);
}
