/*
 * Runs one or more SOAP methods in order on an AsyncTask background thread and collects one
 * WSResultItem per attempted method. Parsing each reply is left to the subclass's
 * parseWebserviceResult. The main-thread callbacks notify the optional handler before execution,
 * after execution and on cancellation, and store the final WSResult. getWsResult waits on a
 * one-shot latch for that store and returns null if three seconds pass first.
 */
package com.syviren.store.webservice;

import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import com.syviren.store.App;
import com.syviren.store.common.handler.IMessage;
import com.syviren.store.common.handler.SimpleHandler;
import com.syviren.store.common.handler.SimpleMessage;
import com.syviren.store.webservice.WSResult.WSResultItem;
import com.syviren.store.webservice.WSResult.WSResultItem.ItemStatus;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public abstract class WebServiceProxy extends AsyncTask<WSMethod, Progress, WSResult> {
    /**
     * The two-argument constructor replaces zero or less with 120 seconds; the no-argument
     * constructor leaves it at zero.
     */
    private int timeout = 0;
    private SimpleHandler handler;
    private WSResult wsResult;

    /**
     * Counted down once when a result is stored; after that, readers no longer wait.
     */
    private final CountDownLatch getResultLatch = new CountDownLatch(1);

    public WebServiceProxy() {

    }

    public WebServiceProxy(SimpleHandler handler, int timeout) {
        this.handler = handler;
        this.timeout = timeout;
        if (this.timeout <= 0) {
            this.timeout = 1000 * 120;
        }
    }

    @Override
    protected WSResult doInBackground(WSMethod... params) {
        // Only an item error or a cancellation changes this, so a null or empty parameter list
        // yields SUCCESS with no items.
        WSResult.Status status = WSResult.Status.SUCCESS;
        boolean isStopped = false;
        boolean isError = false;
        List<WSResultItem> items = new ArrayList<WSResultItem>();
        WSResult result = new WSResult(status, items);
        if (params == null) {
            return result;
        }
        int len = params.length;

        WSMethod wsm = null;
        int i = 0;
        for (; i < len; i++) {
            // Cancellation is checked only between methods; a call in progress runs until it
            // returns or times out.
            if (isCancelled()) {
                isStopped = true;
                break;
            }
            wsm = params[i];
            if (wsm == null) {
                // Null entries are skipped without an item, so item positions may differ from
                // parameter indexes.
                continue;
            }
            WebServiceCallHelper caller = new WebServiceCallHelper(timeout);
            WSResultItem resultItem = new WSResultItem();
            resultItem.setWsMethod(wsm);
            items.add(resultItem);
            boolean tempError = false;
            try {
                Object response = caller.callMethod(wsm);
                if (response != null) {
                    String tempResult = response.toString();
                    App.json = tempResult;
                    resultItem.setRawResult(tempResult);
                    parseWebserviceResult(tempResult, resultItem, i);


                } else {
                    // A null reply is not an error: the item keeps its default SUCCESS status.
                    resultItem.setRawResult(null);
                }

                if (isReportProgress()) {
                    Progress progress = new Progress();
                    progress.setCurrent(i);
                    progress.setTotal(len);
                    this.publishProgress(progress);
                }
                // A failure reported by the parser stops the run. For example, with three methods
                // where the second returns LOCALERROR, there are two items and the status is
                // ERROR.
                if (resultItem.getStatus() != ItemStatus.SUCCESS) {
                    isError = true;
                    break;
                }

            } catch (WebServiceException e) {
                tempError = true;
                e.printStackTrace();
                resultItem.setStatus(ItemStatus.SERVERERROR);
            } catch (IOException e) {
                tempError = true;
                e.printStackTrace();
                resultItem.setStatus(ItemStatus.IOERROR);
            } catch (Exception e) {
                // Any other exception, including an unchecked one from the subclass parser, marks
                // a local error.
                tempError = true;
                e.printStackTrace();
                resultItem.setStatus(ItemStatus.LOCALERROR);
            }
            if (tempError) {
                isError = true;
                break;
            }
        }
        if (isError) {
            status = WSResult.Status.ERROR;
        }
        // Cancellation overrides an error, so a cancelled run with a failed item still reports
        // CANCELED.
        if (isStopped || isCancelled()) {
            status = WSResult.Status.CANCELED;
        }

        result = new WSResult(status, items);

        return result;
    }

    Handler handlerss = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            writeTextFile("json1.txt", msg.obj.toString());

        }

    };

    // 把json字符串写到txt文件中
    private void writeTextFile(String txtname, String json) {
        try {

            // appendToFile opens the file in append mode, so each message is added after earlier
            // content.
            File writeFile = new File(Environment.getExternalStorageDirectory(), txtname);
            if (!writeFile.exists()) {
                writeFile.createNewFile();
            }
            appendToFile(writeFile.getAbsolutePath(), json);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void appendToFile(String fileName, String content) {
        try {
            // 打开一个写文件器，构造函数中的第二个参数true表示以追加形式写文件
            FileWriter writer = new FileWriter(fileName, true);
            writer.write(content);
            writer.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The cancelled result has no items, so SimpleWebService reports CANCEL with a null result.
     */
    private void setWSResultStatusCancel() {
        WSResult.Status status = WSResult.Status.CANCELED;
        List<WSResultItem> items = new ArrayList<WSResultItem>();
        this.setWsResult(new WSResult(status, items));
    }

    /**
     * Runs on cancellation, and also when SimpleWebService.cancel calls it directly; it stores the
     * CANCELED result, which releases getWsResult readers.
     */
    @Override
    protected void onCancelled() {
        super.onCancelled();
        setWSResultStatusCancel();
        if (handler != null) {
            handler.sendMessage(SimpleMessage
                    .generateMessage(IMessage.MESSAGE_CANCELED));
        }
    }

    /**
     * Stores the result before notifying, so a handler reacting to MESSAGE_AFTER_EXEC can read it
     * without waiting.
     */
    @Override
    protected void onPostExecute(WSResult result) {
        super.onPostExecute(result);
        setWsResult(result);
        if (handler != null) {
            handler.sendMessage(SimpleMessage
                    .generateMessage(IMessage.MESSAGE_AFTER_EXEC));
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (handler != null) {
            handler.sendMessage(SimpleMessage
                    .generateMessage(IMessage.MESSAGE_BEFORE_EXEC));
        }
    }

    @Override
    protected void onProgressUpdate(Progress... values) {
        super.onProgressUpdate(values);
    }

    /**
     * Subclasses return true to publish a Progress with the current index and the total after each
     * method.
     */
    protected boolean isReportProgress() {
        return false;
    }

    /**
     * Called on the background thread for each non-null reply; implementations set the item's
     * result and status.
     */
    protected abstract void parseWebserviceResult(String resultJson,
                                                  WSResultItem wsResultItem, int inedx);

    /**
     * Waits at most three seconds; on timeout or interruption it returns whatever is stored,
     * possibly null.
     */
    public WSResult getWsResult() {
        try {
            getResultLatch.await(3, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return wsResult;
    }

    private void setWsResult(WSResult wsResult) {
        this.wsResult = wsResult;
        getResultLatch.countDown();
    }

}
