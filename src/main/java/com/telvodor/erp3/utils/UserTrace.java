package com.telvodor.erp3.utils;

import com.telvodor.erp3.utils.logging.JournalLogger;

import org.slf4j.helpers.SubstituteLogger;

/**
 * Logger put into each request's promise: errors raised in its callbacks go to the journal with
 * the session and user that made the request.
 */
public class UserTrace extends SubstituteLogger {
    private final String sid;
    private final String userName;

    public UserTrace(String sid, String userName) {
        super("UserTrace", null, true);
        this.sid = sid;
        this.userName = userName;
    }

    @Override
    public void error(String msg, Throwable t) {
        JournalLogger.logWithDetail("UserTrace", sid + " " + userName + " " + msg, String.valueOf(t));
    }
}
