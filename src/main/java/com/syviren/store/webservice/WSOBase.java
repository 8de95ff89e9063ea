/*
 * Base for concrete service operations. A subclass supplies the WSMethod and the parser.
 * callService(request) serializes the request as the single requestJson parameter, targets the
 * configured host plus the web service name, and runs the call through a lazily created
 * SimpleWebService. getStatus and getResult delegate to that service once a call has been made.
 */
package com.syviren.store.webservice;

import android.util.Log;

import com.syviren.store.SystemConst;
import com.syviren.store.SystemEnv;
import com.syviren.store.common.handler.SimpleHandler;
import com.syviren.store.util.GsonUtil;
import com.syviren.store.util.Md5Util;
import com.syviren.store.util.UIUtil;
import com.syviren.store.webservice.service.WSORequest;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class WSOBase<Result> implements IWSO<Result> {

    /** 固定的MD5密钥 */
    public static final String MD5_KEY = "YOUR_MD5_KEY";

    /** TEMPURI */
    public static final String NAMESPACE = "http://tempuri.org/";

    public static Integer VERSION = 1;

    private SimpleHandler handler = null;
    private SimpleWebService<Result> service = null;
    /**
     * Fifteen seconds in milliseconds; it is copied to the service on every call, so setTimeout
     * takes effect from the next call.
     */
    private int timeout = 15000;

    public WSOBase() {

    }

    public WSOBase(SimpleHandler handler) {
        setHandler(handler);
    }

    public void setHandler(SimpleHandler handler) {
        this.handler = handler;
    }


    protected final SimpleHandler getHandler() {
        return handler;
    }

    protected final SimpleWebService<Result> getService() {
        return service;
    }
    /**
     * For a subclass declared as extending WSOBase<Foo>, the first type argument Foo is used, and
     * the cast assumes it is a plain class. When the direct superclass is not parameterized,
     * getResultValueType is asked instead, and null results when it gives nothing.
     */
    private  Class<Result> getResultType(){
      Type  superType=  getClass().getGenericSuperclass();

      if(superType!=null&&superType instanceof ParameterizedType){
          ParameterizedType  parameterizedType=  (ParameterizedType) superType;
          Type[] types = parameterizedType.getActualTypeArguments();
          return (Class<Result>) types[0];
      }
        Type type = getResultValueType();
        if(type!=null)
            return (Class<Result>) type;

        return null;
    }
    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }


    /**
     * 调用服务
     */
    protected void callService() {
        // Created once and reused, so the parser and result type are fixed at the first call; each
        // later call cancels the previous one inside SimpleWebService.callService.
        if (service == null)
        service = new SimpleWebService<Result>(getHandler(),getParser(),getResultType());

        service.setTimeout(timeout);
        // The host is read on every call, so a change in SystemEnv applies to the next request.
        getMethod().setHostUrl(SystemEnv.getHost()+SystemConst.DEFAULT_WEBSERVICENAME);
        Log.i("abc",SystemEnv.getHost()+SystemConst.DEFAULT_WEBSERVICENAME);
        service.callService(getMethod());
    }

    /**
     * 调用服务
     */
    protected void callService(WSORequest request) {
        try {
            //添加参数
            String data = GsonUtil.ser(request);
            Log.d("reqdata", data);
            //清除以前的参数
            getMethod().clearParameter();
            getMethod().addParameter("requestJson", data);
            callService();
        } catch (Exception e) {
            // Serialization or setup failures are shown to the user as a toast instead of
            // propagating.
            e.printStackTrace();
            UIUtil.doToast("" + e.getMessage());
        }
    }


    public SimpleStatus getStatus() {
        return service.getStatus();
    }


    public Result getResult() {
        return service.getResult();
    }

    public void cancel() {
        if (service != null) {
            service.cancel();
        }
    }

    protected abstract WSMethod getMethod();
    protected abstract   SimpleWebService.IParser<Result> getParser();
    /**
     * Hook for subclasses whose result type cannot be read from the generic superclass.
     */
    protected  Type getResultValueType(){
        return  null;
    }
    /**
     * 获取加上密钥后的md5值
     */
    public static String getMd5Key(String vtype) {

        // The returned value is the MD5 of the given string followed by MD5_KEY, computed by
        // Md5Util.
        System.out.println("md5 加密："+vtype);
        return Md5Util.getMd5(vtype + MD5_KEY);
    }


}
