/*
 * Runs one SOAP method call at a time on a background WebServiceProxy and turns the reply into a
 * typed result. callService first cancels any earlier proxy. It then creates a proxy whose parse
 * hook deserializes the reply JSON with GsonUtil into resultType and lets the caller's IParser
 * decide the item status. getResult and getStatus read the proxy's WSResult, which waits up to
 * three seconds for the task to finish or be cancelled. The proxy field is the only shared state,
 * so each new call replaces the previous call's result.
 */
package com.syviren.store.webservice;

import android.os.AsyncTask;
import android.util.Log;

import com.syviren.store.common.handler.SimpleHandler;
import com.syviren.store.util.GsonUtil;
import com.syviren.store.webservice.WSResult.WSResultItem;
import com.syviren.store.webservice.WSResult.WSResultItem.ItemStatus;

public class SimpleWebService<Result> {

    private SimpleHandler handler = null;
    private IParser<Result> parser = null;
    private Class<Result> resultType = null;
    /**
     * One minute in milliseconds by default; the proxy replaces values of zero or less with 120
     * seconds.
     */
    private int timeout = 1000 * 60;
    private WebServiceProxy proxy = null;

    public SimpleWebService(SimpleHandler handler, IParser<Result> parser,
                            Class<Result> resultType) {
        super();
        this.handler = handler;
        this.parser = parser;
        this.resultType = resultType;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public void callService(WSMethod wsmethod) {
        // Only one proxy is kept, so an earlier call is stopped and dropped before the new one
        // starts, and its result can no longer be read here.
        cancel();
        proxy = new WebServiceProxy(handler, timeout) {
            @Override
            protected void parseWebserviceResult(String resultJson,
                                                 WSResult.WSResultItem wsResultItem, int inedx) {

                // Starts as SERVERERROR so that a deserialization failure or a parser exception
                // leaves the item marked as a server error.
                WSResultItem.ItemStatus status = WSResultItem.ItemStatus.SERVERERROR;
                Result result;
                try {
                    result = GsonUtil.<Result>deser(resultJson, resultType);
                    // The result is stored before parsing, so getResult still returns the
                    // deserialized object even when the parser rejects it.
                    wsResultItem.setResult(result);
                    Log.i("Infolog","返回数据的json："+resultJson);
                    // A status other than SUCCESS from the parser makes the proxy stop before any
                    // further method.
                    status = parser.parse(result);
                } catch (Exception e) {

                    status = WSResultItem.ItemStatus.SERVERERROR;
                    e.printStackTrace();
                }
                wsResultItem.setStatus(status);
            }

        };
        proxy.execute(wsmethod);
    }

    /**
     * Asks the task to stop and polls up to three times, pausing one second after each pass, so
     * the calling thread blocks while a task is live. For a running task, the first pass calls
     * cancel(false) and sleeps, and the second pass sees isCancelled and exits. On a fourth pass
     * it runs the cancel callback directly, which stores a CANCELED result. Any exception ends the
     * loop. Afterwards the proxy is dropped, so getResult and getStatus return null.
     */
    public void cancel() {
        if (proxy != null) {
            int count = 0;
            while (true) {
                count++;
                try {
                    if (count > 3) {
                        proxy.onCancelled();
                        break;
                    }
                    if (proxy.getStatus().equals(AsyncTask.Status.FINISHED)
                            || proxy.isCancelled()) {
                        break;
                    }
                    // cancel(false) does not interrupt a call in progress; it only marks the task,
                    // so doInBackground stops before its next method and onCancelled runs instead
                    // of onPostExecute.
                    proxy.cancel(false);
                } catch (Exception e) {
                    break;
                }
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            proxy = null;
        }
    }

    /**
     * True only when a proxy exists, is not cancelled, and is PENDING or RUNNING; a FINISHED task
     * or a missing proxy gives false.
     */
    public boolean isRuning() {
        boolean result = false;
        do {
            if (proxy == null) {
                break;
            }
            if (proxy.isCancelled()) {
                break;
            }
            AsyncTask.Status status = proxy.getStatus();
            if (status.equals(AsyncTask.Status.RUNNING)) {
                result = true;
                break;
            }
            if (status.equals(AsyncTask.Status.PENDING)) {
                result = true;
                break;
            }
        } while (false);
        return result;
    }

    /**
     * Returns the object stored on the first result item. It returns null when there is no proxy,
     * when no result arrives within the three second wait, or when there are no items.
     */
    public Result getResult() {
        Result result = null;
        do {
            if (proxy == null) {
                break;
            }
            WSResult wsResult = proxy.getWsResult();
            if (wsResult == null) {
                break;
            }
            WSResultItem wsResultItem = wsResult.getFirstItem();
            if (wsResultItem == null) {
                break;
            }
            result = (Result) wsResultItem.getResult();
        } while (false);
        return result;
    }

    /**
     * SUCCESS and CANCELED map directly; an ERROR result is SERVERERROR unless its first item
     * records LOCALERROR or IOERROR. For example, an IOException gives IOERROR, and a negative
     * error code from WSOResponseParser gives LOCALERROR. Null means there is no proxy or no
     * result within the wait.
     */
    public SimpleStatus getStatus() {
        SimpleStatus status = null;
        do {
            if (proxy == null) {
                break;
            }
            WSResult wsResult = proxy.getWsResult();
            if (wsResult == null) {
                break;
            }
            if (wsResult.getStatus() == WSResult.Status.SUCCESS) {
                status = SimpleStatus.SUCCESS;
                break;
            } else if (wsResult.getStatus() == WSResult.Status.CANCELED) {
                status = SimpleStatus.CANCEL;
                break;
            } 
                status = SimpleStatus.SERVERERROR;
                WSResultItem wsResultItem = wsResult.getFirstItem();
                if (wsResultItem == null) {
                    break;
                }
                if (wsResultItem.getStatus() == WSResultItem.ItemStatus.LOCALERROR) {
                    status = SimpleStatus.LOCALERROR;
                    break;
                } else if (wsResultItem.getStatus() == WSResultItem.ItemStatus.IOERROR) {
                    status = SimpleStatus.IOERROR;
                    break;
                }

        } while (false);
        return status;
    }

    /**
     * Decides from the deserialized reply whether the call succeeded; WSOResponseParser.parse is
     * one such mapping.
     */
    public static interface IParser<Result> {
        public ItemStatus parse(Result serviceResult);
    }
}
