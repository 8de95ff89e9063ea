/*
 * Codes stored in Message.what; SimpleHandler acts only on the last three.
 */
package com.syviren.store.common.handler;

public interface IMessage {
    int MESSAGE_SUCCCESS = 0;
    int MESSAGE_ERROR = 1;
    int MESSAGE_CANCELED = 2;
    int MESSAGE_BEFORE_EXEC = 3;
    int MESSAGE_AFTER_EXEC = 4;
}
