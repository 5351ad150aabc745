/*
 * Unchecked exception that TaskFragment throws when a filter rejects a result, so the rejection
 * reaches the error listener.
 */
package com.welralor.welralor.util.task;

public class TaskDevliverException extends RuntimeException{
    public TaskDevliverException(String message) {
        super(message);
    }
}
