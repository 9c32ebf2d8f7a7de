/*
 * Base task where execute calls only doWork, never prepare or onFinish.
 */
package com.syritra.pandora.utils.widget;

public abstract class TemplateAction {

    public abstract void prepare();

    public abstract void doWork();

    public void onFinish() {
    }

    public void execute() {
        doWork();
    }
}
