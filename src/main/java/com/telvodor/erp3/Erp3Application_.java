/*
 * Keeps the created application object in a static field, so getInstance returns it afterward and
 * null before onCreate.
 */
package com.telvodor.erp3;

public final class Erp3Application_
    extends Erp3Application
{

    private static Erp3Application instance_;

    public Erp3Application_() {
    }

    public static Erp3Application getInstance() {
        return instance_;
    }

    @Override
    public void onCreate() {
        // Assigned before super.onCreate, so code running there can already use getInstance.
        instance_ = this;
        init_();
        super.onCreate();
    }

    private void init_() {
    }

}
