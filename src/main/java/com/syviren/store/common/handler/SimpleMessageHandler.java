/*
 * Callbacks that SimpleHandler invokes around a web-service call: before it, after it, and on
 * cancel.
 */
package com.syviren.store.common.handler;

public interface SimpleMessageHandler {
    void doBeforeExec();
    void doAfterExec();
    void doCancel();
}
