/*
 * Holds the outcome of a proxy run: an overall status and one item per attempted method. Each item
 * carries its method, raw reply, deserialized result and item status. The list is wrapped as
 * unmodifiable, so callers cannot add items, but the items stay mutable through their setters.
 */
package com.syviren.store.webservice;

import java.util.Collections;
import java.util.List;

public class WSResult {

    public static enum Status {
        SUCCESS, ERROR, CANCELED
    }

    private final Status status;
    private final List<WSResultItem> items;

    public WSResult(Status status, List<WSResultItem> items) {
        super();
        this.status = status;
        // The wrapper is a view, so later changes to the passed list still show through it.
        this.items = Collections.unmodifiableList(items);
    }

    public Status getStatus() {
        return status;
    }

    /**
     * Returns null rather than throwing when no method was attempted, as in a cancelled run.
     */
    public WSResultItem getFirstItem() {
        if (items.size() > 0) {
            return items.get(0);
        } else {
            return null;
        }
    }

    public List<WSResultItem> getItems() {
        return items;
    }

    public static final class WSResultItem {

        public static enum ItemStatus {
            SUCCESS, SERVERERROR, IOERROR, LOCALERROR
        }

        private WSMethod wsMethod;
        /**
         * Defaults to SUCCESS, so an item whose reply was null and never parsed still counts as
         * successful.
         */
        private ItemStatus status = ItemStatus.SUCCESS;
        private String rawResult;
        private Object result;

        public Object getResult() {
            return result;
        }

        public void setResult(Object result) {
            this.result = result;
        }

        public String getRawResult() {
            return rawResult;
        }

        public void setRawResult(String rawResult) {
            this.rawResult = rawResult;
        }

        public WSMethod getWsMethod() {
            return wsMethod;
        }

        public void setWsMethod(WSMethod wsMethod) {
            this.wsMethod = wsMethod;
        }

        public ItemStatus getStatus() {
            return status;
        }

        public void setStatus(ItemStatus status) {
            this.status = status;
        }

    }
}
