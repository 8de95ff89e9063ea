/*
 * Fetches the push tag for the current project through the "GetPushTag1" web method. The request
 * carries no device token, only the project id and the signed-in user's token. reqData signs and
 * sends the request, and getPushTag then reads the first tag from the result the base class
 * stores.
 */
package com.syviren.store.webservice.service;

import com.syviren.store.SystemEnv;
import com.syviren.store.entity.JpushTag;
import com.syviren.store.webservice.SimpleWebService;
import com.syviren.store.webservice.WSMethod;
import com.syviren.store.webservice.WSOBase;
import com.syviren.store.webservice.WSOResponseParser;
import com.syviren.store.webservice.WSResult;

import java.util.List;
import java.util.UUID;

public class WSOGetPushTag extends WSOBase<GetPushTagResponse> {
    private WSMethod method;
    private SimpleWebService.IParser<GetPushTagResponse> parser;
    
    public WSOGetPushTag() {
        method = new WSMethod("http://tempuri.org/",
                "GetPushTag1");
        parser = new SimpleWebService.IParser<GetPushTagResponse>() {
            
            @Override
            public WSResult.WSResultItem.ItemStatus parse(GetPushTagResponse t) {
                return WSOResponseParser.parse(t);
            }
        };
    }
    
    @Override
    protected WSMethod getMethod() {
        return method;
    }
    
    @Override
    protected SimpleWebService.IParser<GetPushTagResponse> getParser() {
        return parser;
    }
    
    public void reqData() {
    	GetPushTagRequest request = new GetPushTagRequest();
    	// The project id comes from SystemEnv.getPrj() and is set before the key, so getParams can
    	// read it.
    	request.projectid = SystemEnv.getPrj().getProjectid();
    	request.token = SystemEnv.getUser().getToken();
    	request.nonce = UUID.randomUUID().toString();
    	request.from = "xiaomaibu";
    	request.Md5Key = getMd5Key(request.getParams());
                 
        callService(request);
    }
    
    public String getPushTag(){
    	String pushTag = null;
    	GetPushTagResponse result = getResult();
    	if(result != null){
    		List<JpushTag> tagList = result.Result;
    		// A missing result, a null list or an empty list yields null; extra tags are ignored.
    		if(tagList != null && tagList.size() > 0){
    			pushTag = tagList.get(0).getPush_tag();
    		}
    	}
    	return pushTag;
    }
}
